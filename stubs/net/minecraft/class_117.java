package net.minecraft;

// Stand-in for Minecraft's LootFunction.
public interface class_117 {
    interface class_118 {
    }
}
