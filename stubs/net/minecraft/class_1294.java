package net.minecraft;

// Stand-in for Minecraft's StatusEffects.
public final class class_1294 {
    public static final class_6880<class_1291> field_5898 = new class_6880.class_6883<>(new class_1291("absorption"));
}
