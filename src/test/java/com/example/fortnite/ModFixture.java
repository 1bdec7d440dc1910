package com.example.fortnite;

import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeAll;

import standin.Game;

/**
 * Boots the mod in the stand-in game through fabric.mod.json's entrypoints, as the launcher does. The mod keeps its
 * state in statics, so each test class runs in a JVM of its own (see pom.xml) and boots once.
 */
public abstract class ModFixture {
    protected static Game game;

    @BeforeAll
    static void bootGame() throws Exception {
        game = Game.boot();
    }

    /** Sets every block of the box from (x1, y1, z1) to (x2, y2, z2). */
    protected static void fill(class_2248 block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++) {
            game.world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
        }
    }
}
