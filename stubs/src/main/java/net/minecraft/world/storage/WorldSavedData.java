// Stand-in for Minecraft 1.12.2's WorldSavedData: named data written to the save when dirty.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    public final String name;
    public boolean dirty;

    public WorldSavedData(String name) { this.name = name; }

    public abstract void func_76184_a(NBTTagCompound nbt);

    public abstract NBTTagCompound func_189551_b(NBTTagCompound nbt);

    public void func_76185_a() { dirty = true; }
}
