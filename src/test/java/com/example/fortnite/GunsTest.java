/*
 * Tests the guns through the client keys and the server, with arm resetting the player to survival
 * with a chosen gun and slot-1 stack at a given x before each scenario. Each scenario stands at
 * its own x so mobs left from earlier ones stay out of the line of fire. Fire rate, damage,
 * falloff, recoil, reloads, the HUD and the shoulder camera are checked on both client and server
 * copies of the player; raw payloads are also sent straight to the server to show that it rejects
 * requests it cannot back. Config statics and the camera perspective are put back at the end of
 * the tests that change them, because tests in a class share one booted game.
 */
package com.example.fortnite;

import static org.junit.jupiter.api.Assertions.*;

import com.example.fortnite.config.FortniteBuildConfig;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class GunsTest extends ModFixture {
    static final class_1799 NONE = class_1799.field_8037;

    /**
     * The attack key binding, read anew on each call from the client options.
     */
    static class_304 atk() { return game.client.field_1690.field_1886; }

    /**
     * Stores the magazine count as an Ammo entry in a compound attached to the stack, so a test
     * can start a gun with a chosen load instead of whatever a new stack holds.
     */
    static class_1799 gun(class_1792 item, int ammo) {
        class_1799 s = new class_1799(item);
        class_2487 n = new class_2487();
        n.method_10569("Ammo", ammo);
        s.method_57379(class_9334.field_49628, class_9279.method_57456(n));
        return s;
    }

    static int ammo(class_1657 p) {
        // Joins the stored Ammo element to an empty string and parses the result, so the element
        // must print as a bare integer; it reads the main-hand stack of the given player, client
        // or server.
        return Integer.parseInt("" + p.method_6047().method_58694(class_9334.field_49628).method_57461().method_10580("Ammo"));
    }

    static class_1309 mob(double x, double y, double z) {
        class_1309 m = class_1299.field_6051.create(game.world);
        m.method_5814(x, y, z);
        game.world.method_8649(m);
        return m;
    }

    /** Survival, the gun in slot 0 (held), slot 1 as given, keys up, the mod settled, standing at (x, 0, 0) facing south. */
    static void arm(class_1799 gun, class_1799 slot1, double x) {
        // Releasing first stops fire carried over from the previous scenario before the gun is
        // swapped.
        game.release(atk());
        game.setGameMode(class_1934.field_9215);
        game.tick(); // lets the server apply what the last shot sent before the gun is swapped
        game.give(0, gun);
        game.give(1, slot1);
        game.select(0);
        // These 25 ticks are the settling time the javadoc above calls for, passed before any shot
        // is taken.
        game.tick(25);
        game.look(x, 0, 0, 0, 0);
    }

    @Test
    void rifleFiresEveryFourTicksHitsEachShotKicksUpAndAWallStopsIt() {
        arm(new class_1799(ModItems.ASSAULT_RIFLE), NONE, 0);
        class_1309 far = mob(0, 0, 99);
        game.press(atk());
        // Only the tick-1 shot has landed by now: the far mob drops from 20 to 14, so one hit is 6
        // even at 99 blocks.
        game.tick(2); // shots at ticks 1, 5 and 9, each landing a tick later
        assertEquals(14, far.method_6032());
        class_1309 m = mob(0, 0, 4);
        // The shots at ticks 5 and 9 hit the new mob twice (20 to 8), and three shots leave 27 of
        // 30 rounds on both sides.
        game.tick(8);
        assertEquals(8, m.method_6032());
        assertEquals(27, ammo(game.clientPlayer));
        assertEquals(27, ammo(game.player));
        // A pitch below -0.5 means the view has been kicked upward by the recoil.
        assertTrue(game.clientPlayer.method_36455() < -0.5f);

        // The wall at z 2 stands between the eye and the mob at z 4; the tick-13 shot spends a
        // round (26) yet leaves the mob at 8.
        fill(class_2246.field_10340, -1, 0, 2, 1, 4, 2);
        game.tick(4);
        game.release(atk());
        assertEquals(26, ammo(game.clientPlayer));
        assertEquals(8, m.method_6032());
    }

    @Test
    void shotgunSumsEightPelletsFallingOffWithDistanceHalfAgainOnTheHeadEveryTwentyTicks() {
        arm(new class_1799(ModItems.PUMP_SHOTGUN), NONE, 20);
        // The effect raises what the mob can soak, so the damage is worked out as 28 minus health
        // minus shield and shield absorption still counts.
        class_1309 head = mob(20, -0.06, 2.3); // every pellet meets the face 2 blocks off, above eye level - 0.25
        head.method_6092(new class_1293(class_1294.field_5898, 100, 1, false, false, false));
        game.press(atk());
        game.tick(2);
        // Eight head pellets at 3 each, cut by 2.01/20 for distance: 8 * 3 * 0.8995 is about 21.59
        // damage.
        assertEquals(8 * 3 * (1 - 2.01 / 20), 28 - head.method_6032() - head.method_6067(), 0.03);
        assertEquals(4, ammo(game.clientPlayer));

        head.method_31472();
        class_1309 body = mob(20, 0.6, 2.3);
        // Eighteen ticks after the first shot the 20-tick cooldown still holds, so the body mob is
        // untouched; the look call undoes the recoil before the next shot.
        game.tick(18);
        game.look(20, 0, 0, 0, 0);
        assertEquals(20, body.method_6032());
        game.tick(2);
        game.release(atk());
        // Body pellets do 2 each, so 8 * 2 * 0.8995 is about 14.39, leaving about 5.61 health.
        assertEquals(20 - 8 * 2 * (1 - 2.01 / 20), body.method_6032(), 0.03);
        assertEquals(3, ammo(game.player));
    }

    @Test
    void reloadsTakeBulletsOnTheServerAndSwitchingItemsCancels() {
        arm(gun(ModItems.ASSAULT_RIFLE, 10), new class_1799(ModItems.MEDIUM_BULLET, 50), 40);
        // The rotate key starts a reload here: the count stays at 10 through 60 ticks and reaches
        // 30 two ticks later, taking 20 of the 50 bullets.
        game.press(game.key("key.fortnitebuildmod.05_rotate"));
        game.tick(60);
        assertEquals(10, ammo(game.clientPlayer));
        game.tick(2);
        assertEquals(30, ammo(game.clientPlayer));
        assertEquals(30, ammo(game.player));
        assertEquals(30, game.clientPlayer.method_31548().method_5438(1).method_7947());

        arm(gun(ModItems.PUMP_SHOTGUN, 0), new class_1799(ModItems.GUNPOWDER_BULLET, 2), 40);
        // Pulling the trigger on an empty shotgun starts a reload that loads one round per pass,
        // reaching 1 by tick 40 and 2 by tick 61, which spends both bullets.
        game.press(atk());
        game.tick();
        game.release(atk());
        game.tick(39);
        assertEquals(1, ammo(game.clientPlayer));
        game.tick(21);
        assertEquals(2, ammo(game.player));
        assertTrue(game.player.method_31548().method_5438(1).method_7960());

        arm(gun(ModItems.ASSAULT_RIFLE, 0), NONE, 40);
        game.setGameMode(class_1934.field_9220);
        game.press(game.key("key.fortnitebuildmod.05_rotate"));
        game.tick(30);
        // Switching away mid-reload and back cancels it, so 40 more ticks still show 0 rounds.
        game.select(1);
        game.tick();
        game.select(0);
        game.tick(40);
        assertEquals(0, ammo(game.clientPlayer));
        game.press(game.key("key.fortnitebuildmod.05_rotate"));
        // A full creative reload fills the magazine to 30 even with no bullets in the inventory.
        game.tick(61);
        assertEquals(30, ammo(game.clientPlayer));
        game.setGameMode(class_1934.field_9215);
    }

    @Test
    void theServerTakesNoNegativeBulletsAndRaisesNoMagazineThatWasNotPaidFor() {
        arm(gun(ModItems.ASSAULT_RIFLE, 10), new class_1799(ModItems.MEDIUM_BULLET, 5), 120);
        // A negative count must not give bullets back and an unpaid magazine must not be accepted:
        // slot 1 stays at 5 and the gun stays at 10.
        ClientPlayNetworking.send(new ConsumeAmmoPayload(class_7923.field_41178.method_10206(ModItems.MEDIUM_BULLET), -5));
        ClientPlayNetworking.send(new UpdateGunStatePayload(30));
        game.tick();
        assertEquals(5, game.player.method_31548().method_5438(1).method_7947());
        assertEquals(10, ammo(game.player));
    }

    @Test
    void theServerDealsNoMoreThanTheHeldGunAndNotBeyondItsRange() {
        arm(new class_1799(ModItems.ASSAULT_RIFLE), NONE, 140);
        class_1309 near = mob(140, 0, 4), far = mob(140, 0, 300);
        // Both requests are rejected outright rather than clamped, the first for asking more than
        // the gun deals and the second for a target 300 blocks away, so both mobs keep 20.
        ClientPlayNetworking.send(new DamagePayload(near.method_5628(), 100));
        ClientPlayNetworking.send(new DamagePayload(far.method_5628(), 6));
        game.tick();
        assertEquals(20, near.method_6032());
        assertEquals(20, far.method_6032());
    }

    @Test
    void emptyMagazineWithoutBulletsClicksInsteadOfFiring() {
        arm(gun(ModItems.ASSAULT_RIFLE, 0), NONE, 60);
        class_1309 m = mob(60, 0, 4);
        // Clearing the client log first means only sounds from this trigger pull are matched.
        game.clientWorld.log.clear();
        game.press(atk());
        game.tick(3);
        game.release(atk());
        assertTrue(game.clientWorld.log.contains("sound ui.button.click"));
        assertFalse(game.clientWorld.log.contains("sound entity.arrow.shoot"));
        assertEquals(20, m.method_6032());
    }

    /** How far the crosshair's top bar reaches above the screen centre (120). */
    static double spread() {
        // Only fully white fills count as crosshair bars; with none drawn, as in third person, the
        // result is 0 through orElse.
        return game.renderHud().fills.stream().filter(f -> (f.color() & 0xFFFFFF) == 0xFFFFFF)
                .mapToDouble(f -> 120 - f.y1()).max().orElse(0);
    }

    static List<class_332.Text> texts() { return game.renderHud().texts; }

    @Test
    void hudDrawsCrosshairTighterWhenAimingAndAmmoTextRedWhenOut() {
        arm(new class_1799(ModItems.ASSAULT_RIFLE), NONE, 0);
        // The hip-fire bar reaches 8 above centre; holding the use key while aiming narrows it to
        // 2.
        assertEquals(8, spread());
        game.press(game.client.field_1690.field_1904);
        assertEquals(2, spread());
        game.release(game.client.field_1690.field_1904);
        game.client.field_1690.perspective = class_5498.field_26666;
        assertEquals(0, spread());
        game.client.field_1690.perspective = class_5498.field_26664;
        // A full rifle shows only white "30 / 30" at (10, 220); when empty the count turns red and
        // a red warning is centred on x 213 by subtracting half its width.
        assertEquals(List.of(new class_332.Text("30 / 30", 10, 220, 0xFFFFFFFF)), texts());

        arm(gun(ModItems.ASSAULT_RIFLE, 0), NONE, 0);
        assertEquals(List.of(new class_332.Text("0 / 30", 10, 220, 0xFFFF0000),
                new class_332.Text("OUT OF AMMO", 213 - game.client.field_1772.method_1727("OUT OF AMMO") / 2, 140, 0xFFFF0000)), texts());
    }

    @Test
    void gunsNeitherMeleeNorStartBreakingBlocks() {
        arm(new class_1799(ModItems.ASSAULT_RIFLE), NONE, 80);
        class_1309 m = mob(80, 0, 2);
        game.updateCrosshair();
        // A left-click at a mob 2 blocks away must not hurt it, since guns do not melee.
        game.leftClick();
        assertEquals(20, m.method_6032());

        arm(new class_1799(ModItems.PUMP_SHOTGUN), NONE, 80);
        m.method_31472();
        fill(class_2246.field_10340, 80, -1, 0, 80, -1, 0);
        game.look(80, 0, 0, 0, 90);
        game.leftClick();
        // Looking straight down at a block, no breaking position is set and the block remains.
        assertNull(game.client.field_1761.breakingPos);
        assertFalse(game.world.method_8320(new class_2338(80, -1, 0)).method_26215());
    }

    @Test
    void shoulderCameraShotsStartFromTheShoulderInBackViewWithTheSettingOn() {
        arm(new class_1799(ModItems.ASSAULT_RIFLE), NONE, 100);
        FortniteBuildConfig.shoulderCameraOffset = 0.5f;
        // The mob lies in the strip the shots cross only when they start 0.5 to the side, so a hit
        // proves the start point moved.
        class_1309 m = mob(99.3, 0, 4); // right of the eye line only: x 99.0..99.6
        game.client.field_1690.perspective = class_5498.field_26665;
        game.press(atk());
        // Back view with the setting off, then first person with the setting on: neither start
        // from the shoulder, so the mob stays at 20 through both.
        game.tick(2);
        FortniteBuildConfig.useShoulderCamera = true;
        game.client.field_1690.perspective = class_5498.field_26664;
        game.tick(4);
        assertEquals(20, m.method_6032());
        game.client.field_1690.perspective = class_5498.field_26665;
        // Back view with the setting on now starts shots from the shoulder; one rifle hit of 6
        // leaves 14.
        game.tick(4);
        game.release(atk());
        game.client.field_1690.perspective = class_5498.field_26664;
        FortniteBuildConfig.useShoulderCamera = false;
        assertEquals(14, m.method_6032());
    }
}
