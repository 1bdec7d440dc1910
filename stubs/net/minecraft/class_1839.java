package net.minecraft;

// Stand-in for Minecraft's UseAction.
public enum class_1839 { field_8952, field_8950, field_8946 }
