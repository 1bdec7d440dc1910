package net.minecraft;

// Stand-in for Minecraft's StairsBlock.
public class class_2510 extends class_2248 {
    public static final class_2769<class_2350> field_11571 = new class_2769<>("facing");
    public static final class_2769<class_2778> field_11565 = new class_2769<>("shape");

    public class_2510(class_2251 settings) {
        super(settings);
        // There is no half or waterlogged property here, unlike the game's stairs.
        method_9590(method_9564().method_11657(field_11571, class_2350.field_11043).method_11657(field_11565, class_2778.field_12710));
    }
}
