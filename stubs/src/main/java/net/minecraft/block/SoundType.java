// Stand-in for Minecraft 1.12.2's SoundType: the sound a block makes when hit.
package net.minecraft.block;

import net.minecraft.util.SoundEvent;

public class SoundType {
    private final SoundEvent hitSound;

    public SoundType(SoundEvent hitSound) { this.hitSound = hitSound; }

    public SoundEvent func_185846_f() { return hitSound; }
}
