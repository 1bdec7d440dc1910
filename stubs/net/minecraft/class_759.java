package net.minecraft;

// Stand-in for Minecraft's HeldItemRenderer: counts how often the equip animation restarts.
public class class_759 {
    public int equipResets;

    public void method_3215(class_1268 hand) { equipResets++; }
}
