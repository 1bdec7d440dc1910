/*
 * Defines and registers the chug splash entity type. The registry key is made first because both
 * the type's build step and register() need it.
 */
package com.example.fortnite;

import com.example.fortnite.entity.ChugSplashEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModEntities {

    /**
     * This id's namespace is fortnitebuildmod, not the fortnite namespace the network payloads
     * use.
     */
    public static final class_5321<class_1299<?>> CHUG_SPLASH_KEY =
            class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("fortnitebuildmod", "chug_splash"));

    // Thrown chug splash — small, like a snowball; the same key goes into build() and register()
    public static final class_1299<ChugSplashEntity> CHUG_SPLASH = class_1299.class_1300
            .<ChugSplashEntity>method_5903(ChugSplashEntity::new, class_1311.field_17715)
            .method_17687(0.25f, 0.25f)
            .method_5905(CHUG_SPLASH_KEY);

    /**
     * Puts CHUG_SPLASH into the registry under CHUG_SPLASH_KEY, the same key it was built with.
     */
    public static void register() {
        class_2378.method_39197(class_7923.field_41177, CHUG_SPLASH_KEY, CHUG_SPLASH);
    }
}
