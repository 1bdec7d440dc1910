package net.minecraft;

// Stand-in for Minecraft's StairShape.
public enum class_2778 { field_12710, field_12708 }
