/*
 * Tests build mode from the client: the toggle and piece keys, pencil placement and materials, the
 * previews, the HUD bar, and the server's checks on BuildPayload. Each test starts in survival,
 * outside build mode, with all 41 inventory slots emptied, and standAt() lays a stone floor so the
 * preview lands three blocks south. Static state such as the config flags and
 * FortniteBuildModClient's fields outlives a test, so tests that change it set it back.
 */
package com.example.fortnite;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import com.example.fortnite.config.FortniteBuildConfig;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BuildModeTest extends ModFixture {

    @BeforeEach
    void survivalOutsideBuildMode() {
        game.setGameMode(class_1934.field_9215);
        // The toggle key leaves build mode here, so a test that ended inside it does not carry
        // that state into the next.
        if (FortniteBuildModClient.buildMode) press("06_toggle");
        // Slots 0 to 40 are emptied, including whatever the toggle gave back.
        for (int i = 0; i < 41; i++) game.give(i, class_1799.field_8037);
        game.tick(2);
    }

    private static void press(String key) {
        game.press(game.key("key.fortnitebuildmod." + key));
        game.tick(2);
    }

    /** Stands on a stone floor at (x, 0, 0) looking south and down, so the preview lands at (x, 0, 3). */
    private static void standAt(int x) {
        fill(class_2246.field_10340, x - 4, -1, -4, x + 4, -1, 8);
        // Yaw 0 faces south and pitch 45 looks down, which puts the preview cell at z 3.
        game.look(x + 0.5, 0, 0.5, 0, 45);
        game.tick();
    }

    /** Holds attack with the pencil for one tick; the client places at most one piece each 100 ms. */
    private static void place() throws InterruptedException {
        // The sleep comes before the press, so a place() right after another still clears the 100
        // ms gap.
        Thread.sleep(110);
        class_304 attack = game.client.field_1690.field_1886;
        game.press(attack);
        game.tick();
        game.release(attack);
        // Two more ticks pass before the world is checked.
        game.tick(2);
    }

    private static class_2680 at(int x, int y, int z) { return game.world.method_8320(new class_2338(x, y, z)); }

    @Test
    void tabSwapsInTheBuildToolsAndGivesTheKeptItemsBack() {
        // Slots 0 and 1 are the ones the pencil and the pickaxe take over.
        game.give(0, new class_1799(class_1802.field_8118, 10));
        game.give(1, new class_1799(class_1802.field_20390, 5));
        game.tick();
        game.select(3);
        press("06_toggle");
        assertTrue(FortniteBuildModClient.buildMode);
        // Entering build mode moves the selection from slot 3 to slot 0, the pencil; the pickaxe
        // takes slot 1 and the blueprint goes to the offhand.
        assertEquals(0, game.player.method_31548().selectedSlot());
        assertTrue(game.clientPlayer.method_6047().method_31574(ModItems.PENCIL));
        assertTrue(game.player.method_31548().method_5438(1).method_31574(ModItems.PICKAXE));
        assertTrue(game.player.method_5998(class_1268.field_5810).method_31574(ModItems.BLUEPRINT));

        // Leaving build mode brings back the 10 planks and the slot 1 stack, and empties the
        // offhand.
        press("06_toggle");
        assertFalse(FortniteBuildModClient.buildMode);
        assertEquals(10, game.clientPlayer.method_31548().method_5438(0).method_7947());
        assertTrue(game.clientPlayer.method_31548().method_5438(1).method_31574(class_1802.field_20390));
        assertTrue(game.clientPlayer.method_5998(class_1268.field_5810).method_7960());
    }

    @Test
    void creativeGetsAPencilAndAdventureOrSpectatorForceBuildModeOff() {
        // In creative, the pencil appears in slot 0 without any material held.
        game.setGameMode(class_1934.field_9220);
        press("06_toggle");
        assertTrue(game.clientPlayer.method_31548().method_5438(0).method_31574(ModItems.PENCIL));
        // Switching to either of the other two modes turns build mode off on the next tick; going
        // back to creative and pressing the toggle turns it on again.
        for (class_1934 mode : List.of(class_1934.field_9216, class_1934.field_9219)) {
            game.setGameMode(mode);
            game.tick();
            assertFalse(FortniteBuildModClient.buildMode);
            game.setGameMode(class_1934.field_9220);
            press("06_toggle");
            assertTrue(FortniteBuildModClient.buildMode);
        }
    }

    @Test
    void pieceKeysChooseThePieceAndRTurnsIt() throws InterruptedException {
        game.setGameMode(class_1934.field_9220);
        // The roof key alone enters build mode.
        standAt(30);
        press("04_roof");
        assertTrue(FortniteBuildModClient.buildMode);
        place();
        // The roof rises over the cell: its top block sits at y 1 above the centre, with stair
        // blocks at y 0 whose properties are checked at the edge.
        assertEquals(class_2246.field_10119, at(30, 1, 3).method_26204());
        assertEquals(class_2778.field_12708, at(29, 0, 2).method_11654(class_2510.field_11565));
        assertEquals(class_2350.field_11035, at(30, 0, 2).method_11654(class_2510.field_11571));

        standAt(60);
        press("01_wall");
        // A wall stands at z 5, just past the z 2 to 4 span that a floor covers.
        place();
        for (int y = 0; y < 3; y++) assertEquals(class_2246.field_10161, at(61, y, 5).method_26204());

        standAt(45);
        press("03_stair");
        press("05_rotate");
        place();
        // turned a quarter from south: the stairs face west and climb toward -x
        for (int s = 0; s < 3; s++) assertEquals(class_2350.field_11039, at(46 - s, s, 3).method_11654(class_2510.field_11571));

        // Three more quarter turns complete a full turn, so later tests start unrotated.
        for (int i = 0; i < 3; i++) press("05_rotate");
    }

    @Test
    void pencilPlacesAFloorTakesOneMaterialAndTellsPlayersNearby() throws InterruptedException {
        // Players about 9 and 97 blocks from the piece show that only the nearer one is told about
        // it.
        class_3222 near = game.addServerPlayer(80, 0, 10), far = game.addServerPlayer(80, 0, 100);
        game.give(2, new class_1799(class_1802.field_8113, 4));
        standAt(75);
        press("02_floor");
        place();
        // A 3 by 3 floor over x 74 to 76 and z 2 to 4, for one item, counted on both the server
        // and the client.
        for (int x = 74; x <= 76; x++) for (int z = 2; z <= 4; z++) assertEquals(class_2246.field_10119, at(x, 0, z).method_26204());
        assertEquals(3, game.player.method_31548().method_5438(2).method_7947());
        assertEquals(3, game.clientPlayer.method_31548().method_5438(2).method_7947());
        assertTrue(far.received.isEmpty());
        FortniteBuildMod.SyncBuildPayload sync = (FortniteBuildMod.SyncBuildPayload) near.received.get(0);
        assertEquals(new FortniteBuildMod.SyncBuildPayload(new class_2338(75, 0, 3), 302, 0, class_2350.field_11035.ordinal(), true), sync);

        // a stair that only the server built, for one more plank: the client tracks exactly its blocks once the sync arrives
        ClientPlayNetworking.send(new BuildPayload(class_7923.field_41178.method_10206(class_1802.field_8113), new class_2338(90, 0, 3), 3300, class_2350.field_11034.ordinal()));
        game.tick();
        // The server took a second item for the stair even though the client never placed it.
        assertEquals(2, game.player.method_31548().method_5438(2).method_7947());
        // Hands the near player's second message, the stair's sync, to this client.
        ClientPlayNetworking.receive(near.received.get(1));
        game.tick();
        game.select(1);
        // The stair faces east and climbs with x, so y is x minus 89 across the 3 by 3 cells. Each
        // block is checked as present and as getting the same answer from the attack callback.
        for (int x = 89; x <= 91; x++) for (int z = 2; z <= 4; z++) {
            class_2338 pos = new class_2338(x, x - 89, z);
            assertFalse(at(x, x - 89, z).method_26215());
            assertEquals(class_1269.field_21466, AttackBlockCallback.EVENT.invoker().interact(game.clientPlayer, game.clientWorld, class_1268.field_5808, pos, class_2350.field_11036));
        }
        game.select(0);
    }

    @Test
    void theServerBuildsOnlyPaidPiecesOfTheClientsSizesAndInThePlayersWorld() {
        // Ten planks in slot 2 pay for what the server does build.
        game.give(2, new class_1799(class_1802.field_8118, 10));
        game.tick();
        int oak = class_7923.field_41178.method_10206(class_1802.field_8118);
        // Asked for nine wide: such a floor would reach x 304, which stays empty.
        ClientPlayNetworking.send(new BuildPayload(oak, new class_2338(300, 0, 0), 9200, 0)); // nine wide
        ClientPlayNetworking.send(new BuildPayload(class_7923.field_41178.method_10206(class_1802.field_8191), new class_2338(320, 0, 0), 3200, 0)); // no birch held
        ClientPlayNetworking.send(new BuildPayload(-1, new class_2338(320, 0, 0), 3200, 0)); // no item at all
        game.tick();
        assertTrue(at(304, 0, 4).method_26215());
        assertTrue(at(320, 0, 0).method_26215());
        // None of the three refused requests took a plank.
        assertEquals(10, game.player.method_31548().method_5438(2).method_7947());

        // in another world two floors are built; the lower one is broken and the upper one falls there, not this world's
        ClientPlayNetworking.send(new BuildPayload(oak, new class_2338(340, -9, 0), 3200, 0));
        game.tick();
        // A second server world, created empty; the player moves into it before two floors are
        // built there, three blocks apart.
        class_3218 nether = new class_3218(game.server, new HashMap<>(), new ArrayList<>());
        game.player.method_73182(nether);
        // Stone at the upper floor's spot in the first world catches a fall sent to the wrong
        // world.
        fill(class_2246.field_10340, 340, 3, 0, 340, 3, 0);
        ClientPlayNetworking.send(new BuildPayload(oak, new class_2338(340, 0, 0), 3200, 0));
        ClientPlayNetworking.send(new BuildPayload(oak, new class_2338(340, 3, 0), 3200, 0));
        game.tick();
        assertFalse(nether.method_8320(new class_2338(340, 0, 0)).method_26215());
        // Two destroys break the lower floor in the player's current world.
        for (int i = 0; i < 2; i++) ClientPlayNetworking.send(new DestroyPayload(new class_2338(340, 0, 0)));
        game.tick(4);
        game.player.method_73182(game.world);
        // After four ticks the upper floor has fallen in the second world only; the first world's
        // stone and its floor at y -9 are untouched.
        assertTrue(nether.method_8320(new class_2338(340, 3, 0)).method_26215());
        assertSame(class_2246.field_10340, at(340, 3, 0).method_26204());
        assertFalse(at(340, -9, 0).method_26215());
    }

    @Test
    void rightClickWithThePencilSwitchesToBrick() throws InterruptedException {
        // Two of the brick material in slot 3.
        game.give(3, new class_1799(class_1802.field_20412, 2));
        standAt(105);
        press("02_floor");
        // Right-click reports the new material as a chat message key, with BRICK as its argument.
        game.rightClick();
        assertEquals("message.fortnitebuildmod.material", game.clientPlayer.messages.get(0).key);
        assertEquals("BRICK", game.clientPlayer.messages.get(0).args[0]);
        place();
        assertEquals(class_2246.field_10191, at(105, 0, 3).method_26204());
        // One brick was used, as counted on the client.
        assertEquals(1, game.clientPlayer.method_31548().method_5438(3).method_7947());
        // Changes the material once more before the test ends.
        game.rightClick();
    }

    @Test
    void previewFollowsTheLookAndIsGreenOnlyWithMaterial() {
        standAt(120);
        press("02_floor");
        // With no material held, every vertex is drawn with red 1.0 and green 0.2.
        assertEquals(new class_2338(120, 0, 3), FortniteBuildModClient.previewPos);
        assertTrue(drawnColours().stream().allMatch(c -> c[0] == 1.0f && c[1] == 0.2f));

        game.give(4, new class_1799(class_1802.field_8118, 1));
        // Turning to yaw 180 moves the preview to z -3, and with one plank in slot 4 the colours
        // change to red 0.2 and green 1.0.
        game.look(120.5, 0, 0.5, 180, 45);
        game.tick(2);
        assertEquals(new class_2338(120, 0, -3), FortniteBuildModClient.previewPos);
        assertTrue(drawnColours().stream().allMatch(c -> c[0] == 0.2f && c[1] == 1.0f));

        // The translucent setting adds vertices with green 0.07; the flag is reset because it is
        // static.
        FortniteBuildConfig.useTranslucentPreview = true;
        assertTrue(drawnColours().stream().anyMatch(c -> c[1] == 0.07f));
        FortniteBuildConfig.useTranslucentPreview = false;
    }

    @Test
    void blueprintHighlightsTheBuildBlockLookedAt() {
        // A lone plank for the look from (150.5, 0, 0.5) to land on.
        fill(class_2246.field_10161, 150, 0, 2, 150, 0, 2);
        game.give(5, new class_1799(ModItems.BLUEPRINT));
        game.tick();
        game.select(5);
        game.look(150.5, 0, 0.5, 0, 45);
        game.tick();
        // The highlight is told apart by a vertex with red 0.35.
        assertTrue(drawnColours().stream().anyMatch(c -> c[0] == 0.35f));
        game.select(0);
    }

    private static List<float[]> drawnColours() {
        var drawn = game.client.method_22940().method_23000().drawn;
        // Cleared first so only this call's vertices are counted.
        drawn.clear();
        // Calls renderPreview the same way WorldRendererMixin does, with a fresh matrix stack and
        // the current camera.
        FortniteBuildModClient.INSTANCE.renderPreview(new class_4587(), game.client.field_1773.method_19418());
        // On an empty list the allMatch checks would pass with nothing drawn, so an empty list
        // fails here.
        assertFalse(drawn.isEmpty());
        return drawn.stream().map(v -> new float[]{v.r(), v.g(), v.b()}).toList();
    }

    @Test
    void buildBarShowsFourSlotsMarksThePieceAndGrowsInBuildMode() {
        // The floor key enters build mode with the floor chosen.
        press("02_floor");
        class_332 hud = game.renderHud();
        // The bar's slot backgrounds are the fills in 0x88000000: four of them, each 30 wide in
        // build mode.
        List<class_332.Fill> slots = hud.fills.stream().filter(f -> f.color() == 0x88000000).toList();
        assertEquals(4, slots.size());
        assertEquals(30, slots.get(0).x2() - slots.get(0).x1(), 0.01);
        // the white border of the chosen piece (floor, the second slot)
        assertTrue(hud.fills.stream().anyMatch(f -> f.color() == 0xFFFFFFFF && f.x1() == slots.get(1).x1() && f.y2() - f.y1() > 20));

        // Outside build mode the first fill is 20 wide, so the bar is smaller there.
        press("06_toggle");
        assertEquals(20, game.renderHud().fills.get(0).x2() - game.renderHud().fills.get(0).x1(), 0.01);
        // With showBuildUI off, or with field_1842 set, nothing is drawn; each is set back
        // afterwards.
        FortniteBuildConfig.showBuildUI = false;
        assertTrue(game.renderHud().fills.isEmpty());
        FortniteBuildConfig.showBuildUI = true;
        game.client.field_1690.field_1842 = true;
        assertTrue(game.renderHud().fills.isEmpty());
        game.client.field_1690.field_1842 = false;
    }
}
