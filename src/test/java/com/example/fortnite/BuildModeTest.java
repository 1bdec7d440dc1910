package com.example.fortnite;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class BuildModeTest extends ModFixture {

    @Test
    void tabSwapsInTheBuildToolsAndGivesTheKeptItemsBack() {
        game.give(0, new class_1799(class_1802.field_8118, 10));
        game.give(1, new class_1799(class_1802.field_20390, 5));
        game.tick();
        game.select(3);
        game.press(game.key("key.fortnitebuildmod.06_toggle"));
        game.tick(2);
        assertTrue(FortniteBuildModClient.buildMode);
        assertEquals(0, game.player.method_31548().selectedSlot());
        assertTrue(game.clientPlayer.method_6047().method_31574(ModItems.PENCIL));
        assertTrue(game.player.method_31548().method_5438(1).method_31574(ModItems.PICKAXE));
        assertTrue(game.player.method_5998(class_1268.field_5810).method_31574(ModItems.BLUEPRINT));

        game.press(game.key("key.fortnitebuildmod.06_toggle"));
        game.tick(2);
        assertFalse(FortniteBuildModClient.buildMode);
        assertEquals(10, game.clientPlayer.method_31548().method_5438(0).method_7947());
        assertTrue(game.clientPlayer.method_31548().method_5438(1).method_31574(class_1802.field_20390));
        assertTrue(game.clientPlayer.method_5998(class_1268.field_5810).method_7960());
    }
}
