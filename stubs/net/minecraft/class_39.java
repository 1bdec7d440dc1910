package net.minecraft;

// Stand-in for Minecraft's LootTables: the keys of the built-in tables the mod changes.
public final class class_39 {
    public static final class_5321<class_52> field_795 = key("gameplay/fishing/fish");
    public static final class_5321<class_52> field_356 = key("chests/simple_dungeon");
    public static final class_5321<class_52> field_472 = key("chests/abandoned_mineshaft");

    private static class_5321<class_52> key(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", "loot_table"), class_2960.method_60655("minecraft", path));
    }
}
