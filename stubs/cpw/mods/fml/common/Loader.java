// Stand-in for Forge Mod Loader 1.7.10 (the host): loads a mod as FML does, on the side it is given.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Loader {
    // the mod's instance, its @SidedProxy and @Mod.Instance fields set, after preInit, Init and postInit
    public static Object load(Class<?> modClass, Side side) throws Exception {
        // Each load restarts the host on the given side with fresh FML and Forge buses, so nothing
        // registered by an earlier load remains, whereas FML loads mods once per game.
        FMLCommonHandler.start(side);
        Mod mod = modClass.getAnnotation(Mod.class);
        Object instance = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                String proxyClass = side.isClient() ? proxy.clientSide() : proxy.serverSide();
                field.set(null, Class.forName(proxyClass).getDeclaredConstructor().newInstance());
            }
            Mod.Instance target = field.getAnnotation(Mod.Instance.class);
            if (target != null && target.value().equals(mod.modid())) {
                field.set(null, instance);
            }
        }
        Object[] stages = {new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLPostInitializationEvent()};
        for (Object stage : stages) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(stage)) {
                    method.invoke(instance, stage);
                }
            }
        }
        return instance;
    }
}
