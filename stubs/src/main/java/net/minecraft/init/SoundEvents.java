// Stand-in for Minecraft 1.12.2's SoundEvents: the two sounds realbuild plays, named by their fields.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187878_fo = new SoundEvent(new ResourceLocation("field_187878_fo"));
    public static final SoundEvent field_187881_gQ = new SoundEvent(new ResourceLocation("field_187881_gQ"));
}
