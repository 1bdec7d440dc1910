package net.minecraft;

// Stand-in for Minecraft's SlabType.
public enum class_2771 { field_12681 }
