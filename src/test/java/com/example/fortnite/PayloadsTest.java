/*
 * Tests the mod's network payloads and one server-side build. The first test sends one sample of
 * every payload through each direction's registry, checking that the set of sent ids matches the
 * registered codecs exactly and that each payload comes back equal. The second test sends a build
 * request and checks the blocks it leaves.
 */
package com.example.fortnite;

import static org.junit.jupiter.api.Assertions.*;

import com.example.fortnite.FortniteBuildMod.*;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class PayloadsTest extends ModFixture {

    @Test
    void everyRegisteredPayloadRoundTripsUnchanged() {
        class_2338 p = new class_2338(-5, 64, 9);
        List<class_8710> c2s = List.of(new ShieldPayload(3.5f, 0.25f), new BuildPayload(-1, p, 3214, 5),
                new DestroyPayload(p), new BlueprintDamagePayload(p), new ResetPiecePayload(p), new DamagePayload(42, 7.5f),
                new ConsumeAmmoPayload(17, 3), new UpdateGunStatePayload(29), new ToggleBuildModePayload(true));
        List<class_8710> s2c = List.of(new SyncEffectPayload(p, true, false), new SyncPieceUpdatePayload(p, 1, 4, true),
                new SyncBuildPayload(p, 302, 1, 4, true));
        Map.of(PayloadTypeRegistry.playC2S(), c2s, PayloadTypeRegistry.playS2C(), s2c).forEach((registry, sent) -> {
            // Equal id sets mean a payload registered without a sample here, or a sample never
            // registered, fails the test.
            assertEquals(registry.codecs.keySet(), new HashSet<>(sent.stream().map(x -> x.method_56479().id()).toList()));
            for (class_8710 x : sent) assertEquals(x, registry.transfer(x));
        });
    }

    @Test
    void aBuildWithNoSizeMakesASizeThreePiece() {
        // Creative mode, as the note says, is why the payload names no item.
        game.setGameMode(class_1934.field_9220); // creative: the build costs nothing, so no item is named
        class_2338 pos = new class_2338(200, 90, 200);
        ClientPlayNetworking.send(new BuildPayload(-1, pos, 200, class_2350.field_11043.ordinal()));
        game.tick();
        class_2680 slab = class_2246.field_10119.method_9564().method_11657(class_2482.field_11501, class_2771.field_12681);
        // The 5 by 5 check demands the slab state in the inner 3 by 3 and air in the ring of 16
        // around it.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) {
            boolean inside = Math.abs(x) < 2 && Math.abs(z) < 2;
            assertEquals(inside ? slab : class_2246.field_10124.method_9564(), game.world.method_8320(pos.method_10069(x, 0, z)));
        }
    }
}
