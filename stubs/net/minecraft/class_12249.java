package net.minecraft;

// Stand-in for Minecraft's RenderLayers.
public final class class_12249 {
    private static final class_1921 LIGHTNING = new class_1921("lightning");

    public static class_1921 method_76003() { return LIGHTNING; }
}
