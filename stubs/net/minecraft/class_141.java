package net.minecraft;

// Stand-in for Minecraft's SetCountLootFunction.
public record class_141(class_5658 count) implements class_117.class_118 {
    /**
     * This gives the function itself, with no conditions, where Minecraft gives a conditional
     * builder that yields the function.
     */
    public static class_141 method_621(class_5658 count) { return new class_141(count); }
}
