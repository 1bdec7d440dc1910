/*
 * Runs the server side of a building and gun mod: on start it registers content, a
 * world-generation feature, the network payload types and the receivers for client requests. A
 * build request unpacks a type code into a set of positions, called a piece, places a block state
 * at each, and records the piece in static maps keyed by that set (health, material, world). Hits
 * and blueprint removals lower health or clear blocks, then checkFloatingPieces queues every piece
 * no longer linked to natural ground. The end-of-tick handler destroys the lowest queued piece
 * every third tick and checks again. The gun receivers compare the damage, ammo use and magazine
 * counts the client reports against the held item.
 */
package com.example.fortnite;

import com.example.fortnite.network.ShieldPayloadHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2487;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_2778;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class FortniteBuildMod implements ModInitializer {

    /**
     * Every placed piece as its set of positions. Equal sets count as the same piece, and the same
     * set objects are the keys of the maps below, so a set must not be changed after it is added
     * or its hash changes and the map lookups miss it.
     */
    private static List<Set<class_2338>> builtPieces = new ArrayList<>();
    /**
     * Hits left before the piece breaks: 2 for wood and 4 for brick when built, one less after
     * each DestroyPayload.
     */
    private static Map<Set<class_2338>, Integer> pieceHealth = new HashMap<>();
    /**
     * True for brick pieces; readers default to false (wood) when no entry exists.
     */
    private static Map<Set<class_2338>, Boolean> pieceIsStone = new HashMap<>();
    /**
     * The world each piece was built in, so collapse checks and destruction act in that world and
     * not in the tick's default one.
     */
    private static Map<Set<class_2338>, class_3218> pieceWorld = new HashMap<>();
    /**
     * Pieces found unsupported, waiting to be destroyed one at a time, lowest first; the contains
     * check keeps each piece in the queue once.
     */
    private static List<Set<class_2338>> collapsingPieces = new ArrayList<>();
    /**
     * Counts ticks only while the collapse queue is non-empty and goes back to 0 when it reaches
     * 3.
     */
    private int collapseTimer = 0;

    /**
     * Natural block states cleared by a blueprint, by position, kept so that destroying or
     * resetting a piece built there can put them back; an entry is removed once it is restored.
     */
    private static final Map<class_2338, class_2680> removedByBlueprint = new HashMap<>();

    // the items a wood or a brick piece takes, on the server and in the client's consumeMaterial and hasMaterial
    static final List<class_1792> WOOD_MATERIALS = Arrays.asList(class_1802.field_8118, class_1802.field_8113, class_1802.field_8191,
            class_1802.field_8842, class_1802.field_8651, class_1802.field_8404, class_1802.field_37507, class_1802.field_42687,
            class_1802.field_40213, class_1802.field_22031, class_1802.field_22032);
    static final List<class_1792> BRICK_MATERIALS = Arrays.asList(class_1802.field_20390, class_1802.field_20412,
            class_1802.field_20391, class_1802.field_20407, class_1802.field_20401, class_1802.field_20394);

    /**
     * Channel ids for the payloads sent to clients and for the build mode toggle, all in the
     * "fortnite" namespace.
     */
    public static final class_2960 SYNC_EFFECT_PACKET = class_2960.method_60655("fortnite", "sync_effect");
    public static final class_2960 SYNC_PIECE_UPDATE_PACKET = class_2960.method_60655("fortnite", "sync_piece_update");

    public static final class_2960 SYNC_BUILD_PACKET = class_2960.method_60655("fortnite", "sync_build");

    public static final class_2960 TOGGLE_BUILD_MODE_PACKET = class_2960.method_60655("fortnite", "toggle_build_mode");

    /**
     * Items held before build mode, per player UUID; an entry marks the player as in build mode,
     * and leaving removes it.
     */
    private static final Map<UUID, SavedInventory> savedInventories = new HashMap<>();

    /**
     * The stacks taken from hotbar slots 0 and 1 and from the offhand, put back when the player
     * leaves build mode.
     */
    private static class SavedInventory {
        class_1799 slot0;
        class_1799 slot1;
        class_1799 offhand;
    }

    /**
     * Sent to nearby players at a piece's position with isBreak false on a hit and true when the
     * piece is destroyed. The codec writes pos and then the two booleans in that order, so the
     * reader must expect the same order.
     */
    public record SyncEffectPayload(class_2338 pos, boolean isStone, boolean isBreak) implements class_8710 {
        public static final class_8710.class_9154<SyncEffectPayload> ID = new class_8710.class_9154<>(SYNC_EFFECT_PACKET);
        public static final class_9139<class_9129, SyncEffectPayload> CODEC = class_9139.method_56436(
                class_2338.field_48404, SyncEffectPayload::pos,
                class_9135.field_48547, SyncEffectPayload::isStone,
                class_9135.field_48547, SyncEffectPayload::isBreak,
                SyncEffectPayload::new
        );
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * One per position of a damaged piece, carrying the hits left and the maximum for its
     * material; the shown code always sends destroyed as false.
     */
    public record SyncPieceUpdatePayload(class_2338 pos, int hp, int maxHp, boolean destroyed) implements class_8710 {
        public static final class_8710.class_9154<SyncPieceUpdatePayload> ID = new class_8710.class_9154<>(SYNC_PIECE_UPDATE_PACKET);
        public static final class_9139<class_9129, SyncPieceUpdatePayload> CODEC = class_9139.method_56905(
                class_2338.field_48404, SyncPieceUpdatePayload::pos,
                class_9135.field_49675, SyncPieceUpdatePayload::hp,
                class_9135.field_49675, SyncPieceUpdatePayload::maxHp,
                class_9135.field_48547, SyncPieceUpdatePayload::destroyed,
                SyncPieceUpdatePayload::new
        );
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Tells other players about a new piece; mode holds size * 100 + mode, and dirId is the
     * ordinal of the player's facing.
     */
    public record SyncBuildPayload(class_2338 previewPos, int mode, int rotation, int dirId, boolean isWood) implements class_8710 {
        public static final class_8710.class_9154<SyncBuildPayload> ID = new class_8710.class_9154<>(SYNC_BUILD_PACKET);
        public static final class_9139<class_9129, SyncBuildPayload> CODEC = class_9139.method_56906(
                class_2338.field_48404, SyncBuildPayload::previewPos,
                class_9135.field_49675, SyncBuildPayload::mode,
                class_9135.field_49675, SyncBuildPayload::rotation,
                class_9135.field_49675, SyncBuildPayload::dirId,
                class_9135.field_48547, SyncBuildPayload::isWood,
                SyncBuildPayload::new
        );
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * True when the player enters build mode, false when the player leaves it.
     */
    public record ToggleBuildModePayload(boolean entering) implements class_8710 {
        public static final class_8710.class_9154<ToggleBuildModePayload> ID = new class_8710.class_9154<>(TOGGLE_BUILD_MODE_PACKET);
        public static final class_9139<class_9129, ToggleBuildModePayload> CODEC = class_9139.method_56434(
                class_9135.field_48547, ToggleBuildModePayload::entering,
                ToggleBuildModePayload::new
        );
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModItems.register();
        ModEntities.register();
        ModLoot.register();
        ModChestLoot.register();

        // The key names the shield_mushroom feature in the fortnitebuildmod namespace; it is added
        // to every biome the overworld selector matches, at the generation step held in vegStep.
        class_5321<class_6796> mushroomFeatureKey = class_5321.method_29179(
                class_7924.field_41245,
                class_2960.method_60655("fortnitebuildmod", "shield_mushroom")
        );

        class_2893.class_2895 vegStep = class_2893.class_2895.field_13178;

        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                vegStep,
                mushroomFeatureKey
        );

        // Both directions must be registered before any receiver gets or sends these payloads: the
        // client-to-server types for every request handled below, and the server-to-client types
        // for the three sync payloads.
        PayloadTypeRegistry.playC2S().register(ShieldPayload.ID, ShieldPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BuildPayload.ID, BuildPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DestroyPayload.ID, DestroyPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BlueprintDamagePayload.ID, BlueprintDamagePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ResetPiecePayload.ID, ResetPiecePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DamagePayload.ID, DamagePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ConsumeAmmoPayload.ID, ConsumeAmmoPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateGunStatePayload.ID, UpdateGunStatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleBuildModePayload.ID, ToggleBuildModePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncEffectPayload.ID, SyncEffectPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncPieceUpdatePayload.ID, SyncPieceUpdatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncBuildPayload.ID, SyncBuildPayload.CODEC);

        ShieldPayloadHandler.register();

        // On the server, attacking any block of a built piece gives field_5814 in place of
        // field_5811, which the callback returns otherwise. This keeps the normal attack handling
        // off piece blocks, and the piece loses health through DestroyPayload instead.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (world.method_8608()) return class_1269.field_5811;
            if (getPieceAt(pos) != null) return class_1269.field_5814;
            return class_1269.field_5811;
        });

        ServerPlayNetworking.registerGlobalReceiver(ToggleBuildModePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();

                if (payload.entering()) {
                    // A second enter while already saved is ignored, so the build tools never
                    // overwrite the stored original items.
                    if (!savedInventories.containsKey(player.method_5667())) {

                        SavedInventory saved = new SavedInventory();
                        saved.slot0 = player.method_31548().method_5438(0).method_7972();
                        saved.slot1 = player.method_31548().method_5438(1).method_7972();
                        saved.offhand = player.method_5998(class_1268.field_5810).method_7972();
                        savedInventories.put(player.method_5667(), saved);


                        // Slots 0 and 1 get the pencil and pickaxe and the offhand the blueprint;
                        // the former contents now exist only in the saved record.
                        player.method_31548().method_5447(0, new class_1799(ModItems.PENCIL));
                        player.method_31548().method_5447(1, new class_1799(ModItems.PICKAXE));


                        player.method_6122(class_1268.field_5810, new class_1799(ModItems.BLUEPRINT));


                        player.field_7512.method_7623();
                    }
                } else {
                    // remove returns null for a player not in build mode, so a leave without an
                    // enter, or a second leave, changes nothing.
                    SavedInventory saved = savedInventories.remove(player.method_5667());
                    if (saved != null) {

                        player.method_31548().method_5447(0, saved.slot0);
                        player.method_31548().method_5447(1, saved.slot1);
                        player.method_6122(class_1268.field_5810, saved.offhand);


                        player.field_7512.method_7623();
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(BuildPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_2338 previewPos = payload.pos();
                int typeData = payload.typeIndex(); // Combined Size, Mode, Rotation, Material

                // The code packs size in the thousands, mode in the hundreds, rotation in the tens
                // and material in the units; 4310 gives size 4, mode 3, rotation 1, material 0
                // (wood), while 310 gives size 0, which becomes 3.
                int size = (typeData / 1000);
                if (size < 2) size = 3; // Default to size 3 when missing
                if (size > 5) return; // the client builds 3 to 5 wide

                int mode = (typeData / 100) % 10;
                int rotation = (typeData / 10) % 10;
                int matData = typeData % 10;
                boolean isWood = (matData == 0);
                class_2350 facing = class_2350.values()[payload.directionIndex()];

                class_3218 world = player.method_51469();

                // 计算这个原件实际占据的所有方块
                Set<class_2338> newPiece = getBuildTargets(previewPos, mode, rotation, facing, size);
                // The set is empty when mode is not 1 to 4, so nothing is charged or placed.
                if (newPiece.isEmpty()) return;

                // Because of the short-circuit, consumeMaterial runs only when the item sent
                // belongs to the chosen material's list, and creative players skip both checks.
                class_1792 item = class_7923.field_41178.method_10200(payload.itemId());
                // outside creative a piece costs one of its material's items, which the player must hold
                if (!player.method_68878() && !((isWood ? WOOD_MATERIALS : BRICK_MATERIALS).contains(item) && consumeMaterial(player, item))) return;

                // Block update flags, 19 in total, used for every block of the piece.
                int flags = 3 | 16;

                // 如果已有完全相同的原件，先剔除旧的
                builtPieces.removeIf(p -> p.equals(newPiece));

                for (class_2338 p : newPiece) {
                    // Each position gets the state that getStateForPos works out for its place in
                    // the piece, replacing whatever block was there.
                    world.method_8652(p, getStateForPos(p, previewPos, mode, facing, rotation, isWood, size), flags);
                }

                builtPieces.add(newPiece);
                // A rebuilt identical piece starts again at full health.
                pieceHealth.put(newPiece, isWood ? 2 : 4);
                pieceIsStone.put(newPiece, !isWood);
                pieceWorld.put(newPiece, world);

                // Players within 64 blocks of the preview position are told, except the builder.
                for (class_3222 p : PlayerLookup.around(world, previewPos, 64)) {
                    if (p != player) {
                        // 重点：将 Size 编码进 Mode 发回给其他客户端
                        int syncMode = mode + (size * 100);
                        // With size 4 and mode 1 the other clients receive 401; rotation and the
                        // facing ordinal are sent on their own.
                        ServerPlayNetworking.send(p, new SyncBuildPayload(previewPos, syncMode, rotation, facing.ordinal(), isWood));
                    }
                }
            });
        });

        // Each hit removes one health: a wood piece breaks on its second hit and brick on its
        // fourth. A piece with no health entry counts as full, so its first hit leaves max - 1.
        ServerPlayNetworking.registerGlobalReceiver(DestroyPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                class_2338 pos = payload.pos();

                Set<class_2338> hitPiece = getPieceAt(pos);
                if (hitPiece != null) {
                    boolean isStone = pieceIsStone.getOrDefault(hitPiece, false);
                    int maxHP = isStone ? 4 : 2;
                    int currentHP = pieceHealth.getOrDefault(hitPiece, maxHP) - 1;

                    // At zero the piece is destroyed and support is checked at once, so pieces
                    // resting on it join the collapse queue straight away.
                    if (currentHP <= 0) {
                        destroyPiece(world, hitPiece, isStone);
                        checkFloatingPieces(world); // 破坏瞬间就触发下落逻辑
                    } else {
                        pieceHealth.put(hitPiece, currentHP);
                        // Each nearby player gets one hit effect and one update per position, so a
                        // 3 by 3 floor sends 9 updates to each of them.
                        for (class_3222 p : PlayerLookup.around(world, pos, 64)) {
                            ServerPlayNetworking.send(p, new SyncEffectPayload(pos, isStone, false));
                            for (class_2338 piecePos : hitPiece) {
                                ServerPlayNetworking.send(p, new SyncPieceUpdatePayload(piecePos, currentHP, maxHP, false));
                            }
                        }
                    }
                }
            });
        });

        // Lets the blueprint clear one block at a time, but only a wall, floor or ramp kind of
        // block as isValidBuildBlock defines it.
        ServerPlayNetworking.registerGlobalReceiver(BlueprintDamagePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                class_2338 pos = payload.pos();
                class_2680 state = world.method_8320(pos);
                // only build blocks within reach (the client sends what its crosshair swept) that the player may change
                if (!isValidBuildBlock(state.method_26204()) || player.method_5836(1f).method_1022(class_243.method_24953(pos)) > 8 || !world.method_8505(player, pos)) return;

                // The state is saved before it is cleared so that destroyPiece or
                // ResetPiecePayload can restore it. The cleared position is then air, which fails
                // the check above, so the saved state is not replaced until a build block stands
                // there again.
                removedByBlueprint.put(pos, state);
                world.method_8650(pos, false);
                // World event 2001 is played with the removed state's raw id.
                world.method_20290(2001, pos, class_2248.method_9507(state));

                // 移除自然方块也要检查是否需要倒
                checkFloatingPieces(world);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(DamagePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                class_1297 target = world.method_8469(payload.entityId());
                // a rifle round deals 6 out to 100 blocks, a shotgun blast at most 8 pellets of 3 out to 20;
                // the distance between the two has room for the heights of the eye and the hit
                boolean rifle = player.method_6047().method_31574(ModItems.ASSAULT_RIFLE), shotgun = player.method_6047().method_31574(ModItems.PUMP_SHOTGUN);
                // Any other held item gives a limit of 0, so every positive damage value fails the
                // check and the packet does nothing. With the + 4 slack, the largest distance
                // allowed is 104 for the rifle and 24 for the shotgun.
                float maxDamage = rifle ? 6.0f : shotgun ? 24.0f : 0f;
                if (target instanceof class_1309 living && payload.damage() > 0 && payload.damage() <= maxDamage
                        && player.method_5739(living) <= (rifle ? 100 : 20) + 4) {
                    living.method_64397(world, player.method_48923().method_48802(player), payload.damage());
                    // 强制连打逻辑：将受伤锁定时间设为 0
                    if (rifle) {
                        living.field_6008 = 0;
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ConsumeAmmoPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (player == null || player.method_68878() || payload.amount() <= 0) return;
                class_1792 ammoItem = class_7923.field_41178.method_10200(payload.itemId());
                int remaining = payload.amount();
                // Takes up to amount from matching stacks in slot order; remaining ends as the
                // part that was not found. Asking for 10 with stacks of 4 and 20 takes 4 and then
                // 6, leaving 0.
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_31574(ammoItem)) {
                        int take = Math.min(stack.method_7947(), remaining);
                        stack.method_7934(take);
                        remaining -= take;
                        if (remaining <= 0) break;
                    }
                }
                // the bullets taken load the gun in hand, up to a full magazine
                class_1799 held = player.method_6047();
                int max = magazineSize(held);
                // Loading happens only when the bullet matches the held gun (medium for the rifle,
                // gunpowder for the shotgun), and it adds only the bullets actually taken. A rifle
                // at 25 that asked for 10 and found 8 gets min(30, 25 + 8) = 30.
                if (max > 0 && ammoItem == (held.method_31574(ModItems.ASSAULT_RIFLE) ? ModItems.MEDIUM_BULLET : ModItems.GUNPOWDER_BULLET)) {
                    int loaded = Math.min(max, getAmmo(held, max) + payload.amount() - remaining);
                    class_9279.method_57452(class_9334.field_49628, held, nbt -> nbt.method_10569("Ammo", loaded));
                }
            });
        });

        // Accepts any count from 0 up to the stored count, or up to the full magazine in creative.
        // It copies the existing custom data first so other keys survive and replaces only Ammo. A
        // rifle storing 12 accepts 11 but rejects 13 outside creative.
        ServerPlayNetworking.registerGlobalReceiver(UpdateGunStatePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_1799 held = player.method_6047();
                if (held.method_31574(ModItems.ASSAULT_RIFLE) || held.method_31574(ModItems.PUMP_SHOTGUN)) {
                    // a shot lowers the count; outside creative only ConsumeAmmoPayload's bullets raise it
                    int max = magazineSize(held);
                    if (payload.ammo() < 0 || payload.ammo() > (player.method_68878() ? max : getAmmo(held, max))) return;
                    class_2487 nbt = new class_2487();
                    class_9279 existing = held.method_58694(class_9334.field_49628);
                    if (existing != null) nbt.method_10543(existing.method_57461());
                    nbt.method_10569("Ammo", payload.ammo());
                    held.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                }
            });
        });

        // The world method_30002 returns is only a fallback; handleCollapseTick uses the world
        // stored for each piece.
        ServerTickEvents.END_SERVER_TICK.register(server -> handleCollapseTick(server.method_30002()));

        // Restores every blueprint-cleared, non-air state under the piece hit at pos, playing
        // world event 2005 and a sound from the restored state's sound group at volume 0.8 and
        // pitch 0.9 for each. The piece itself stays in builtPieces.
        ServerPlayNetworking.registerGlobalReceiver(ResetPiecePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3218 world = context.player().method_51469();
                class_2338 pos = payload.pos();
                Set<class_2338> hitPiece = getPieceAt(pos);
                if (hitPiece != null) {
                    List<class_2338> restored = new ArrayList<>();
                    for (class_2338 piecePos : hitPiece) {
                        class_2680 removed = removedByBlueprint.remove(piecePos);
                        if (removed != null && !removed.method_26215()) {
                            world.method_8652(piecePos, removed, 3);
                            restored.add(piecePos);
                        }
                    }
                    if (!restored.isEmpty()) {
                        for (class_2338 rPos : restored) {
                            class_2680 rState = world.method_8320(rPos);
                            world.method_20290(2005, rPos, 0);
                            world.method_8396(null, rPos, rState.method_26231().method_10598(), class_3419.field_15245, 0.8f, 0.9f);
                        }
                    }
                }
            });
        });
    }

    /**
     * Takes one item from the first matching stack in slot order and reports whether one was
     * found; on false the build request is dropped before anything is placed.
     */
    private boolean consumeMaterial(class_3222 player, class_1792 targetItem) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_31574(targetItem)) {
                stack.method_7934(1);
                player.method_31548().method_5431();
                player.field_7512.method_7623();
                return true;
            }
        }
        return false;
    }

    // the magazine sizes, as the client's maxArAmmo and maxShotgunAmmo; 0 for what is not a gun
    private static int magazineSize(class_1799 stack) {
        return stack.method_31574(ModItems.ASSAULT_RIFLE) ? 30 : stack.method_31574(ModItems.PUMP_SHOTGUN) ? 5 : 0;
    }

    // the gun's stored Ammo; a gun with none is full, as the client reads it
    private static int getAmmo(class_1799 gun, int max) {
        class_9279 data = gun.method_58694(class_9334.field_49628);
        // The default of max also covers data that has no Ammo key, so that reads as full as well.
        return data == null ? max : data.method_57461().method_68083("Ammo", max);
    }

    /**
     * Sends the break effect once, at whichever position the set's iterator gives first, then
     * clears every position and drops the piece from all five structures. An empty or null piece
     * is ignored before anything is sent.
     */
    private void destroyPiece(class_1937 world, Set<class_2338> piece, boolean isStone) {
        if (piece == null || piece.isEmpty()) return; // 基础防崩溃
        class_2338 uniquePos = piece.iterator().next();

        if (world instanceof class_3218 serverWorld) {
            for (class_3222 p : PlayerLookup.around(serverWorld, uniquePos, 64)) {
                ServerPlayNetworking.send(p, new SyncEffectPayload(uniquePos, isStone, true));
            }
        }
        for (class_2338 p : piece) {
            if (removedByBlueprint.containsKey(p)) {
                class_2680 original = removedByBlueprint.remove(p);
                // built where the blueprint had cleared a block: the piece's block goes and that block comes back
                if (isValidBuildBlock(world.method_8320(p).method_26204())) world.method_8652(p, original, 3);
            } else {
                // Positions with no blueprint record become air whatever block is there now.
                world.method_8652(p, class_2246.field_10124.method_9564(), 3);
            }
        }
        // Removal works by set equality, so the piece is found even when the caller holds a
        // different but equal set.
        builtPieces.remove(piece);
        pieceHealth.remove(piece);
        pieceIsStone.remove(piece);
        pieceWorld.remove(piece);
        collapsingPieces.remove(piece);
    }

    // 坐标命中检测：只要砍中原件里的任何一个方块，就返回整个原件集合
    private Set<class_2338> getPieceAt(class_2338 pos) {
        for (Set<class_2338> piece : builtPieces) {
            if (piece.contains(pos)) return piece;
        }
        return null;
    }

    // 轻量级方块类型过滤器
    private boolean isValidBuildBlock(class_2248 block) {
        return block == class_2246.field_10161 ||
                block == class_2246.field_10104 ||
                block instanceof class_2482 ||
                block instanceof class_2510;
    }

    /**
     * Seeds the stable set with grounded pieces, then keeps adding pieces that touch a stable
     * piece until a full pass adds none. A wall on a grounded floor joins in the first pass, and a
     * ramp on that wall joins in the same pass if it comes after the wall in the list, or in the
     * next one if not. What is left is queued for collapse; stable pieces already in the queue
     * stay there.
     */
    private void checkFloatingPieces(class_1937 world) {
        // only the pieces built in this world stand or fall on its blocks
        List<Set<class_2338>> pieces = builtPieces.stream().filter(p -> pieceWorld.get(p) == world).toList();
        Set<Set<class_2338>> stablePieces = new HashSet<>();
        for (Set<class_2338> piece : pieces) {
            if (isGrounded(piece, world)) stablePieces.add(piece);
        }
        boolean changed = true;
        while (changed) {
            changed = false;
            for (Set<class_2338> piece : pieces) {
                if (stablePieces.contains(piece)) continue;

                // 紧挨稳定原件的原件也算稳定
                if (isSupportedBy(piece, stablePieces, world)) {
                    stablePieces.add(piece);
                    changed = true;
                }
            }
        }
        for (Set<class_2338> piece : pieces) {
            if (!stablePieces.contains(piece)) {
                if (!collapsingPieces.contains(piece)) collapsingPieces.add(piece);
            }
        }
    }

    // 接地检测：原件必须紧贴非建筑的实心方块
    private boolean isGrounded(Set<class_2338> structure, class_1937 world) {
        for (class_2338 pos : structure) {
            // 该位置已是空气（已被移除）时不参与接地判断
            if (world.method_8320(pos).method_26215()) continue;

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;
                        class_2338 neighbor = pos.method_10069(x, y, z);
                        if (!structure.contains(neighbor)) {
                            class_2680 state = world.method_8320(neighbor);
                            // 只要贴着的不是空气、植物(草), 且不是原件或建筑类方块, 才叫稳固
                            if (!state.method_26215() && !state.method_45474() && getPieceAt(neighbor) == null && !isValidBuildBlock(state.method_26204())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    // 级联支撑检测：检查目标原件是否紧挨任一稳定原件
    private boolean isSupportedBy(Set<class_2338> target, Set<Set<class_2338>> stableSet, class_1937 world) {
        for (Set<class_2338> stablePiece : stableSet) {
            for (class_2338 p1 : target) {
                // 如果我是一块空气位置凭什么被别人支撑...
                if (world.method_8320(p1).method_26215()) continue;

                for (class_2338 p2 : stablePiece) {
                    // 对方要是空气，我也不能靠他，因为他塌了
                    if (world.method_8320(p2).method_26215()) continue;

                    if (Math.abs(p1.method_10263() - p2.method_10263()) <= 1 &&
                            Math.abs(p1.method_10264() - p2.method_10264()) <= 1 &&
                            Math.abs(p1.method_10260() - p2.method_10260()) <= 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Every third tick that the queue is non-empty, the queued piece with the lowest bottom y is
     * destroyed, and an empty piece ranks last through MAX_VALUE. Support is then checked again,
     * which may queue more pieces. With queued pieces whose bottoms are at 64 and 70, the one at
     * 64 goes first and the other three ticks later if it is still unsupported.
     */
    private void handleCollapseTick(class_3218 world) {
        if (collapsingPieces.isEmpty()) return;
        collapseTimer++;
        if (collapseTimer >= 3) {
            collapseTimer = 0;
            Set<class_2338> lowestPiece = collapsingPieces.stream()
                    .min((p1, p2) -> Integer.compare(
                            p1.stream().mapToInt(class_2382::method_10264).min().orElse(Integer.MAX_VALUE),
                            p2.stream().mapToInt(class_2382::method_10264).min().orElse(Integer.MAX_VALUE)
                    )).orElse(null);
            if (lowestPiece != null) {
                collapsingPieces.remove(lowestPiece);
                // 这里的 world 类型已经确定是 class_3218
                world = pieceWorld.getOrDefault(lowestPiece, world); // the piece falls in the world it was built in
                destroyPiece(world, lowestPiece, pieceIsStone.getOrDefault(lowestPiece, false));
                checkFloatingPieces(world);
            }
        }
    }

    /**
     * Turns the player's direction with method_10170 rotation times, then lays out size positions
     * per row around previewPos. For odd sizes the span runs -size/2 to size/2, so 3 gives -1..1
     * and 5 gives -2..2; for even sizes it shifts up by one, so 4 gives -1..2.
     */
    private Set<class_2338> getBuildTargets(class_2338 previewPos, int mode, int rotation, class_2350 playerDir, int size) {
        Set<class_2338> targets = new HashSet<>();
        class_2350 d = playerDir;
        for (int i = 0; i < rotation; i++) d = d.method_10170();

        int min = -(size / 2) + (size % 2 == 0 ? 1 : 0);
        int max = (size / 2);

        if (mode == 1) { // 墙壁：W 轴为水平，H 轴为垂直
            // The wall stands in front of the preview. For size 3 the offset is 2 either way,
            // while for size 4 it is 3 along a positive direction and 2 along a negative one. Rows
            // rise size blocks, running along x when d's axis is field_11051 and along z
            // otherwise.
            int forwardOffset = (d.method_10171() == class_2350.class_2352.field_11056) ? (size / 2 + 1) : Math.abs(min - 1);
            class_2338 base = previewPos.method_10079(d, forwardOffset);
            for (int y = 0; y < size; y++) {
                for (int x = min; x <= max; x++) {
                    targets.add(d.method_10166() == class_2350.class_2351.field_11051 ? base.method_10069(x, y, 0) : base.method_10069(0, y, x));
                }
            }
        } else if (mode == 2) { // 地板
            // A flat size by size square at the preview height.
            for (int x = min; x <= max; x++) {
                for (int z = min; z <= max; z++) {
                    targets.add(previewPos.method_10069(x, 0, z));
                }
            }
        } else if (mode == 3) { // 斜坡
            // Step s rises s blocks and moves forward along d. For size 4 the forward offsets are
            // -1..2 along a positive direction and -2..1 along a negative one, and for size 3 they
            // are -1..1 both ways.
            for (int s = 0; s < size; s++) {
                int forwardOffset = (d.method_10171() == class_2350.class_2352.field_11056) ? (min + s) : -(size / 2 - s);
                for (int side = min; side <= max; side++) {
                    targets.add(d.method_10166() == class_2350.class_2351.field_11051 ? previewPos.method_10079(d, forwardOffset).method_10086(s).method_10069(side, 0, 0) : previewPos.method_10079(d, forwardOffset).method_10086(s).method_10069(0, 0, side));
                }
            }
        } else if (mode == 4) { // 金字塔屋顶
            // Each position is raised by its distance to the nearest edge, so size 5 gives rings
            // at heights 0 and 1 around a single block at 2.
            for (int x = min; x <= max; x++) {
                for (int z = min; z <= max; z++) {
                    targets.add(previewPos.method_10069(x, Math.min(Math.min(x - min, max - x), Math.min(z - min, max - z)), z));
                }
            }
        }
        return targets;
    }

    /**
     * Floors become slabs of one type, and ramps become stairs facing d with one shape. Roof
     * positions become slabs on the top ring and stairs on lower rings, with a second shape at the
     * corners, and everything else, walls included, becomes the plain block for the material.
     */
    private class_2680 getStateForPos(class_2338 p, class_2338 previewPos, int mode, class_2350 baseDir, int rotation, boolean isWood, int size) {
        class_2248 stair = isWood ? class_2246.field_10563 : class_2246.field_10089;
        class_2350 d = baseDir;
        for (int i = 0; i < rotation; i++) d = d.method_10170();

        if (mode == 2) return (isWood ? class_2246.field_10119 : class_2246.field_10191).method_9564().method_11657(class_2482.field_11501, class_2771.field_12681);
        if (mode == 3) return stair.method_9564().method_11657(class_2510.field_11571, d).method_11657(class_2510.field_11565, class_2778.field_12710);
        if (mode == 4) {
            int min = -(size / 2) + (size % 2 == 0 ? 1 : 0);
            int max = (size / 2);
            int dx = p.method_10263() - previewPos.method_10263();
            int dz = p.method_10260() - previewPos.method_10260();
            int ring = p.method_10264() - previewPos.method_10264();
            // The top ring is (size - 1) / 2: the single centre block for size 5, and the 2 by 2
            // centre at height 1 for size 4.
            if (ring == (size - 1) / 2) return (isWood ? class_2246.field_10119 : class_2246.field_10191).method_9564().method_11657(class_2482.field_11501, class_2771.field_12681);

            // Marks which edges of its own ring the position lies on; for size 5 at ring 0, dx =
            // -2 and dz = -2 set both minX and minZ, which selects the first corner case.
            boolean minX = (dx == min + ring), maxX = (dx == max - ring), minZ = (dz == min + ring), maxZ = (dz == max - ring);
            if (minX && minZ) return stair.method_9564().method_11657(class_2510.field_11571, class_2350.field_11035).method_11657(class_2510.field_11565, class_2778.field_12708);
            if (maxX && minZ) return stair.method_9564().method_11657(class_2510.field_11571, class_2350.field_11039).method_11657(class_2510.field_11565, class_2778.field_12708);
            if (minX && maxZ) return stair.method_9564().method_11657(class_2510.field_11571, class_2350.field_11034).method_11657(class_2510.field_11565, class_2778.field_12708);
            if (maxX && maxZ) return stair.method_9564().method_11657(class_2510.field_11571, class_2350.field_11043).method_11657(class_2510.field_11565, class_2778.field_12708);
            if (minZ) return stair.method_9564().method_11657(class_2510.field_11571, class_2350.field_11035).method_11657(class_2510.field_11565, class_2778.field_12710);
            if (maxZ) return stair.method_9564().method_11657(class_2510.field_11571, class_2350.field_11043).method_11657(class_2510.field_11565, class_2778.field_12710);
            if (minX) return stair.method_9564().method_11657(class_2510.field_11571, class_2350.field_11034).method_11657(class_2510.field_11565, class_2778.field_12710);
            if (maxX) return stair.method_9564().method_11657(class_2510.field_11571, class_2350.field_11039).method_11657(class_2510.field_11565, class_2778.field_12710);
        }
        return (isWood ? class_2246.field_10161 : class_2246.field_10104).method_9564();
    }
}
