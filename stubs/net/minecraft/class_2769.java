package net.minecraft;

// Stand-in for Minecraft's Property (the mod only uses enum properties).
public class class_2769<T extends Comparable<T>> {
    private final String name;

    public class_2769(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
