package ru.quateria.hologram.client;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import ru.quateria.hologram.common.CommonProxy;

public class ClientProxy extends CommonProxy{


	
	@Override
	public void preInit(FMLPreInitializationEvent event)	{
		super.preInit(event);
	}

	@Override
	public void Init()	{
		super.Init();
	}

	@Override
	public void postInit()	{
		super.postInit();
	}
	
	
}
