package net.minecraft;

// Stand-in for Minecraft's Items: the vanilla items the mod names.
public final class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8118 = register("oak_planks");
    public static final class_1792 field_8113 = register("spruce_planks");
    public static final class_1792 field_8191 = register("birch_planks");
    public static final class_1792 field_8842 = register("jungle_planks");
    public static final class_1792 field_8651 = register("acacia_planks");
    public static final class_1792 field_8404 = register("dark_oak_planks");
    public static final class_1792 field_37507 = register("mangrove_planks");
    public static final class_1792 field_42687 = register("cherry_planks");
    public static final class_1792 field_40213 = register("bamboo_planks");
    public static final class_1792 field_22031 = register("crimson_planks");
    public static final class_1792 field_22032 = register("warped_planks");
    public static final class_1792 field_20390 = register("bricks");
    public static final class_1792 field_20412 = register("cobblestone");
    public static final class_1792 field_20391 = register("stone");
    public static final class_1792 field_20407 = register("andesite");
    public static final class_1792 field_20401 = register("diorite");
    public static final class_1792 field_20394 = register("granite");
    public static final class_1792 field_8320 = register("oak_slab");
    public static final class_1792 field_8212 = register("oak_stairs");
    public static final class_1792 field_8663 = register("brick_stairs");

    /**
     * Each entry is a plain item with no block, so using one places nothing; the game registers
     * these as block items.
     */
    private static class_1792 register(String id) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", id));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}
