// Stand-in for Minecraft 1.12.2's NBTTagCompound: typed values by key; a value of another type reads as empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound {
    private final Map<String, Object> values = new HashMap<>();

    public Set<String> func_150296_c() { return values.keySet(); }

    public String func_74779_i(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : "";
    }

    /**
     * Reads only an Integer value; Minecraft also converts other number tags, such as byte or
     * long, to int.
     */
    public int func_74762_e(String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public void func_74778_a(String key, String value) { values.put(key, value); }
    public void func_74768_a(String key, int value) { values.put(key, value); }
    public boolean func_74764_b(String key) { return values.containsKey(key); }
    public void func_82580_o(String key) { values.remove(key); }

    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).values.equals(values);
    }

    @Override
    public int hashCode() { return values.hashCode(); }
}
