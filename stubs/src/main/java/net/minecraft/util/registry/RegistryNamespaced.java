// Stand-in for Minecraft 1.12.2's RegistryNamespaced: a map by name.
package net.minecraft.util.registry;

import java.util.LinkedHashMap;

public class RegistryNamespaced<K, V> extends LinkedHashMap<K, V> {
    public boolean func_148741_d(K key) { return containsKey(key); }
}
