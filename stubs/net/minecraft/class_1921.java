package net.minecraft;

// Stand-in for Minecraft's RenderLayer.
public record class_1921(String name) {
}
