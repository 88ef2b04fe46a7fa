// Stand-in for Forge 1.12.2's mod loading: boots @Mod classes on the client side and starts the server.
package net.minecraftforge.fml.common;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.SaveHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final List<Object> MODS = new ArrayList<>();

    /** Instance injected, pre-init, the item registry event, init, then the mod's lang. */
    public static Object load(Class<?> modClass) {
        try {
            Object mod = modClass.getConstructor().newInstance();
            for (Field field : modClass.getFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
            }
            MODS.add(mod);
            // The side is always CLIENT here, whereas FML passes the side that is actually
            // running.
            fire(new FMLPreInitializationEvent(Side.CLIENT));
            // Posts a registry event only for items, where Forge fires one for blocks first, then
            // items and other registries.
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(item -> Item.REGISTRY.put(item.getRegistryName(), item)));
            fire(new FMLInitializationEvent(Side.CLIENT));
            String modid = modClass.getAnnotation(Mod.class).modid();
            try (InputStream lang = modClass.getResourceAsStream("/assets/" + modid + "/lang/en_us.lang")) {
                if (lang != null) I18n.load(lang);
            }
            return mod;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new server over the save, the one that FMLCommonHandler hands out; the mods see it start. */
    public static MinecraftServer startServer(SaveHandler save) {
        MinecraftServer server = new MinecraftServer(save);
        FMLCommonHandler.instance().server = server;
        try {
            fire(new FMLServerStartingEvent(server));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    private static void fire(Object event) throws ReflectiveOperationException {
        for (Object mod : MODS) {
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(mod, event);
            }
        }
    }
}
