package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's NbtCompound.
public final class class_2487 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public void method_10569(String key, int value) { entries.put(key, new class_2520(value)); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public class_2520 method_10580(String key) { return entries.get(key); }

    public int method_68083(String key, int fallback) { return entries.get(key) != null && entries.get(key).value() instanceof Integer i ? i : fallback; }

    /**
     * Overwrites each key outright; the game's compound merges nested compounds and copies values.
     */
    public class_2487 method_10543(class_2487 other) {
        entries.putAll(other.entries);
        return this;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }
}
