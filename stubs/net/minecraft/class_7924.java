package net.minecraft;

// Stand-in for Minecraft's RegistryKeys: the keys of the registries the mod names.
public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = root("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = root("item");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = root("entity_type");
    public static final class_5321<class_2378<class_6796>> field_41245 = root("worldgen/placed_feature");

    static <T> class_5321<class_2378<T>> root(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", path));
    }
}
