package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Minecraft's Registry: entries by identifier and by raw id, in registration order.
public class class_2378<T> implements class_2359<T>, Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final List<T> byRawId = new ArrayList<>();

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        // Never freezes, so entries can be added at any time; the game's registries refuse new
        // entries once frozen.
        if (registry.byId.putIfAbsent(key.value(), entry) != null) throw new IllegalStateException("Duplicate registration " + key.value());
        registry.ids.put(entry, key.value());
        registry.byRawId.add(entry);
        return entry;
    }

    public T method_63535(class_2960 id) { return byId.get(id); }

    public class_2960 method_10221(T entry) { return ids.get(entry); }

    @Override
    public T method_10200(int rawId) { return rawId >= 0 && rawId < byRawId.size() ? byRawId.get(rawId) : null; }

    @Override
    public int method_10206(T entry) { return byRawId.indexOf(entry); }

    @Override
    public Iterator<T> iterator() { return byRawId.iterator(); }
}
