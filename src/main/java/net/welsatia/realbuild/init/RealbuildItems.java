package net.welsatia.realbuild.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.welsatia.realbuild.item.ShpatielItem;

/**
 * The mod's items. Each item adds itself to ITEMS when built, so ITEMS is declared first.
 */
public class RealbuildItems {
    public static final List<Item> ITEMS = new ArrayList<>();

    public static final Item SHPATIEL = new ShpatielItem();

    @SubscribeEvent
    public static void onItemRegister(RegistryEvent.Register<Item> event) {
        event.getRegistry().registerAll(ITEMS.toArray(new Item[0]));
    }
}
