// Stand-in for Forge Mod Loader 1.7.10 (the host): a loading stage.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {
}
