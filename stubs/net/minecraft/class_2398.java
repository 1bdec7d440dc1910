package net.minecraft;

// Stand-in for Minecraft's ParticleTypes.
public final class class_2398 {
    /**
     * Not registered here, unlike the game's particle types.
     */
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_11237 = new class_2400("large_smoke");
    public static final class_2400 field_11248 = new class_2400("firework");
    public static final class_2400 field_11240 = new class_2400("flame");
    public static final class_2400 field_11205 = new class_2400("crit");
    public static final class_2400 field_11209 = new class_2400("damage_indicator");
}
