package net.minecraft;

// Stand-in for Minecraft's ItemGroups.
public final class class_7706 {
    public static final class_5321<class_1761> field_40743 = key("natural_blocks");
    public static final class_5321<class_1761> field_41061 = key("food_and_drinks");
    public static final class_5321<class_1761> field_40202 = key("combat");

    private static class_5321<class_1761> key(String id) {
        return new class_5321<>(class_2960.method_60655("minecraft", "item_group"), class_2960.method_60655("minecraft", id));
    }
}
