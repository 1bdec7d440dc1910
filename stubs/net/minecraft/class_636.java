package net.minecraft;

// Stand-in for Minecraft's ClientPlayerInteractionManager: the block being broken and the player's game mode.
public class class_636 {
    private final class_746 player;
    public class_2338 breakingPos;

    class_636(class_746 player) { this.player = player; }

    public void method_2925() { breakingPos = null; }

    public class_1934 method_2920() { return player.gameMode; }
}
