package net.minecraft;

// Stand-in for Minecraft's ScreenHandler: sends the server player's changed slots to its client.
public class class_1703 {
    private final class_1657 owner;
    private final class_1799[] synced = new class_1799[41];

    class_1703(class_1657 owner) { this.owner = owner; }

    public void method_7623() {
        if (!(owner instanceof class_3222 player) || player.client == null) return;
        class_1661 inv = owner.method_31548();
        for (int i = 0; i < synced.length; i++) {
            class_1799 stack = inv.method_5438(i);
            if (synced[i] == null || !class_1799.method_7973(synced[i], stack)) {
                synced[i] = stack.method_7972();
                // Writes straight into the client player's inventory; the game sends slot-update
                // packets instead.
                player.client.method_31548().method_5447(i, stack.method_7972());
            }
        }
    }
}
