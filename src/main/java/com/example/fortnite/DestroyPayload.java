/*
 * Names the hit piece by position and nothing else. In the tests, sending this twice for one
 * floor's position breaks that floor.
 */
package com.example.fortnite;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// ─── Payload carrying the position of a piece hit with the pickaxe ───────────────

public record DestroyPayload(class_2338 pos) implements class_8710 {

    public static final class_8710.class_9154<DestroyPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("fortnite", "destroy"));

    /**
     * There is a single field, so the position alone makes up the message.
     */
    public static final class_9139<class_9129, DestroyPayload> CODEC =
            class_9139.method_56434(
                    class_2338.field_48404, DestroyPayload::pos,
                    DestroyPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
