package net.minecraft;

import java.util.function.Function;

// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests name.
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", s -> new class_2248(s) {
        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
    }, class_4970.class_2251.method_9637().method_9634().method_51371());
    public static final class_2248 field_10340 = register("stone", class_2248::new, stone());
    /**
     * Grass, mycelium and podzol are plain blocks here; the game gives them their own block
     * classes.
     */
    public static final class_2248 field_10219 = register("grass_block", class_2248::new, soil());
    public static final class_2248 field_10566 = register("dirt", class_2248::new, soil());
    public static final class_2248 field_10253 = register("coarse_dirt", class_2248::new, soil());
    public static final class_2248 field_28685 = register("rooted_dirt", class_2248::new, soil());
    public static final class_2248 field_10402 = register("mycelium", class_2248::new, soil());
    public static final class_2248 field_10520 = register("podzol", class_2248::new, soil());
    public static final class_2248 field_10161 = register("oak_planks", class_2248::new, wood());
    public static final class_2248 field_10104 = register("bricks", class_2248::new, stone());
    public static final class_2248 field_10563 = register("oak_stairs", class_2510::new, wood());
    public static final class_2248 field_10089 = register("brick_stairs", class_2510::new, stone());
    public static final class_2248 field_10119 = register("oak_slab", class_2482::new, wood());
    public static final class_2248 field_10191 = register("brick_slab", class_2482::new, stone());

    private static class_4970.class_2251 stone() { return class_4970.class_2251.method_9637().method_9626(class_2498.field_11544); }

    private static class_4970.class_2251 wood() { return class_4970.class_2251.method_9637().method_9626(class_2498.field_11547); }

    private static class_4970.class_2251 soil() { return class_4970.class_2251.method_9637().method_9626(class_2498.field_11535); }

    private static class_2248 register(String id, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", id));
        return class_2378.method_39197(class_7923.field_41175, key, factory.apply(settings.method_63500(key)));
    }
}
