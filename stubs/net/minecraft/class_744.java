package net.minecraft;

// Stand-in for Minecraft's Input.
public class class_744 {
    public class_10185 field_54155 = new class_10185(false, false, false, false);
}
