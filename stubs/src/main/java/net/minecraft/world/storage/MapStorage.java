// Stand-in for Minecraft 1.12.2's MapStorage: loads saved data by name through its (String) constructor.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final SaveHandler save;
    private final Map<String, WorldSavedData> loaded = new HashMap<>();

    public MapStorage(SaveHandler save) { this.save = save; }

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData data = loaded.get(name);
        NBTTagCompound nbt = save.data.get(name);
        if (data == null && nbt != null) {
            try {
                data = type.getConstructor(String.class).newInstance(name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            data.func_76184_a(nbt);
            loaded.put(name, data);
        }
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    public void saveAllData() {
        for (WorldSavedData data : loaded.values()) {
            if (data.dirty) save.data.put(data.name, data.func_189551_b(new NBTTagCompound()));
            data.dirty = false;
        }
    }
}
