package net.minecraft;

// Stand-in for Minecraft's BlockSoundGroup.
public class class_2498 {
    public static final class_2498 field_11535 = new class_2498("grass");
    public static final class_2498 field_11547 = new class_2498("wood");
    public static final class_2498 field_11544 = new class_2498("stone");
    private final class_3414 placeSound;

    /**
     * Holds only a place sound, where the game's group also has break, step, hit and fall sounds.
     */
    class_2498(String name) { placeSound = new class_3414(class_2960.method_60655("minecraft", "block." + name + ".place")); }

    public class_3414 method_10598() { return placeSound; }
}
