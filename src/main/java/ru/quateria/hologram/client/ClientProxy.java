/*
 * Client-side proxy that keeps CommonProxy's hooks and, during Init, registers one ClientEvent
 * handler on both the Forge and FML event buses.
 */
package ru.quateria.hologram.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraftforge.common.MinecraftForge;

import ru.quateria.hologram.common.CommonProxy;
import ru.quateria.hologram.event.ClientEvent;

public class ClientProxy extends CommonProxy{


	
	@Override
	public void preInit(FMLPreInitializationEvent event)	{
		super.preInit(event);
	}

	@Override
	public void Init()	{
		super.Init();
		// A single instance is shared, so both buses deliver to the same object and its state.
		ClientEvent clientEvent = new ClientEvent();
		MinecraftForge.EVENT_BUS.register(clientEvent);
		FMLCommonHandler.instance().bus().register(clientEvent);
	}

	@Override
	public void postInit()	{
		super.postInit();
	}
	
	
}
