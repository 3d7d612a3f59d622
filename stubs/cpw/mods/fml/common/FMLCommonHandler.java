// Stand-in for Forge Mod Loader 1.7.10 (the host): the side that runs and FML's event bus.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static FMLCommonHandler instance = new FMLCommonHandler(Side.CLIENT);

    private final Side side;
    private final EventBus bus = new EventBus();

    private FMLCommonHandler(Side side) {
        this.side = side;
    }

    public static FMLCommonHandler instance() {
        return instance;
    }

    // the host starts a game on a side, with new buses
    public static void start(Side side) {
        instance = new FMLCommonHandler(side);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS = new EventBus();
    }

    public Side getSide() {
        return side;
    }

    public EventBus bus() {
        return bus;
    }
}
