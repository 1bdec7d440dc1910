package net.minecraft;

// Stand-in for Minecraft's GameRenderer.
public class class_757 {
    public final class_759 field_4012 = new class_759();

    /** The camera at the client player's eyes, looking where the player looks. */
    public class_4184 method_19418() {
        class_746 p = class_310.method_1551().field_1724;
        return new class_4184(p.method_5836(1.0f), p.method_36455(), p.method_36454());
    }
}
