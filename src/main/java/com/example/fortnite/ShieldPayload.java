/*
 * Requests shield from the server. ShieldPayloadHandler caps the shield at max health times
 * maxShieldShare and never lowers a higher shield. With max health 20, share 0.5 and shield 5, a
 * player at 8 shield ends at 10.
 */
package com.example.fortnite;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// ─── Payload asking for shield: the amount and the share of max health it may reach ───────────────

public record ShieldPayload(float shield, float maxShieldShare) implements class_8710 {

    public static final class_8710.class_9154<ShieldPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("fortnite", "shield"));

    /**
     * Shield amount first, then the share, both as floats.
     */
    public static final class_9139<class_9129, ShieldPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48552, ShieldPayload::shield,
                    class_9135.field_48552, ShieldPayload::maxShieldShare,
                    ShieldPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
