package net.minecraft;

// Stand-in for Minecraft's ConstantLootNumberProvider.
public record class_44(float min, float max) implements class_5658 {
    public static class_44 method_32448(float value) { return new class_44(value, value); }
}
