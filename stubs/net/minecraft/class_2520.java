package net.minecraft;

// Stand-in for Minecraft's NbtElement: one value, written as the game writes it.
public record class_2520(Object value) {
    @Override
    public String toString() { return String.valueOf(value); }
}
