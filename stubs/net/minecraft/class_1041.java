package net.minecraft;

// Stand-in for Minecraft's Window: 854x480 at GUI scale 2; the GLFW handle is not 0, so GLFW answers for it.
public class class_1041 {
    public int method_4486() { return 427; }

    public int method_4502() { return 240; }

    public long method_4490() { return 1L; }
}
