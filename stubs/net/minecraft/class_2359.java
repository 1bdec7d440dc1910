package net.minecraft;

// Stand-in for Minecraft's IndexedIterable: entries by raw id.
public interface class_2359<T> {
    T method_10200(int rawId);

    int method_10206(T entry);
}
