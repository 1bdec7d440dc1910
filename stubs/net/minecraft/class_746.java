package net.minecraft;

// Stand-in for Minecraft's ClientPlayerEntity.
public class class_746 extends class_1657 {
    public final class_744 field_3913 = new class_744();

    /**
     * Takes only the world, unlike Minecraft's constructor, which also takes the client and the
     * network handler.
     */
    public class_746(class_638 world) { super(world); }
}
