/*
 * Tests the mod's consumables by driving the booted game, with health set through method_6033 and
 * shield through method_6073 as standInAir does. The use helper loads slot 0, selects it,
 * right-clicks and waits, then hands back the live slot-0 stack so tests can check what was used
 * up. Shield potions, healing fish, the thrown splash and the shield mushroom are each checked
 * through the health and shield values they leave behind, and the mushroom is also checked for
 * which floors it can be placed on.
 */
package com.example.fortnite;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class ConsumablesTest extends ModFixture {

    /** Puts count of item in the selected slot 0 and right-clicks it, then waits ticks. */
    private static class_1799 use(class_1792 item, int count, int ticks) {
        // The stack is given before selecting and ticking once, so the first right-click already
        // finds the item held.
        game.give(0, new class_1799(item, count));
        game.select(0);
        game.tick();
        game.rightClick();
        game.tick(ticks);
        // This is the inventory's own slot-0 stack, read after the wait, so its count shows how
        // many items the use spent.
        return game.player.method_31548().method_5438(0);
    }

    /** Stands in open air looking up, so right-click uses the item, with the given health and no shield. */
    private static void standInAir(float health) {
        game.look(-50.5, 200, -50.5, 0, -90);
        game.player.method_6033(health);
        game.player.method_6073(0);
    }

    private static class_1309 mob(double x, double y, double z, float health) {
        // A fresh mob always starts at the health passed in, so any later change in health or
        // shield comes from the item under test.
        class_1309 mob = class_1299.field_6051.create(game.world);
        mob.method_5814(x, y, z);
        mob.method_6033(health);
        game.world.method_8649(mob);
        return mob;
    }

    @Test
    void shieldPotionsAddShieldUpToTheirShareAndAreUsedUpOutsideCreative() {
        standInAir(20);
        // Three potions are given but only one is drunk in 41 ticks: shield goes from 0 to 5 and
        // the stack from 3 to 2.
        class_1799 minis = use(ModItems.MINI_SHIELD_POTION, 3, 41);
        assertEquals(5, game.player.method_6067());
        assertEquals(2, minis.method_7947());
        // Starting a second drink at shield 10, already the cap of half of max health, shows that
        // the cap holds rather than 5 being added on top.
        game.player.method_6073(10);
        game.rightClick();
        game.tick(41);
        assertEquals(10, game.player.method_6067(), "the mini potion stops at half of max health");

        game.setGameMode(class_1934.field_9220);
        // Drunk in creative, so the stack keeps its count; survival is restored at once so later
        // tests are not left in creative.
        class_1799 big = use(ModItems.BIG_SHIELD_POTION, 1, 101);
        game.setGameMode(class_1934.field_9215);
        assertEquals(20, game.player.method_6067());
        assertEquals(1, big.method_7947(), "creative keeps the potion");
    }

    @Test
    void flopperHealsAndSlurpfishTurnsTheRestIntoShield() {
        standInAir(5);
        // From health 5 the flopper gives 8 to reach 13, and none of it spills into shield.
        use(ModItems.FLOPPER, 1, 21);
        assertEquals(13, game.player.method_6032());
        assertEquals(0, game.player.method_6067());

        game.player.method_6033(16);
        // From 16, adding 8 would reach 24; health stops at 20 and the extra 4 becomes shield.
        use(ModItems.SLURPFISH, 1, 21);
        assertEquals(20, game.player.method_6032());
        assertEquals(4, game.player.method_6067());
    }

    @Test
    void chugSplashHealsAndShieldsMobsWithinThreeBlocksOfWhereItLands() {
        assertTrue(EntityRendererRegistry.FACTORIES.containsKey(ModEntities.CHUG_SPLASH));
        // A solid floor under the target lets the thrown splash land at y 60, where all three mobs
        // stand.
        fill(class_2246.field_10340, 40, 59, 40, 50, 59, 50);
        // The mobs at x 43.5 and 47.5 stand 2 blocks from the aim point (45.5, 45.5), while the
        // one at z 50.5 stands 5 blocks off, outside the three-block radius.
        class_1309 hurt = mob(43.5, 60, 45.5, 10), nearlyWhole = mob(47.5, 60, 45.5, 18), far = mob(45.5, 60, 50.5, 10);
        game.look(45.5, 60, 45.5, 0, 90);
        use(ModItems.CHUG_SPLASH, 1, 5);
        // Both mobs in range gain 4: the hurt one goes from 10 to 14, and the nearly whole one
        // goes from 18 to 20 with the last 2 as shield.
        assertEquals(14, hurt.method_6032());
        assertEquals(0, hurt.method_6067());
        assertEquals(20, nearlyWhole.method_6032());
        assertEquals(2, nearlyWhole.method_6067());
        assertEquals(10, far.method_6032());
    }

    @Test
    void shieldMushroomGivesOneShieldAndIsPlacedOnlyOnSoil() {
        standInAir(20);
        // Eating one of eight leaves 7 and gives exactly 1 shield.
        assertEquals(7, use(ModItems.SHIELD_MUSHROOM, 8, 17).method_7947());
        assertEquals(1, game.player.method_6067());

        class_2248[] floors = {class_2246.field_10219, class_2246.field_10566, class_2246.field_10253,
                class_2246.field_28685, class_2246.field_10402, class_2246.field_10520, class_2246.field_10340};
        for (int i = 0; i < floors.length; i++) {
            // Each floor block sits 2 blocks from the next along x, so one placement never lands
            // beside another test floor.
            fill(floors[i], 100 + 2 * i, 60, 100, 100 + 2 * i, 60, 100);
            game.look(100.5 + 2 * i, 61, 100.5, 0, 90);
            game.rightClick();
            boolean placed = game.world.method_8320(new class_2338(100 + 2 * i, 61, 100)).method_26204() == ModBlocks.SHIELD_MUSHROOM;
            // Only the last array entry, the same block used for test floors elsewhere, must
            // refuse the mushroom; the block's name serves as the failure message.
            assertEquals(floors[i] != class_2246.field_10340, placed, floors[i].toString());
        }
    }
}
