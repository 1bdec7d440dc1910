package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's ServerPlayerEntity; a player with no client keeps the payloads sent to it.
public class class_3222 extends class_1657 {
    public final class_746 client;
    public final List<class_8710> received = new ArrayList<>();

    public class_3222(class_3218 world, class_746 client) {
        super(world);
        this.client = client;
    }

    public class_3218 method_51469() { return (class_3218) world; }
}
