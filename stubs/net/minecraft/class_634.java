package net.minecraft;

// Stand-in for Minecraft's ClientPlayNetworkHandler: the client's connection to its server player.
public class class_634 {
    public final class_3222 serverPlayer;

    public class_634(class_3222 serverPlayer) { this.serverPlayer = serverPlayer; }

    public void method_52787(class_2596<?> packet) {
        if (packet instanceof class_2868 slot) serverPlayer.method_31548().method_61496(slot.slot());
    }
}
