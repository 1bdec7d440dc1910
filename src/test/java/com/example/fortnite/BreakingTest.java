/*
 * Drives the client through the pickaxe and the blueprint on built pieces and checks the world
 * afterwards. Pieces are placed in wall mode by wall(), broken by timed left-clicks or a held
 * attack key, and removed or restored with the blueprint. The middle test sends the payloads
 * directly instead.
 */
package com.example.fortnite;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;

class BreakingTest extends ModFixture {
    /**
     * The game's attack key, pressed and released directly so one swing can be held over several
     * ticks.
     */
    static final class_304 ATTACK = game.client.field_1690.field_1886;

    /** Builds a 3x3 wall at z=101 whose grid cell is (x, y, 99), as a player facing south does. */
    static void wall(int x, int y) throws Exception {
        // Looking straight down from one block above the cell aims the wall. The sleep at the end
        // waits out the client's 100 ms gap between pieces, so the next wall() is not dropped.
        game.look(x + .5, y + 1, 99.5, 0, 90);
        game.press(ATTACK);
        game.tick();
        game.release(ATTACK);
        game.tick();
        Thread.sleep(110);
    }

    static void enterWallMode() {
        // A stone floor under the whole area, plus 64 of each of two items for the walls to use.
        fill(class_2246.field_10340, 88, 65, 96, 108, 65, 104);
        game.give(2, new class_1799(class_1802.field_8118, 64));
        game.give(3, new class_1799(class_1802.field_20390, 64));
        // The wall key both enters build mode and chooses the wall piece.
        game.press(game.key("key.fortnitebuildmod.01_wall"));
        game.tick(2);
    }

    static void toggle(String key) {
        game.press(game.key(key));
        game.tick(2);
    }

    static class_2248 at(int x, int y, int z) {
        return game.world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    /**
     * Aims level at the wall face at y 66.5, clicks once, then lets the given ticks pass before
     * the next hit.
     */
    static void hit(double x, int ticks) {
        game.look(x, 66.5, 98.5, 0, 0);
        game.leftClick();
        game.tick(ticks);
    }

    @Test
    void pickaxeBreaksPiecesAndUnsupportedOnesFallLowestFirst() throws Exception {
        enterWallMode();
        fill(class_2246.field_10566, 97, 72, 101, 97, 72, 101);
        wall(99, 72); // placed first, held up by dirt for now: list order alone would drop it first
        wall(99, 66);
        wall(99, 69);
        // With the dirt gone, the top wall now rests only on the walls beneath it.
        fill(class_2246.field_10124, 97, 72, 101, 97, 72, 101);
        game.rightClick(); // pencil: wood -> brick
        wall(93, 66);
        game.rightClick();

        class_2338 brick = new class_2338(93, 68, 101);
        // Client-side breaking progress by position; a missing key means no crack is shown.
        var stages = game.client.field_1769.breakingStages;
        game.setGameMode(class_1934.field_9220); // a hit let through breaks the block at once
        // Slot 2 holds planks, not the pickaxe.
        game.select(2);
        hit(93.5, 11);
        game.setGameMode(class_1934.field_9215);
        // The piece block survives even a creative hit, and neither the mod nor the game records
        // any breaking.
        assertSame(class_2246.field_10104, at(93, 68, 101));
        assertNull(stages.get(brick));
        assertNull(game.client.field_1761.breakingPos);

        game.select(1);
        // Each pickaxe hit, 10 ticks apart, raises the brick's stage to 3, then 5, then 8; the
        // next hit removes it, four hits in all.
        for (int stage : new int[] {3, 5, 8}) {
            hit(93.5, 10);
            assertEquals(stage, stages.get(brick));
        }
        assertTrue(game.clientWorld.log.contains("sound block.stone.hit"));
        hit(93.5, 1);
        assertSame(class_2246.field_10124, at(93, 68, 101));
        assertNull(stages.get(brick));
        assertTrue(game.clientWorld.log.contains("sound block.stone.break"));
        // A block put back by hand where the broken brick piece stood.
        fill(class_2246.field_10104, 93, 68, 101, 93, 68, 101);
        hit(93.5, 9);
        assertEquals(brick, game.client.field_1761.breakingPos, "the client still tracks the broken piece");

        toggle("key.fortnitebuildmod.06_toggle"); // out of build mode, holding attack hits every 10 ticks
        game.give(1, new class_1799(ModItems.PICKAXE));
        game.tick();
        // Aims at the lowest wall, whose blocks include x 98 and 99.
        game.look(99.5, 66.5, 98.5, 0, 0);
        game.press(ATTACK);
        game.tick();
        // One tick of held attack already gives the wooden wall stage 5; the next automatic hit,
        // 10 ticks later, breaks it.
        assertEquals(5, stages.get(new class_2338(98, 66, 101)));
        assertTrue(game.clientWorld.log.contains("sound block.wood.hit"));
        game.tick(11);
        game.release(ATTACK);
        game.tick();
        // Trace of the fall: the broken bottom wall is gone, while the middle one still stands
        // this tick and falls on the next. The top wall, though placed first, goes after it, so
        // unsupported pieces fall one per tick, lowest first.
        assertSame(class_2246.field_10124, at(99, 66, 101));
        assertSame(class_2246.field_10161, at(99, 69, 101));
        game.tick();
        assertSame(class_2246.field_10124, at(99, 69, 101));
        assertSame(class_2246.field_10161, at(99, 72, 101));
        game.tick(3);
        assertSame(class_2246.field_10124, at(99, 74, 101));

        // a plank of no piece: holding attack leaves its breaking to the game
        fill(class_2246.field_10161, 120, 68, 101, 120, 68, 101);
        // A left-click and a one-tick hold on a plank that belongs to no piece. The game's
        // breaking position moves onto it, which shows the mod left the hit alone.
        game.look(120.5, 66.5, 98.5, 0, 0);
        game.leftClick();
        game.press(ATTACK);
        game.tick();
        game.release(ATTACK);
        assertEquals(new class_2338(120, 68, 101), game.client.field_1761.breakingPos);
    }

    @Test
    void aBrokenPieceGivesBackWhatTheBlueprintClearedUnderItAndDoesNotFallAfterwards() {
        // Creative lets the -1 item build pieces here, although survival refuses it.
        game.setGameMode(class_1934.field_9220);
        game.look(130.5, 70, 97.5, 0, 0);
        class_2338 lower = new class_2338(130, 70, 100), upper = new class_2338(130, 74, 100);
        fill(class_2246.field_10104, 130, 70, 100, 130, 70, 100);
        // The blueprint clears the brick block before a floor is built over its spot.
        ClientPlayNetworking.send(new BlueprintDamagePayload(lower));
        ClientPlayNetworking.send(new BuildPayload(-1, lower, 3200, 0));
        ClientPlayNetworking.send(new BuildPayload(-1, upper, 3200, 0));
        // Two destroys per floor, the lower floor first and then the upper.
        for (class_2338 pos : new class_2338[] {lower, lower, upper, upper}) ClientPlayNetworking.send(new DestroyPayload(pos));
        game.tick();
        game.setGameMode(class_1934.field_9215);
        // The cleared brick returns where the lower floor stood, while the floor's other blocks
        // are gone.
        assertSame(class_2246.field_10104, at(130, 70, 100));
        assertSame(class_2246.field_10124, at(131, 70, 100));
        // Stone put where the upper floor was is still there after four ticks, so the broken
        // pieces leave nothing behind that could fall.
        fill(class_2246.field_10340, 130, 74, 100, 130, 74, 100);
        game.tick(4);
        assertSame(class_2246.field_10340, at(130, 74, 100));
    }

    @Test
    void blueprintSweepRemovesBuildBlocksAndRightClickPutsThemBack() throws Exception {
        // One wooden wall, at x 104 to 106, to sweep.
        enterWallMode();
        wall(105, 66);
        toggle("key.fortnitebuildmod.06_toggle");
        game.give(4, new class_1799(ModItems.BLUEPRINT));
        game.tick();
        game.select(4);

        // Attack stays held while the aim moves from the x 104 column to the floor below and then
        // to the x 105 column, one tick each.
        game.press(ATTACK);
        game.look(104.5, 66.88, 98.5, 0, 0);
        game.tick();
        game.look(104.5, 66.88, 98.5, 0, 90); // the stone floor: not a build block
        game.tick();
        game.look(105.5, 66.88, 98.5, 0, 0);
        game.tick();
        game.release(ATTACK);
        game.tick(2);
        // Both swept columns are cleared up to y 68, while the unswept x 106 keeps its plank and
        // the stone floor under the sweep stays.
        assertSame(class_2246.field_10124, at(104, 68, 101));
        assertSame(class_2246.field_10124, at(105, 68, 101));
        assertSame(class_2246.field_10161, at(106, 68, 101));
        assertSame(class_2246.field_10340, at(104, 65, 98));

        // A right-click with the blueprint restores both columns at once, with a logged world
        // event and the wood place sound.
        game.look(105.5, 65.88, 98.5, 0, 0);
        game.rightClick();
        game.tick();
        assertSame(class_2246.field_10161, at(104, 68, 101));
        assertSame(class_2246.field_10161, at(105, 68, 101));
        assertTrue(game.world.log.contains("event 2005 105,68,101 0"));
        assertTrue(game.world.log.contains("sound block.wood.place"));

        // only build blocks within reach: not the stone floor, not a plank forty blocks off
        fill(class_2246.field_10161, 145, 68, 101, 145, 68, 101);
        // Sent directly, so the server's own checks decide. Stone is not a build block and x 145
        // is forty blocks away, so both are left as they are.
        ClientPlayNetworking.send(new BlueprintDamagePayload(new class_2338(104, 65, 98)));
        ClientPlayNetworking.send(new BlueprintDamagePayload(new class_2338(145, 68, 101)));
        game.tick();
        assertSame(class_2246.field_10340, at(104, 65, 98));
        assertSame(class_2246.field_10161, at(145, 68, 101));
    }
}
