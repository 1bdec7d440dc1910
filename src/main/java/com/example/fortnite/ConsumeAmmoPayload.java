/*
 * Tells the server to take amount bullets of the item whose raw id is itemId, so client and server
 * must agree on that id.
 */
package com.example.fortnite;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// ─── Payload asking the server to take bullets: a raw item id and a count ───────────────

public record ConsumeAmmoPayload(int itemId, int amount) implements class_8710 {

    public static final class_8710.class_9154<ConsumeAmmoPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("fortnite", "consume_ammo"));

    /**
     * Two integers go on the wire, the item id and then the amount, and the decoder rebuilds the
     * record from them in that order.
     */
    public static final class_9139<class_9129, ConsumeAmmoPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_49675, ConsumeAmmoPayload::itemId,
                    class_9135.field_49675, ConsumeAmmoPayload::amount,
                    ConsumeAmmoPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
