package net.minecraft;

// Stand-in for Minecraft's GameOptions.
public class class_315 {
    private static final class_304.class_11900 GAMEPLAY = new class_304.class_11900(class_2960.method_60655("minecraft", "gameplay"));
    public boolean field_1842;
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1668, 0, GAMEPLAY);
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1668, 1, GAMEPLAY);
    /**
     * Public here, where the game keeps perspective private behind a getter and setter.
     */
    public class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() { return perspective; }
}
