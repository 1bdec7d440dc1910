/*
 * Asks the server to put back the blocks that a blueprint removed from the piece at pos; only the
 * position is sent.
 */
package com.example.fortnite;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// ─── Payload asking the server to put back a piece's blueprint-removed blocks ───────────────

public record ResetPiecePayload(class_2338 pos) implements class_8710 {

    public static final class_8710.class_9154<ResetPiecePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("fortnite", "reset_piece"));

    /**
     * One position field, encoded and decoded the same way as DestroyPayload's.
     */
    public static final class_9139<class_9129, ResetPiecePayload> CODEC =
            class_9139.method_56434(
                    class_2338.field_48404, ResetPiecePayload::pos,
                    ResetPiecePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
