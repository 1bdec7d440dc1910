/*
 * Tests the mod's hooks into loot tables, world generation, translations, models and creative tabs
 * by reading registries and the JSON resources on the classpath. The json helper loads a resource
 * and fails when it is missing, while res turns a namespaced id into a resource path under a
 * chosen folder. Loot is checked by firing the modify event with an empty builder and gathering
 * the items it adds. The translation test drives build mode to get a real chat message, then
 * asserts that the language file holds exactly the keys the mod uses.
 */
package com.example.fortnite;

import static com.example.fortnite.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.loot.v3.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Game;

class WorldContentTest extends ModFixture {

    static JsonObject json(String path) {
        var in = WorldContentTest.class.getResourceAsStream("/" + path);
        // The path is the failure message, so a missing resource is named in the report.
        assertNotNull(in, path);
        return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
    }

    static String res(String kind, String id) {
        String[] p = id.split(":");
        return kind.replace("*", p[0]) + p[1] + ".json";
    }

    static Set<class_1792> loot(class_5321<class_52> key, LootTableSource source) {
        var builder = new class_52.class_53();
        // The empty builder means only the mod's additions are collected; the last argument is
        // passed as null.
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, null);
        Set<class_1792> items = new HashSet<>();
        builder.pools.forEach(p -> p.entries.forEach(e -> items.add(e.item)));
        return items;
    }

    @Test
    void fishingAndTwoChestTablesGetTheModsLoot() {
        assertEquals(Set.of(FLOPPER, SLURPFISH), loot(class_39.field_795, LootTableSource.VANILLA));
        var chest = Set.of(PUMP_SHOTGUN, ASSAULT_RIFLE, GUNPOWDER_BULLET, MEDIUM_BULLET, MINI_SHIELD_POTION, BIG_SHIELD_POTION, CHUG_SPLASH);
        assertEquals(chest, loot(class_39.field_356, LootTableSource.VANILLA));
        assertEquals(chest, loot(class_39.field_472, LootTableSource.MOD));
        // The same fishing key from a data pack gets nothing, so only the listed sources are
        // changed, and an unrelated vanilla chest stays empty too.
        assertEquals(Set.of(), loot(class_39.field_795, LootTableSource.DATA_PACK));
        var other = new class_5321<class_52>(class_39.field_795.registry(), class_2960.method_60655("minecraft", "chests/end_city_treasure"));
        assertEquals(Set.of(), loot(other, LootTableSource.VANILLA));
    }

    @Test
    void theAddedFeaturePlacesTheShieldMushroom() {
        // Exactly one added feature may be in the mod's namespace, so any second one fails the
        // size check.
        var added = BiomeModifications.ADDED.stream().map(f -> f.feature().value().toString()).filter(id -> id.startsWith("fortnitebuildmod:")).toList();
        assertEquals(1, added.size());
        String configured = json(res("data/*/worldgen/placed_feature/", added.get(0))).get("feature").getAsString();
        JsonObject feature = json(res("data/*/worldgen/configured_feature/", configured)).getAsJsonObject("config").getAsJsonObject("feature");
        // Follows placed feature to configured feature to its nested feature, then reads the block
        // name in the to_place state.
        String placed = feature.getAsJsonObject("feature").getAsJsonObject("config").getAsJsonObject("to_place").getAsJsonObject("state").get("Name").getAsString();
        String[] id = placed.split(":");
        assertSame(ModBlocks.SHIELD_MUSHROOM, class_7923.field_41175.method_63535(class_2960.method_60655(id[0], id[1])));
    }

    @Test
    void everyNamedKeyIsTranslatedAndEveryItemAndBlockHasItsModels() {
        // Turning build mode on, right-clicking twice and turning it off leaves a chat message
        // whose key is checked along with the rest.
        game.press(game.key("key.fortnitebuildmod.06_toggle"));
        game.tick(2);
        game.rightClick();
        game.rightClick();
        game.press(game.key("key.fortnitebuildmod.06_toggle"));
        game.tick(2);
        assertFalse(FortniteBuildModClient.buildMode);
        var msg = game.clientPlayer.messages.get(game.clientPlayer.messages.size() - 1);
        JsonObject lang = json("assets/fortnitebuildmod/lang/en_us.json");
        // Splitting with limit -1 keeps trailing empty parts, so "a%s" gives 2 pieces and 1
        // placeholder, which must equal the argument count.
        assertEquals(msg.args.length, lang.get(msg.key).getAsString().split("%s", -1).length - 1);
        Set<String> keys = new HashSet<>(Set.of(msg.key));
        for (class_304 k : KeyBindingHelper.KEYS) {
            keys.add(k.translationKey);
            keys.add("key.category." + k.category.id().namespace() + "." + k.category.id().path());
        }
        for (class_1792 i : class_7923.field_41178) {
            String id = class_7923.field_41178.method_10221(i).toString();
            if (!id.startsWith("fortnitebuildmod:")) continue;
            keys.add("item." + id.replace(':', '.'));
            // Each item's item-model file must exist and name a model file that loads in turn;
            // json fails on either missing file.
            json(res("assets/*/models/", json(res("assets/*/items/", id)).getAsJsonObject("model").get("model").getAsString()));
        }
        for (class_2248 b : class_7923.field_41175) {
            String id = class_7923.field_41175.method_10221(b).toString();
            if (!id.startsWith("fortnitebuildmod:")) continue;
            keys.add("block." + id.replace(':', '.'));
            // Every blockstate variant's model must load as well, not just the first.
            json(res("assets/*/blockstates/", id)).getAsJsonObject("variants").entrySet()
                    .forEach(v -> json(res("assets/*/models/", v.getValue().getAsJsonObject().get("model").getAsString())));
        }
        for (class_1299<?> t : class_7923.field_41177) {
            String id = class_7923.field_41177.method_10221(t).toString();
            if (id.startsWith("fortnitebuildmod:")) keys.add("entity." + id.replace(':', '.'));
        }
        // Exact equality fails both on a used key with no translation and on a translation nothing
        // uses.
        assertEquals(lang.keySet(), keys);
    }

    @Test
    void creativeTabsHoldTheModsItems() {
        // The lists are compared in order, so each tab must list the mod's items in this order.
        assertEquals(List.of(FLOPPER, SLURPFISH, SHIELD_MUSHROOM, CHUG_SPLASH, MINI_SHIELD_POTION, BIG_SHIELD_POTION), Game.tab(class_7706.field_41061));
        assertEquals(List.of(PUMP_SHOTGUN, ASSAULT_RIFLE, GUNPOWDER_BULLET, MEDIUM_BULLET), Game.tab(class_7706.field_40202));
        assertEquals(List.of(SHIELD_MUSHROOM), Game.tab(class_7706.field_40743));
    }
}
