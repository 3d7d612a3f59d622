/*
 * Default proxy whose lifecycle hooks do nothing; ClientProxy extends them through super calls.
 */
package ru.quateria.hologram.common;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy {
	
	public void preInit(FMLPreInitializationEvent event){

	}

	
	public void Init()	{

	}

	public void postInit()	{

	}

}
