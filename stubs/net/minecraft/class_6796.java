package net.minecraft;

// Stand-in for Minecraft's PlacedFeature (its entries are data files).
public final class class_6796 {
}
