package net.minecraft;

// Stand-in for Minecraft's Text.
public interface class_2561 {
    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, args); }
}
