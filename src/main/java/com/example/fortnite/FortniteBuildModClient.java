/*
 * Client half of a building and gun mod: it registers key bindings, three network receivers, item,
 * block and entity callbacks, a HUD overlay and an end-of-tick handler that together run build
 * mode, gun firing and reloading, and a drag-to-select blueprint tool. Built pieces are stored as
 * sets of positions in builtPieces, with health and material kept in two maps keyed by the same
 * set; place and the SyncBuild receiver add entries, and destroyPiece removes a piece from all
 * three. Each tick runs in a fixed order: blueprint drag, muzzle flashes, aim and recoil, reload,
 * pickaxe hits, firing, a game-mode check, build keys, then preview and placement. getTargets
 * expands previewPos, mode, rotation and the configured size into the positions that canPlace,
 * place and renderPreview all share. Most state is static, so the callbacks, the tick handler and
 * renderPreview all read the same fields.
 */
package com.example.fortnite;

import com.example.fortnite.config.FortniteBuildConfig;
import com.example.fortnite.mixin.PlayerInventoryAccessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FortniteBuildModClient implements ClientModInitializer {
    /**
     * Set once in onInitializeClient. The tick handler checks it for null before calling
     * isValidBuildBlock through it, and renderPreview reaches getTargets and getState through it.
     */
    public static FortniteBuildModClient INSTANCE;
    /**
     * Eases toward 1 while aiming a gun (+0.3 per tick) and toward 0 otherwise (-0.4 per tick), so
     * 0 gives 0.3, 0.6, 0.9, 1.0 and release gives 0.6, 0.2, 0. lastAdsProgress is copied before
     * each update, so the pair always holds the previous and current tick values.
     */
    public static float adsProgress = 0f;
    public static float lastAdsProgress = 0f;

    
    /**
     * Ticks left in the current reload step: 60 for the rifle and 20 per shotgun shell. When it
     * reaches 0 inside the countdown branch, the reload completes. It is forced to 0 whenever
     * neither reload flag is set.
     */
    public static int reloadTimer = 0; 
    /**
     * Flash counters: shootAR sets 5 and shootShotgun sets 10. Each tick spawns one particle at
     * the muzzle point and decrements.
     */
    private int arFlashTicks = 0;
    private int shotgunFlashTicks = 0;
    /**
     * Rifle recoil in two stages. Each shot adds 2.0 to targetRecoil; each tick currentRecoil
     * moves 20% of the way toward it, then targetRecoil decays by 15%. Example: target 2.0 gives
     * current 0.4, pitch drops 0.4, and target falls to 1.7.
     */
    private float targetRecoil = 0f;
    private float currentRecoil = 0f;

    /**
     * Shotgun kick. Each tick pitch moves by 40% of what remains: 8.0 gives 3.2 with 4.8 left,
     * then 1.92 with 2.88 left. This continues until less than 0.01 remains, so the total
     * approaches 8.
     */
    private float sgRecoil = 0f;
    private float recoilVelocity = 0f;
    private float visualRecoil = 0f;
    private float lastVisualRecoil = 0f;
    /**
     * At most one of these is set at a time. The tick handler clears both when the held item no
     * longer matches reloadingStack, when the player holds a building item or the other gun, or
     * when a shot is fired.
     */
    private boolean isReloadingAR = false;
    private boolean isReloadingSG = false;
    /**
     * Ticks until the next shot may fire: 4 after a rifle shot, 20 after a shotgun shot, and 10
     * after an empty click.
     */
    private int shotDelay = 0;
    /**
     * Set to 5 on a dry fire. A click plays when it reads 5 and again at 2, so each dry fire gives
     * two clicks.
     */
    private int emptyClickTimer = 0;
    /**
     * Item taken by the last consumeMaterial call. place sends its raw registry id, or -1 when
     * nothing was taken (the method_68878 path never sets it), and the tick handler clears it
     * after each placement.
     */
    private static net.minecraft.class_1792 lastConsumedItem = null;

    /**
     * NONE until a piece key is pressed. The ordinal is packed into place's typeIndex, matches the
     * modeVal codes 1 to 4 in getTargetsForSync, and picks the highlighted slot in renderUI.
     */
    private static Mode mode = Mode.NONE;
    /**
     * Switched between WOOD and BRICK by using the pencil in build mode. It picks the blocks in
     * getState, the material list in hasMaterial and consumeMaterial, and the starting health in
     * place.
     */
    private static Material mat = Material.WOOD;
    public static boolean buildMode = false;
    /**
     * Origin of the snapped build cell, or null when there is nothing to preview. canPlace is
     * recomputed with it on every updatePreview call and drives the preview colour.
     */
    public static class_2338 previewPos;
    public static boolean canPlace;
    /**
     * Number of quarter turns, 0 to 3, applied to the player's facing with repeated method_10170
     * calls in getTargets, getState and getTargetsForSync.
     */
    private static int rotation = 0;

    /**
     * Accepts exactly the block kinds getState can produce: the two plank blocks field_10161 and
     * field_10104, and any class_2482 or class_2510 block. The callbacks and the tick handler use
     * it to decide whether a targeted block can belong to a built piece.
     */
    private boolean isValidBuildBlock(net.minecraft.class_2248 b) {
        return b == net.minecraft.class_2246.field_10161 || b == net.minecraft.class_2246.field_10104 || b instanceof net.minecraft.class_2482 || b instanceof net.minecraft.class_2510;
    }

    /**
     * Reads the "Ammo" key from the stack's field_49628 component. A missing component or key
     * counts as a full magazine, so a new gun starts at max. Non-digits are stripped before
     * parsing, so a minus sign is dropped and the result is never negative. Any parse failure also
     * returns max.
     */
    private int getAmmo(class_1799 s, int max) {
        net.minecraft.class_9279 n = s.method_58694(net.minecraft.class_9334.field_49628);
        if (n == null || !n.method_57461().method_10545("Ammo")) return max;
        try { 
            Object obj = n.method_57461().method_10580("Ammo");
            if (obj == null) return max;
            return Integer.parseInt(obj.toString().replaceAll("[^0-9]", "")); 
        } catch (Exception e) { return max; }
    }

    /**
     * Copies any existing component data so other keys survive, overwrites "Ammo", and stores it
     * back on the stack so the HUD updates at once. It then reports the new count to the server.
     */
    private void setAmmoClient(class_1799 s, int ammo) {
        net.minecraft.class_2487 nbt = new net.minecraft.class_2487();
        net.minecraft.class_9279 ex = s.method_58694(net.minecraft.class_9334.field_49628);
        if (ex != null) {
            nbt.method_10543(ex.method_57461());
        }
        nbt.method_10569("Ammo", ammo);
        s.method_57379(net.minecraft.class_9334.field_49628, net.minecraft.class_9279.method_57456(nbt));
        ClientPlayNetworking.send(new UpdateGunStatePayload(ammo));
    }

    /**
     * Looks the id up under the "minecraft" namespace in field_41172 and plays it on the player
     * only when the lookup returns non-null. A null player is ignored.
     */
    public static void playSoundSafe(net.minecraft.class_1657 player, String soundId, float volume, float pitch) {
        if (player == null) return;
        net.minecraft.class_3414 s = net.minecraft.class_7923.field_41172.method_63535(net.minecraft.class_2960.method_60655("minecraft", soundId));
        if (s != null) player.method_5783(s, volume, pitch);
    }

    /**
     * Chooses among four sound ids from the two flags, for example a stone piece that is not
     * breaking gives "block.stone.hit". pos is not used.
     */
    private void playBlockSound(net.minecraft.class_1657 p, class_2338 pos, boolean isStone, boolean isBreak) {
        String s = isStone ? (isBreak ? "block.stone.break" : "block.stone.hit") : (isBreak ? "block.wood.break" : "block.wood.hit");
        playSoundSafe(p, s, 1.0f, 1.0f);
    }

    /**
     * Fires world event 2001 at pos with the raw state id of the brick plank when isStone is true,
     * and of the wood plank otherwise. It does nothing before a world exists.
     */
    public static void addParticles(class_2338 pos, boolean isStone) {
        net.minecraft.class_310 c = net.minecraft.class_310.method_1551();
        if (c.field_1687 == null) return;
        net.minecraft.class_2680 state = isStone ? net.minecraft.class_2246.field_10104.method_9564() : net.minecraft.class_2246.field_10161.method_9564();
        c.field_1687.method_20290(2001, pos, net.minecraft.class_2248.method_9507(state));
    }

    /**
     * Finds a piece's material with an exact key lookup first. If that misses, it takes the value
     * of the first stored piece that shares any block with tp. An empty or null set, or no match
     * at all, counts as wood.
     */
    private boolean isStonePieceSafe(Set<class_2338> tp) {
        if (tp == null || tp.isEmpty()) return false;
        if (pieceIsStone.containsKey(tp)) return pieceIsStone.get(tp);
        for (class_2338 p : tp) for (var e : pieceIsStone.entrySet()) if (e.getKey().contains(p)) return e.getValue();
        return false;
    }

    /**
     * Sums the stack sizes of every slot holding item i, across the whole inventory as reported by
     * method_5439.
     */
    private int getAmmoCount(net.minecraft.class_1657 p, net.minecraft.class_1792 i) {
        int c = 0;
        for (int j = 0; j < p.method_31548().method_5439(); j++) if (p.method_31548().method_5438(j).method_31574(i)) c += p.method_31548().method_5438(j).method_7947();
        return c;
    }

    /**
     * Only sends the raw registry id and amount to the server, and only when method_68878 is
     * false. The local inventory is not changed here, so getAmmoCount keeps returning the old
     * total until the server updates the inventory.
     */
    private void consumeAmmoAmount(net.minecraft.class_1657 p, net.minecraft.class_1792 i, int a) {
        if (!p.method_68878()) { 
            ClientPlayNetworking.send(new ConsumeAmmoPayload(net.minecraft.class_7923.field_41178.method_10206(i), a)); 
        }
    }

    /**
     * The ordinal order matters: WALL=1, FLOOR=2, STAIR=3 and ROOF=4 are the modeVal codes
     * getTargetsForSync expects, and renderUI highlights slot ordinal-1, so NONE highlights
     * nothing.
     */
    @Environment(EnvType.CLIENT)
    enum Mode { NONE, WALL, FLOOR, STAIR, ROOF }
    @Environment(EnvType.CLIENT)
    enum Material { WOOD, BRICK }

    
    /**
     * Rises by 0.1 per tick while a gun is held and stops once it reaches 1. It resets to 0 as
     * soon as neither gun is held.
     */
    private float equipProgress = 0f; 

    /**
     * Magazine sizes. getAmmo also falls back to these values when a stack has no stored count.
     */
    private int maxArAmmo = 30;
    private int maxShotgunAmmo = 5;

    
    /**
     * Each piece is the set of positions it occupies. The sets are never changed after being
     * stored, which keeps their hashes stable as keys in the two maps below. A position may lie in
     * several pieces, and lookups take the first match in list order.
     */
    private static List<Set<class_2338>> builtPieces = new ArrayList<>();
    /**
     * Hits left: 2 for wood and 4 for brick when a piece is added. Only the pickaxe path in the
     * tick handler lowers it.
     */
    private static Map<Set<class_2338>, Integer> pieceHealth = new HashMap<>();
    private static Map<Set<class_2338>, Boolean> pieceIsStone = new HashMap<>();

    
    /**
     * Blocks collected during one held-attack drag with the blueprint. Insertion order is kept and
     * repeats are dropped, so each block is sent once per drag.
     */
    private static final java.util.LinkedHashSet<class_2338> blueprintSelection = new java.util.LinkedHashSet<>();
    /**
     * Block to outline when not dragging: the valid build block under the crosshair, or null.
     * renderPreview uses it.
     */
    private static class_2338 blueprintTarget = null; 
    /**
     * True between the first tick of a blueprint drag and its release. It also decides whether
     * renderPreview shows the selection or the single target.
     */
    private static boolean attackWasHeld = false;

    /**
     * Assigned in onInitializeClient. The tick handler reads them, so the handler depends on
     * registration having run first.
     */
    private class_304 keyZ, keyX, keyC, keyV, rotateKey, tabKey, reloadKey;

    
    
    /**
     * Linear scan that returns the first piece containing pos, or null. With overlapping pieces
     * the answer depends on list order.
     */
    private Set<class_2338> getPieceAt(class_2338 pos) {
        for (Set<class_2338> pc : builtPieces) if (pc.contains(pos)) return pc;
        return null;
    }

    /**
     * Compares by identity, so only other set instances count. A block counts as shared when any
     * other piece also contains it.
     */
    private boolean isBlockShared(class_2338 pos, Set<class_2338> ex) {
        for (Set<class_2338> pc : builtPieces) {
            if (pc != ex && pc.contains(pos)) return true;
        }
        return false;
    }

    @Override
    public void onInitializeClient() {
        INSTANCE = this;
        // Loaded before anything below reads FortniteBuildConfig, including the build size and the
        // HUD and preview flags.
        FortniteBuildConfig.load();

        
        
        // All bindings below are grouped under this category id.
        class_304.class_11900 fortniteCategory = class_304.class_11900.method_74698(net.minecraft.class_2960.method_60655("fortnitebuildmod", "categories"));

        // Z, X, C and V each select a piece type and also enter build mode. See the tick handler.
        keyZ = KeyBindingHelper.registerKeyBinding(new class_304("key.fortnitebuildmod.01_wall", class_3675.class_307.field_1668, GLFW.GLFW_KEY_Z, fortniteCategory));
        keyX = KeyBindingHelper.registerKeyBinding(new class_304("key.fortnitebuildmod.02_floor", class_3675.class_307.field_1668, GLFW.GLFW_KEY_X, fortniteCategory));
        keyC = KeyBindingHelper.registerKeyBinding(new class_304("key.fortnitebuildmod.03_stair", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, fortniteCategory));
        keyV = KeyBindingHelper.registerKeyBinding(new class_304("key.fortnitebuildmod.04_roof", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, fortniteCategory));
        // Rotate and reload both default to R. The tick handler reads only rotateKey and treats a
        // press as reload outside build mode and as rotate inside it.
        rotateKey = KeyBindingHelper.registerKeyBinding(new class_304("key.fortnitebuildmod.05_rotate", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, fortniteCategory));
        tabKey = KeyBindingHelper.registerKeyBinding(new class_304("key.fortnitebuildmod.06_toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_TAB, fortniteCategory));
        // Presses on this binding are drained every tick without effect.
        reloadKey = KeyBindingHelper.registerKeyBinding(new class_304("key.fortnitebuildmod.08_reload", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, fortniteCategory));

        EntityRendererRegistry.register(ModEntities.CHUG_SPLASH, net.minecraft.class_953::new);

        // Each receiver defers its work to the client thread through execute, so it can safely
        // change builtPieces and the maps that the tick handler and renderer use.
        ClientPlayNetworking.registerGlobalReceiver(FortniteBuildMod.SyncBuildPayload.ID, (pl, ctx) -> { ctx.client().execute(() -> {  
            // mode() carries size * 100 + piece type
            int modeVal = pl.mode() % 100; int size = pl.mode() / 100; if (size < 3) size = 3;
            // Example: mode() 302 gives size 3 and modeVal 2, a floor. A size below 3 is raised to
            // 3. The direction comes from values()[dirId()], which must be a valid ordinal.
            Set<class_2338> np = getTargetsForSync(pl.previewPos(), modeVal, pl.rotation(), net.minecraft.class_2350.values()[pl.dirId()], size);
            
            
            // Drops a piece with the same blocks so the list holds one entry per set. The map puts
            // below then replace that set's health and material.
            builtPieces.removeIf(p -> p.equals(np)); 
            
            builtPieces.add(np); 
            // Health follows the wood flag: 2 hits for wood and 4 for brick, the same values place
            // uses.
            pieceHealth.put(np, pl.isWood() ? 2 : 4); 
            pieceIsStone.put(np, !pl.isWood());
        }); });
        // A break effect plays the break sound and removes the piece only when getPieceAt finds a
        // tracked piece at pl.pos(). A non-break effect just plays the hit sound.
        ClientPlayNetworking.registerGlobalReceiver(FortniteBuildMod.SyncEffectPayload.ID, (pl, ctx) -> { ctx.client().execute(() -> { if (pl.isBreak()) { Set<class_2338> tp = getPieceAt(pl.pos()); if (tp != null) { if (ctx.client().field_1724 != null) playBlockSound(ctx.client().field_1724, pl.pos(), pl.isStone(), true); destroyPiece(ctx.client().field_1687, tp, pl.isStone(), ctx.client().field_1724); } } else if (ctx.client().field_1724 != null) playBlockSound(ctx.client().field_1724, pl.pos(), pl.isStone(), false); }); });
        // Sets the overlay only for pl.pos(), keyed by its hashCode. Progress is 10 -
        // (int)(hp/maxHp*10), clamped to 0..9: hp 3 of 4 gives 10-7=3, and hp 1 of 4 gives 8.
        ClientPlayNetworking.registerGlobalReceiver(FortniteBuildMod.SyncPieceUpdatePayload.ID, (pl, ctx) -> { ctx.client().execute(() -> { if (!pl.destroyed()) { int pr = Math.max(0, Math.min(9, 10 - (int)((pl.hp() / (float)pl.maxHp()) * 10.0f))); net.minecraft.class_310.method_1551().field_1769.method_8569(pl.pos().hashCode(), pl.pos(), pr); } }); });

        
        // Returns field_5811 for everything it does not handle, so other item uses are left
        // unchanged.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            net.minecraft.class_1799 stack = player.method_5998(hand);
            
            
            // Using the blueprint in the main hand on a tracked piece asks the server to reset
            // that piece.
            if (hand == net.minecraft.class_1268.field_5808 && stack.method_31574(ModItems.BLUEPRINT)) {
                if (world.method_8608()) {
                    net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
                    net.minecraft.class_239 hitTarget = mc.field_1765;
                    if (hitTarget instanceof net.minecraft.class_3965 blockHit) {
                        net.minecraft.class_2338 pos = blockHit.method_17777();
                        net.minecraft.class_2680 bs = world.method_8320(pos);
                        
                        // Both checks are needed: the block must be a build block kind and also
                        // belong to a tracked piece, so ordinary planks or stairs are left alone.
                        if (isValidBuildBlock(bs.method_26204()) && getPieceAt(pos) != null) {
                            
                            // Proceeds only when method_7904 reports false for the blueprint, then
                            // sets 10 with method_62835. This limits how fast resets can be sent,
                            // even though field_5812 is returned either way.
                            if (!player.method_7357().method_7904(new net.minecraft.class_1799(ModItems.BLUEPRINT))) {
                                player.method_7357().method_62835(new net.minecraft.class_1799(ModItems.BLUEPRINT), 10);
                                player.method_6104(hand); 
                                ClientPlayNetworking.send(new ResetPiecePayload(pos));
                            }
                            return net.minecraft.class_1269.field_5812;
                        }
                    }
                }
                
                
                // Every other blueprint use in the main hand, including a miss or a server-side
                // call, returns field_5814.
                return net.minecraft.class_1269.field_5814;
            }
            
            // An off-hand use while the main hand holds the blueprint also returns field_5814.
            if (hand == net.minecraft.class_1268.field_5810 && player.method_6047().method_31574(ModItems.BLUEPRINT)) {
                return net.minecraft.class_1269.field_5814;
            }

            
            // Each use in build mode with the pencil switches WOOD and BRICK and shows the new
            // name as an overlay message.
            if (buildMode && hand == net.minecraft.class_1268.field_5808 && stack.method_31574(ModItems.PENCIL)) { 
                if (world.method_8608()) {
                    mat = (mat == Material.WOOD) ? Material.BRICK : Material.WOOD; 
                    player.method_7353(net.minecraft.class_2561.method_43469("message.fortnitebuildmod.material", mat.name()), true);
                    playSoundSafe(player, "ui.button.click", 1.0f, 1.0f);
                }
                return net.minecraft.class_1269.field_5812;
            }
            // In build mode, pencil or pickaxe uses that were not handled above return field_5814.
            if (buildMode && (stack.method_31574(ModItems.PENCIL) || stack.method_31574(ModItems.PICKAXE))) return net.minecraft.class_1269.field_5814;
            return net.minecraft.class_1269.field_5811;
        });

        // Only main-hand attacks are handled; other hands get field_5811.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (hand != net.minecraft.class_1268.field_5808) return net.minecraft.class_1269.field_5811;
            net.minecraft.class_1799 stack = player.method_5998(hand);
            
            
            // Outside build mode, the blueprint's left click calls method_2925 and returns
            // field_5814, so its drag selection in the tick handler is the only effect of
            // attacking.
            if (!buildMode && stack.method_31574(ModItems.BLUEPRINT)) {
                if (world.method_8608() && net.minecraft.class_310.method_1551().field_1761 != null) {
                    net.minecraft.class_310.method_1551().field_1761.method_2925();
                }
                return net.minecraft.class_1269.field_5814;
            }

            // Guns and the pencil return field_5814 on any block. Guns fire from the tick handler
            // instead.
            if (stack.method_31574(ModItems.ASSAULT_RIFLE) || stack.method_31574(ModItems.PUMP_SHOTGUN) || stack.method_31574(ModItems.PENCIL)) return net.minecraft.class_1269.field_5814;
            
            net.minecraft.class_2680 state = world.method_8320(pos);
            // Tracked piece blocks react to the pickaxe only. Any other item returns field_5814 on
            // them, while untracked blocks fall through to field_5811.
            if (isValidBuildBlock(state.method_26204()) && getPieceAt(pos) != null) {
                
                if (stack.method_31574(ModItems.PICKAXE)) {
                    if (world.method_8608()) {
                        if (net.minecraft.class_310.method_1551().field_1761 != null) net.minecraft.class_310.method_1551().field_1761.method_2925();
                        
                        // Sends DestroyPayload only when method_7904 is false for the pickaxe,
                        // then sets 10, so holding attack sends at most one hit per gate. The tick
                        // handler's pickaxe path checks the same gate.
                        if (!player.method_7357().method_7904(new net.minecraft.class_1799(ModItems.PICKAXE))) {
                            player.method_7357().method_62835(new net.minecraft.class_1799(ModItems.PICKAXE), 10);
                            player.method_6104(net.minecraft.class_1268.field_5808);
                            ClientPlayNetworking.send(new DestroyPayload(pos));
                        }
                    }
                    return net.minecraft.class_1269.field_21466;
                }
                return net.minecraft.class_1269.field_5814;
            }
            return net.minecraft.class_1269.field_5811;
        });

        // Draws the gun crosshair, the ammo line and, when enabled, the build bar.
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            net.minecraft.class_310 c = net.minecraft.class_310.method_1551();
            // Nothing is drawn without a player or while field_1842 is set.
            if (c.field_1724 == null || c.field_1690.field_1842) return;
            class_1799 held = c.field_1724.method_6047(); boolean isAR = held.method_31574(ModItems.ASSAULT_RIFLE); boolean isPump = held.method_31574(ModItems.PUMP_SHOTGUN);
            // Screen centre in scaled pixels. Both the crosshair origin and the out-of-ammo text
            // use it.
            int cx = c.method_22683().method_4486() / 2; int cy = c.method_22683().method_4502() / 2;
            
            // The crosshair is skipped in the field_26666 camera view, in build mode and when no
            // gun is held.
            boolean isFrontView = c.field_1690.method_31044() == net.minecraft.class_5498.field_26666;
            
            if ((isAR || isPump) && !buildMode && !isFrontView) {
                // When aiming, the colour drops from alpha 0xFF to 0xAA.
                boolean isAiming = c.field_1690.field_1904.method_1434(); int color = isAiming ? 0xAAFFFFFF : 0xFFFFFFFF; 
                context.method_51448().pushMatrix();
                
                
                // The origin moves to the screen centre and everything is drawn at half scale, so
                // the sizes below are in half pixels.
                context.method_51448().translate(cx, cy);
                context.method_51448().scale(0.5f, 0.5f);
                
                if (isAR) {
                    // The player counts as moving if any of the four input flags is set or
                    // method_37268 of the velocity exceeds 0.0009.
                    boolean isMoving = c.field_1724.field_3913.field_54155.comp_3159() || c.field_1724.field_3913.field_54155.comp_3160() || c.field_1724.field_3913.field_54155.comp_3161() || c.field_1724.field_3913.field_54155.comp_3162() || c.field_1724.method_18798().method_37268() > 0.0009;
                    // The gap is 8 when not aiming, 6 when aiming while moving and 0 when aiming
                    // still. Arms are 8 long, or 4 while aiming.
                    int gap = 8; if (isAiming) gap = isMoving ? 6 : 0;
                    int len = isAiming ? 4 : 8; int w = 1;
                    context.method_25294(-w, -gap - len, w, -gap, color); context.method_25294(-w, gap, w, gap + len, color);
                    context.method_25294(-gap - len, -w, -gap, w, color); context.method_25294(gap, -w, gap + len, w, color);
                }
                else if (isPump) { int size = isAiming ? 18 : 26; int w = 2; context.method_25294(-size, -size, size, -size + w, color); context.method_25294(-size, size - w, size, size, color); context.method_25294(-size, -size, -size + w, size, color); context.method_25294(size - w, -size, size, size, color); }
                
                context.method_51448().popMatrix();
            }
            String ammoText = ""; boolean noAmmoAtAll = false;
            // getAmmo is read again for the empty check. The line turns red only when the magazine
            // is empty and no reserve rounds of the matching item remain.
            if (isAR) { ammoText = getAmmo(held, maxArAmmo) + " / " + maxArAmmo; if (getAmmo(held, maxArAmmo) <= 0 && getAmmoCount(c.field_1724, ModItems.MEDIUM_BULLET) <= 0) noAmmoAtAll = true; }
            else if (isPump) { ammoText = getAmmo(held, maxShotgunAmmo) + " / " + maxShotgunAmmo; if (getAmmo(held, maxShotgunAmmo) <= 0 && getAmmoCount(c.field_1724, ModItems.GUNPOWDER_BULLET) <= 0) noAmmoAtAll = true; }
            // The count sits 10 pixels from the left and 20 above the bottom. "OUT OF AMMO" is
            // centred horizontally 20 pixels below the screen centre.
            if (!ammoText.isEmpty()) { int textColor = noAmmoAtAll ? 0xFFFF0000 : 0xFFFFFFFF; context.method_25303(c.field_1772, ammoText, 10, c.method_22683().method_4502() - 20, textColor); if (noAmmoAtAll) { context.method_25303(c.field_1772, "OUT OF AMMO", cx - c.field_1772.method_1727("OUT OF AMMO")/2, cy + 20, 0xFFFF0000); } }
            // renderUI runs whether or not a gun is held. It is switched only by the config flag.
            if (FortniteBuildConfig.showBuildUI) renderUI(context);
        });

        // Attacking an entity with either gun returns field_5814, so only the raycast in shootAR
        // and shootShotgun deals damage.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            net.minecraft.class_1799 stack = player.method_5998(hand);
            return (stack.method_31574(ModItems.ASSAULT_RIFLE) || stack.method_31574(ModItems.PUMP_SHOTGUN)) ? net.minecraft.class_1269.field_5814 : net.minecraft.class_1269.field_5811;
        });

        // Runs once per client tick. The early returns further down skip build handling but never
        // the gun logic above them.
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            if (client.field_1724 == null) return;
            class_1799 heldMain = client.field_1724.method_6047();
            // Blueprint drag: pressing attack over a valid build block starts a selection, moving
            // adds each hovered block, and release sends one BlueprintDamagePayload per selected
            // block.
            if (heldMain.method_31574(ModItems.BLUEPRINT) && client.field_1687 != null && INSTANCE != null) {
                net.minecraft.class_2338 currentLook = null;
                net.minecraft.class_239 hitTarget = client.field_1765;
                if (hitTarget instanceof net.minecraft.class_3965 blockHit) {
                    net.minecraft.class_2338 hitPos = blockHit.method_17777();
                    net.minecraft.class_2680 bs = client.field_1687.method_8320(hitPos);
                    if (INSTANCE.isValidBuildBlock(bs.method_26204())) {
                        currentLook = hitPos;
                    }
                }

                
                // Raw GLFW left-button state is ORed with the attack binding, so the drag is seen
                // even when the binding is not left click.
                long window = client.method_22683().method_4490();
                boolean attackDown = org.lwjgl.glfw.GLFW.glfwGetMouseButton(window, org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_1) == 1 || client.field_1690.field_1886.method_1434();

                // holding attack drags a selection over blocks; releasing sends it
                if (attackDown && currentLook != null) {
                    // First tick of a drag: the old selection is cleared and a harp note plays
                    // once.
                    if (!attackWasHeld) {
                        blueprintSelection.clear();
                        playSoundSafe(client.field_1724, "block.note_block.harp", 0.3f, 1.8f);
                        attackWasHeld = true;
                    }
                    // Looking away from build blocks while held adds nothing but does not end the
                    // drag.
                    blueprintSelection.add(currentLook);
                    blueprintTarget = currentLook;
                } else if (!attackDown && attackWasHeld) {
                    
                    // On release, the arm swings and the payloads go out in drag order, but only
                    // if something was selected.
                    if (!blueprintSelection.isEmpty()) {
                        client.field_1724.method_6104(net.minecraft.class_1268.field_5808);
                        for (net.minecraft.class_2338 sel : blueprintSelection) {
                            ClientPlayNetworking.send(new BlueprintDamagePayload(sel));
                        }
                        blueprintSelection.clear();
                    }
                    blueprintTarget = null;
                    attackWasHeld = false;
                } else if (!attackDown) {
                    
                    // Idle with the blueprint: the hover block becomes the outline target and any
                    // leftover state is reset.
                    blueprintSelection.clear();
                    attackWasHeld = false;
                    blueprintTarget = currentLook;
                }
            } else if (!heldMain.method_31574(ModItems.BLUEPRINT)) {
                // Switching away from the blueprint clears the outline and drag flag.
                // blueprintSelection is left as it was, but renderPreview ignores it once
                // attackWasHeld is false.
                blueprintTarget = null;
                attackWasHeld = false;
            }

            // Muzzle point: 0.7 along the look vector and 0.3 along the right vector (look
            // combined with (0,1,0), then method_1029). shootAR uses the same offsets.
            lastAdsProgress = adsProgress; net.minecraft.class_243 look = client.field_1724.method_5663(); net.minecraft.class_243 right = look.method_1036(new net.minecraft.class_243(0, 1, 0)).method_1029(); net.minecraft.class_243 start = client.field_1724.method_5836(1f); net.minecraft.class_243 muzzlePos = start.method_1019(look.method_1021(0.7)).method_1019(right.method_1021(0.3));
            // Each tick spawns one flash particle per active counter, with a small upward
            // velocity.
            if (arFlashTicks > 0) { client.field_1713.method_3056(net.minecraft.class_2398.field_11251, muzzlePos.field_1352, muzzlePos.field_1351, muzzlePos.field_1350, 0, 0.05, 0); arFlashTicks--; }
            if (shotgunFlashTicks > 0) { client.field_1713.method_3056(net.minecraft.class_2398.field_11237, muzzlePos.field_1352, muzzlePos.field_1351, muzzlePos.field_1350, 0, 0.1, 0); shotgunFlashTicks--; }
            
            boolean isAiming = client.field_1690.field_1904.method_1434() && (client.field_1724.method_6047().method_31574(ModItems.ASSAULT_RIFLE) || client.field_1724.method_6047().method_31574(ModItems.PUMP_SHOTGUN));
            // Aiming counts only while the field_1904 binding is held with a gun in the main hand.
            if (isAiming) adsProgress = Math.min(1f, adsProgress + 0.3f); else adsProgress = Math.max(0f, adsProgress - 0.4f);
            class_1799 held = client.field_1724.method_6047();
            // lastRecoil is kept so that only this tick's change is applied to pitch, not the
            // whole accumulated value.
            float lastRecoil = currentRecoil; currentRecoil += (targetRecoil - currentRecoil) * 0.2f; targetRecoil *= 0.85f;
            // Upward change is applied fully. On the way back, the change is scaled by 0.1, so
            // pitch recovers only a tenth of the climb. Below 0.001 recoil snaps to 0 to stop
            // drift.
            if (currentRecoil > 0.001f) { float delta = currentRecoil - lastRecoil; if (delta < 0) delta *= 0.1f; client.field_1724.method_36457(client.field_1724.method_36455() - delta); } else { currentRecoil = 0f; }
            if (sgRecoil > 0.01f) { float move = sgRecoil * 0.4f; client.field_1724.method_36457(client.field_1724.method_36455() - move); sgRecoil -= move; }
            boolean isAR = held.method_31574(ModItems.ASSAULT_RIFLE); boolean isSG = held.method_31574(ModItems.PUMP_SHOTGUN);
            // Holding any item in tag field_15537, or one of three listed items, counts as
            // building. This blocks reloading and firing.
            boolean isBuilding = held.method_31573(net.minecraft.class_3489.field_15537) || held.method_31574(net.minecraft.class_1802.field_20412) || held.method_31574(net.minecraft.class_1802.field_20391) || held.method_31574(net.minecraft.class_1802.field_20390);
            if (!isAR && !isSG) equipProgress = 0.0f; else if (equipProgress < 1.0f) equipProgress += 0.1f;
            // Switching to a different item during a reload cancels it by comparing the held item
            // to the item of reloadingStack.
            if (shotDelay > 0) shotDelay--; if (reloadingStack != null && !held.method_31574(reloadingStack.method_7909())) { isReloadingAR = false; isReloadingSG = false; reloadTimer = 0; reloadingStack = null; }
            if (reloadTimer > 0) {
                // During a reload, method_3215 is called on the main hand every tick.
                reloadTimer--; if (isReloadingAR || isReloadingSG) client.field_1773.field_4012.method_3215(net.minecraft.class_1268.field_5808);
                if (reloadTimer == 0) {
                    if (isReloadingAR) {
                        int cAmmo = getAmmo(held, maxArAmmo); int req = maxArAmmo - cAmmo;
                        // The rifle fills up to the missing amount, or to the reserve if that is
                        // smaller. Example: 12 in the magazine and 10 rounds held gives req 18 and
                        // toReload 10, so the magazine ends at 22.
                        int toReload = Math.min(req, client.field_1724.method_68878() ? req : getAmmoCount(client.field_1724, ModItems.MEDIUM_BULLET));
                        if (toReload > 0) { consumeAmmoAmount(client.field_1724, ModItems.MEDIUM_BULLET, toReload); setAmmoClient(held, cAmmo + toReload); playSoundSafe(client.field_1724, "block.note_block.chime", 1.0f, 2.0f); }
                        isReloadingAR = false; reloadingStack = null;
                    } else if (isReloadingSG) {
                        // shotgun reloads one shell per cycle
                        int cAmmo = getAmmo(held, maxShotgunAmmo);
                        // One shell is loaded per 20-tick step, and only while reserve remains
                        // (always when method_68878 is true) and the tube is not full.
                        if ((client.field_1724.method_68878() ? 1 : getAmmoCount(client.field_1724, ModItems.GUNPOWDER_BULLET)) > 0 && cAmmo < maxShotgunAmmo) {
                            consumeAmmoAmount(client.field_1724, ModItems.GUNPOWDER_BULLET, 1); setAmmoClient(held, cAmmo + 1); playSoundSafe(client.field_1724, "block.lever.click", 1.0f, 1.2f);
                            // If another shell fits and reserve remains, the step repeats: from 2
                            // of 5, three steps take 60 ticks. Otherwise the reload ends with a
                            // chime.
                            if (cAmmo + 1 < maxShotgunAmmo && (client.field_1724.method_68878() || getAmmoCount(client.field_1724, ModItems.GUNPOWDER_BULLET) > 0)) { reloadTimer = 20; client.field_1724.method_7357().method_62835(new net.minecraft.class_1799(ModItems.PUMP_SHOTGUN), 20); } 
                            else { isReloadingSG = false; reloadingStack = null; playSoundSafe(client.field_1724, "block.note_block.chime", 1.0f, 2.0f); }
                        } else { isReloadingSG = false; reloadingStack = null; }
                    }
                }
            }
            // Reload flags last only while the matching gun is held and no building item is.
            // reloadTimer is zeroed when neither flag is set.
            if (!isAR || isBuilding) isReloadingAR = false; if (!isSG || isBuilding) isReloadingSG = false; if (!isReloadingAR && !isReloadingSG) reloadTimer = 0;
            
            // the rotate key reloads outside build mode; extra presses are drained
            boolean rotatePressed = rotateKey.method_1436();
            while (rotateKey.method_1436()); 
            while (reloadKey.method_1436()); 

            // rotatePressed was read once above, before draining the queue, so one press per tick
            // counts. Outside build mode it means reload; inside it means rotate.
            boolean reloadPressed = !buildMode && rotatePressed;
            // Holding attack with an empty magazine starts a reload automatically.
            boolean autoReload = client.field_1690.field_1886.method_1434() && ((isAR && getAmmo(held, maxArAmmo) <= 0) || (isSG && getAmmo(held, maxShotgunAmmo) <= 0));
            // A new reload starts only when no timer is running, the magazine is not full and
            // reserve exists (or method_68878 is true).
            if (!isBuilding && (reloadPressed || autoReload) && reloadTimer <= 0) {
                // The rifle starts a 60-tick timer and sets the same 60 on the item through
                // method_62835. It also remembers the stack so switching away cancels.
                if (isAR && getAmmo(held, maxArAmmo) < maxArAmmo && (client.field_1724.method_68878() || getAmmoCount(client.field_1724, ModItems.MEDIUM_BULLET) > 0)) { isReloadingAR = true; reloadTimer = 60; reloadingStack = held; client.field_1724.method_7357().method_62835(new net.minecraft.class_1799(ModItems.ASSAULT_RIFLE), 60); client.field_1724.method_6104(net.minecraft.class_1268.field_5808); client.field_1773.field_4012.method_3215(net.minecraft.class_1268.field_5808); } 
                else if (isSG && getAmmo(held, maxShotgunAmmo) < maxShotgunAmmo && (client.field_1724.method_68878() || getAmmoCount(client.field_1724, ModItems.GUNPOWDER_BULLET) > 0)) { isReloadingSG = true; reloadTimer = 20; reloadingStack = held; client.field_1724.method_7357().method_62835(new net.minecraft.class_1799(ModItems.PUMP_SHOTGUN), 20); client.field_1724.method_6104(net.minecraft.class_1268.field_5808); client.field_1773.field_4012.method_3215(net.minecraft.class_1268.field_5808); }
            }
            // Holding attack on a tracked piece's block outside build mode calls method_2925 every
            // tick, so vanilla never breaks it. Only a pickaxe does damage.
            if (client.field_1690.field_1886.method_1434() && !buildMode) {
                 net.minecraft.class_239 hit = client.field_1765;
                 // Only block hits count here: the hit type must be field_1332.
                 if (hit != null && hit.method_17783() == net.minecraft.class_239.class_240.field_1332) {
                    net.minecraft.class_2338 pos = ((net.minecraft.class_3965)hit).method_17777(); net.minecraft.class_2680 state = client.field_1687.method_8320(pos);
                    Set<class_2338> hitPiece = getPieceAt(pos);
                    if (isValidBuildBlock(state.method_26204()) && hitPiece != null) { 
                        // Calling method_2925 every tick while attack is held on a piece block
                        // means vanilla never breaks that block.
                        if (client.field_1761 != null) client.field_1761.method_2925(); 
                        if (held.method_31574(ModItems.PICKAXE)) {
                            
                            // The pickaxe gate is 10 per hit. The check happens before the hit is
                            // sent, and the gate is set right after.
                            if (!client.field_1724.method_7357().method_7904(new net.minecraft.class_1799(ModItems.PICKAXE))) {
                                // prefer a block that belongs to no other piece
                                class_2338 uniquePos = null;
                                // Takes the first block of the piece that no other piece contains.
                                // A shared block could resolve to a different piece under a
                                // first-match lookup such as getPieceAt.
                                for (class_2338 p : hitPiece) {
                                    if (!isBlockShared(p, hitPiece)) {
                                        uniquePos = p;
                                        break;
                                    }
                                }
                                
                                
                                // If every block is shared, the block under the crosshair is sent
                                // instead.
                                if (uniquePos == null) {
                                    uniquePos = pos;
                                }

                                ClientPlayNetworking.send(new DestroyPayload(uniquePos)); 
                                client.field_1724.method_7357().method_62835(new net.minecraft.class_1799(ModItems.PICKAXE), 10); 
                                client.field_1724.method_6104(net.minecraft.class_1268.field_5808); 
                                // Health is predicted locally. Missing health falls back to full
                                // (4 for stone, 2 for wood) before subtracting 1. Example: brick 4
                                // goes to 3 and shows progress 3.
                                boolean isStone = isStonePieceSafe(hitPiece); int maxHP = isStone ? 4 : 2; int currHP = pieceHealth.getOrDefault(hitPiece, maxHP) - 1; 
                                // At 0 the piece is removed locally at once. Otherwise the new
                                // health is stored and the overlay is updated on every block of
                                // the piece.
                                if (currHP <= 0) destroyPiece(client.field_1687, hitPiece, isStone, client.field_1724); 
                                else { pieceHealth.put(hitPiece, currHP); updateBreakProgress(hitPiece, currHP, maxHP); playBlockSound(client.field_1724, pos, isStone, false); }
                            }
                        }
                    }
                 }
            }
            // The pickaxe never fires. A building item blocks firing entirely.
            if (client.field_1690.field_1886.method_1434() && shotDelay <= 0 && !isBuilding && !held.method_31574(ModItems.PICKAXE)) {
                // A shot cancels any running reload. A dry fire clicks only when reserve is empty
                // too; if reserve exists, autoReload above starts a reload instead.
                if (isSG) { if (getAmmo(held, maxShotgunAmmo) > 0) { isReloadingSG = false; reloadTimer = 0; shootShotgun(client); setAmmoClient(held, getAmmo(held, maxShotgunAmmo) - 1); shotDelay = 20; } else if (getAmmoCount(client.field_1724, ModItems.GUNPOWDER_BULLET) <= 0 && emptyClickTimer <= 0) { emptyClickTimer = 5; shotDelay = 10; } }
                else if (isAR) { if (getAmmo(held, maxArAmmo) > 0) { isReloadingAR = false; reloadTimer = 0; shootAR(client); setAmmoClient(held, getAmmo(held, maxArAmmo) - 1); shotDelay = 4; } else if (getAmmoCount(client.field_1724, ModItems.MEDIUM_BULLET) <= 0 && emptyClickTimer <= 0) { emptyClickTimer = 5; shotDelay = 10; } }
            }
            // Plays a click on the 5 and 2 values, so a dry fire gives two clicks three ticks
            // apart.
            if (emptyClickTimer > 0) { if (emptyClickTimer == 5 || emptyClickTimer == 2) playSoundSafe(client.field_1724, "ui.button.click", 1.0f, 2.0f); emptyClickTimer--; }
            // Without an interaction manager, field_9215 is assumed.
            net.minecraft.class_1934 gm = client.field_1761 != null ? client.field_1761.method_2920() : net.minecraft.class_1934.field_9215;
            // In game modes field_9216 and field_9219, build mode is left and the tick ends, so no
            // build key or preview handling runs.
            if (gm == net.minecraft.class_1934.field_9216 || gm == net.minecraft.class_1934.field_9219) { if (buildMode) exitBuildMode(client); return; }
            
            // Tab toggles build mode without changing the selected piece type.
            if (tabKey.method_1436()) { 
                if (!buildMode) enterBuildMode(client); else exitBuildMode(client);
            }
            
            
            // Each piece key sets mode even when build mode is already on. Pressing several keys
            // in one tick leaves the last one checked, V.
            if (keyZ.method_1436()) { mode = Mode.WALL; if (!buildMode) enterBuildMode(client); }
            if (keyX.method_1436()) { mode = Mode.FLOOR; if (!buildMode) enterBuildMode(client); }
            if (keyC.method_1436()) { mode = Mode.STAIR; if (!buildMode) enterBuildMode(client); }
            if (keyV.method_1436()) { mode = Mode.ROOF; if (!buildMode) enterBuildMode(client); }
            
            
            // Rotation cycles 0, 1, 2, 3, 0.
            if (buildMode && rotatePressed) { rotation = (rotation + 1) % 4; }
            
            if (buildMode && held.method_31574(ModItems.PENCIL)) {
                // updatePreview must run before getTargets, because it sets previewPos. The
                // method_68878 check in hasMaterial and consumeMaterial lets placement skip
                // materials.
                updatePreview(client); if (previewPos == null) return; long now = System.currentTimeMillis();
                net.minecraft.class_2338[] targets = getTargets(client);
                
                // Placement repeats while attack is held, on any valid target.
                if (client.field_1690.field_1886.method_1434() && targets != null && canPlace(client.field_1687, targets)) {
                    // Placement is throttled to one piece per 100 ms of wall-clock time.
                    // lastBuildTime changes only when material was actually taken.
                    if (now - lastBuildTime < 100) return; if (consumeMaterial(client)) { place(client); lastBuildTime = now; lastConsumedItem = null; }
                }
            } else { previewPos = null; }
        });
    }

    /**
     * Applies the same 0..9 formula as the SyncPieceUpdate receiver to every block of the piece.
     * Example: wood with 1 of 2 hits left gives 10-5=5.
     */
    private void updateBreakProgress(Set<class_2338> pc, int hp, int max) { int pr = Math.max(0, Math.min(9, 10 - (int)((hp / (float)max) * 10.0f))); for (class_2338 p : pc) net.minecraft.class_310.method_1551().field_1769.method_8569(p.hashCode(), p, pr); }
    
    /**
     * Removes a piece locally: clears each block's overlay, adds particles where the block is
     * still non-empty, then drops the set from the list and both maps.
     */
    private void destroyPiece(net.minecraft.class_1937 w, Set<class_2338> pc, boolean isStone, net.minecraft.class_1657 p) { 
        if (pc == null) return;
        for (class_2338 pos : pc) { 
            // Progress -1 clears the overlay that was registered under the same hashCode key.
            net.minecraft.class_310.method_1551().field_1769.method_8569(pos.hashCode(), pos, -1); 
            if (w != null && !w.method_8320(pos).method_26215()) {
                addParticles(pos, isStone);
            }
        } 
        // Both the SyncEffect receiver and the pickaxe path can call this for one piece. A second
        // call only finds nothing left to remove.
        builtPieces.remove(pc); pieceHealth.remove(pc); pieceIsStone.remove(pc); 
    }

    /**
     * Casts a block ray from start to end. A hit counts as blocking only when the block is nearer
     * than the target by more than 0.05, so the surface the target stands on does not block it.
     */
    private static boolean isBlockedByWall(net.minecraft.class_310 c, net.minecraft.class_243 start, net.minecraft.class_243 end) { net.minecraft.class_3965 bh = c.field_1687.method_17742(new net.minecraft.class_3959(start, end, net.minecraft.class_3959.class_3960.field_17558, net.minecraft.class_3959.class_242.field_1348, c.field_1724)); return bh != null && bh.method_17783() == net.minecraft.class_239.class_240.field_1332 && start.method_1022(bh.method_17784()) < start.method_1022(end) - 0.05; }
    /**
     * When the config enables it and the camera is in the field_26665 view, the shot origin moves
     * sideways by shoulderCameraOffset along the right vector. Otherwise start is returned
     * unchanged.
     */
    private static net.minecraft.class_243 applyShoulderOffset(net.minecraft.class_310 c, net.minecraft.class_243 start, net.minecraft.class_243 look) { if (FortniteBuildConfig.useShoulderCamera && c.field_1690.method_31044() == net.minecraft.class_5498.field_26665) { float offset = FortniteBuildConfig.shoulderCameraOffset; net.minecraft.class_243 right = look.method_1036(new net.minecraft.class_243(0, 1, 0)).method_1029(); return start.method_1019(right.method_1021(offset)); } return start; }
    /**
     * Hitscan rifle: 100-block range, first matching entity along the look vector. If no block is
     * nearer (see isBlockedByWall), it sends 6.0 damage and five red dust particles at the hit.
     */
    private void shootAR(net.minecraft.class_310 c) { net.minecraft.class_746 p = c.field_1724; if (p == null) return; targetRecoil += 2.0f; arFlashTicks = 5; playSoundSafe(p, "entity.arrow.shoot", 0.8f, 1.5f); net.minecraft.class_243 look = p.method_5663(); net.minecraft.class_243 start = applyShoulderOffset(c, p.method_5836(1f), look); net.minecraft.class_243 right = look.method_1036(new net.minecraft.class_243(0, 1, 0)).method_1029(); net.minecraft.class_243 muzzlePos = start.method_1019(look.method_1021(0.7)).method_1019(right.method_1021(0.3)); c.field_1713.method_3056(net.minecraft.class_2398.field_11248, muzzlePos.field_1352, muzzlePos.field_1351, muzzlePos.field_1350, look.field_1352 * 0.1, look.field_1351 * 0.1, look.field_1350 * 0.1); double range = 100.0; net.minecraft.class_243 end = start.method_1019(look.method_1021(range)); net.minecraft.class_3966 hit = net.minecraft.class_1675.method_18075(p, start, end, p.method_5829().method_18804(look.method_1021(range)).method_1014(0.5), e -> !e.method_7325() && e.method_5863(), range * range); if (hit != null && hit.method_17782() != null) { if (!isBlockedByWall(c, start, hit.method_17784())) { ClientPlayNetworking.send(new DamagePayload(hit.method_17782().method_5628(), 6.0f)); for (int i = 0; i < 5; i++) c.field_1713.method_3056(new net.minecraft.class_2390(0xFF0000, 1.0f), hit.method_17784().field_1352, hit.method_17784().field_1351, hit.method_17784().field_1350, (p.method_59922().method_43058() - 0.5) * 0.1, p.method_59922().method_43058() * 0.1, (p.method_59922().method_43058() - 0.5) * 0.1); } } }
    /**
     * Eight pellets, each with spread up to ±0.1 per axis before method_1029, and a 20-block
     * range. Damage per pellet is 2*(1-dist/20), times 1.5 when the hit is within 0.25 of eye
     * height: 5 blocks gives 1.5, or 2.25 at the head. The summed damage goes to the last living
     * entity a pellet hit, and only when it exceeds 0.1.
     */
    private void shootShotgun(net.minecraft.class_310 c) { net.minecraft.class_746 p = c.field_1724; if (p == null) return; sgRecoil += 8.0f; shotgunFlashTicks = 10; playSoundSafe(p, "entity.generic.explode", 1.0f, 1.0f); net.minecraft.class_243 look = p.method_5663(); net.minecraft.class_243 start = applyShoulderOffset(c, p.method_5836(1f), look); net.minecraft.class_243 right = look.method_1036(new net.minecraft.class_243(0, 1, 0)).method_1029(); net.minecraft.class_243 muzzlePos = start.method_1019(look.method_1021(0.5)).method_1019(right.method_1021(0.3)); float totalDamage = 0; float maxRange = 20.0f; net.minecraft.class_1309 targetEntity = null; for (int i = 0; i < 8; i++) { c.field_1713.method_3056(net.minecraft.class_2398.field_11240, muzzlePos.field_1352, muzzlePos.field_1351, muzzlePos.field_1350, (look.field_1352 + (p.method_59922().method_43057() - 0.5f) * 0.4f) * 0.3, (look.field_1351 + (p.method_59922().method_43057() - 0.5f) * 0.4f) * 0.3, (look.field_1350 + (p.method_59922().method_43057() - 0.5f) * 0.4f) * 0.3); net.minecraft.class_243 sLook = look.method_1031((p.method_59922().method_43058() - 0.5) * 0.2, (p.method_59922().method_43058() - 0.5) * 0.2, (p.method_59922().method_43058() - 0.5) * 0.2).method_1029(); net.minecraft.class_243 end = start.method_1019(sLook.method_1021(maxRange)); net.minecraft.class_3966 hit = net.minecraft.class_1675.method_18075(p, start, end, p.method_5829().method_18804(sLook.method_1021(maxRange)).method_1014(0.5), e -> (!e.method_7325() && e.method_5863()), maxRange * maxRange); if (hit != null && hit.method_17782() instanceof net.minecraft.class_1309 v) { if (!isBlockedByWall(c, start, hit.method_17784())) { targetEntity = v; double dist = start.method_1022(hit.method_17784()); float df = (float) Math.max(0, 1.0 - (dist / maxRange)); float dmg = 2.0f * df; if (hit.method_17784().field_1351 > v.method_23318() + v.method_18381(v.method_18376()) - 0.25) { dmg *= 1.5f; c.field_1713.method_3056(net.minecraft.class_2398.field_11205, hit.method_17784().field_1352, hit.method_17784().field_1351, hit.method_17784().field_1350, 0, 0.2, 0); } c.field_1713.method_3056(net.minecraft.class_2398.field_11209, hit.method_17784().field_1352, hit.method_17784().field_1351, hit.method_17784().field_1350, 0, 0.1, 0); totalDamage += dmg; } } } if (targetEntity != null && totalDamage > 0.1f) ClientPlayNetworking.send(new DamagePayload(targetEntity.method_5628(), totalDamage)); }
    /**
     * Every target must be empty (method_26215) or a class_2482 block. At least one of the 26
     * neighbours of some target must be non-empty, so pieces cannot float in open air.
     */
    private boolean canPlace(net.minecraft.class_1937 w, net.minecraft.class_2338[] list) { boolean touchesBlock = false; for (net.minecraft.class_2338 p : list) { net.minecraft.class_2680 state = w.method_8320(p); if (!state.method_26215() && !(state.method_26204() instanceof net.minecraft.class_2482)) return false; for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) for (int z = -1; z <= 1; z++) if ((x != 0 || y != 0 || z != 0) && !w.method_8320(p.method_10069(x, y, z)).method_26215()) touchesBlock = true; } return touchesBlock; }
    /**
     * Uses the same material lists as consumeMaterial and the server, so the preview and placement
     * agree.
     */
    private boolean hasMaterial(net.minecraft.class_310 client) { if (client.field_1724 == null) return false; if (client.field_1724.method_68878()) return true; net.minecraft.class_1661 inv = client.field_1724.method_31548(); java.util.List<net.minecraft.class_1792> validMaterials = (mat == Material.WOOD) ? FortniteBuildMod.WOOD_MATERIALS : FortniteBuildMod.BRICK_MATERIALS; for (int i = 0; i < inv.method_5439(); i++) { class_1799 stack = inv.method_5438(i); if (validMaterials.contains(stack.method_7909()) && stack.method_7947() > 0) return true; } return false; }
    /**
     * Casts 3 blocks along the view. A block hit moves one step off the hit face; a miss uses the
     * ray's end. Snapping with floorDiv(base+offset, size)*size and offset=-min maps size 3, base
     * x 2..4 to 3, so the cell always contains base.
     */
    private void updatePreview(net.minecraft.class_310 c) { net.minecraft.class_243 start = c.field_1724.method_5836(1f); net.minecraft.class_243 look = c.field_1724.method_5828(1f); net.minecraft.class_243 end = start.method_1019(look.method_1021(3.0)); net.minecraft.class_3965 hit = c.field_1687.method_17742(new net.minecraft.class_3959(start, end, net.minecraft.class_3959.class_3960.field_17559, net.minecraft.class_3959.class_242.field_1348, c.field_1724)); net.minecraft.class_2338 base = hit.method_17783() == net.minecraft.class_239.class_240.field_1332 ? hit.method_17777().method_10093(hit.method_17780()) : net.minecraft.class_2338.method_49638(end); int size = FortniteBuildConfig.getBuildSize(); int min = -(size/2) + (size % 2 == 0 ? 1 : 0); int offset = -min; previewPos = new net.minecraft.class_2338(Math.floorDiv(base.method_10263() + offset, size) * size, Math.floorDiv(base.method_10264() + offset, size) * size, Math.floorDiv(base.method_10260() + offset, size) * size); canPlace = canPlace(c.field_1687, getTargets(c)) && hasMaterial(c); }
    
    
    /**
     * The fill, outline and translucent helpers all resolve to the same layer from
     * class_12249.method_76003().
     */
    private static net.minecraft.class_1921 getFillLayer() {
        return net.minecraft.class_12249.method_76003();
    }
    
    private static net.minecraft.class_1921 getOutlineLayer() {
        return net.minecraft.class_12249.method_76003();
    }

    private static net.minecraft.class_1921 getTranslucentLayer() {
        return getFillLayer();
    }

    /**
     * Emits 24 vertices: six groups of four, for the maxZ, minZ, maxY, minY, minX and maxX faces
     * in that order. Coordinates are relative to the current matrix.
     */
    private static void drawFilledBox(net.minecraft.class_4587 matrices, net.minecraft.class_4588 vc,
            float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
            float r, float g, float b, float a) {
        org.joml.Matrix4f pos = matrices.method_23760().method_23761();
        vc.method_22918(pos, minX, minY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, minY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, maxY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, maxY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, minY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, maxY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, maxY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, minY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, maxY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, maxY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, maxY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, maxY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, minY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, minY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, minY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, minY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, minY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, minY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, maxY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, minX, maxY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, minY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, maxY, minZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, maxY, maxZ).method_22915(r, g, b, a);
        vc.method_22918(pos, maxX, minY, maxZ).method_22915(r, g, b, a);
    }

    /**
     * Draws six slabs of thickness t, one lying along each face of the box. t is 0.005 here.
     */
    private static void drawOutlineBox(net.minecraft.class_4587 matrices, net.minecraft.class_4588 vc,
            float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
            float r, float g, float b, float a) {
        
        float t = 0.005f; 
        
        drawFilledBox(matrices, vc, minX, minY, minZ, maxX, minY+t, maxZ, r, g, b, a);
        
        drawFilledBox(matrices, vc, minX, maxY-t, minZ, maxX, maxY, maxZ, r, g, b, a);
        
        drawFilledBox(matrices, vc, minX, minY, minZ, minX+t, maxY, maxZ, r, g, b, a);
        
        drawFilledBox(matrices, vc, maxX-t, minY, minZ, maxX, maxY, maxZ, r, g, b, a);
        
        drawFilledBox(matrices, vc, minX, minY, minZ, maxX, maxY, minZ+t, r, g, b, a);
        
        drawFilledBox(matrices, vc, minX, minY, maxZ-t, maxX, maxY, maxZ, r, g, b, a);
    }

    /**
     * Draws the blueprint highlight, then the build preview. The matrix is first rotated by the
     * camera's pitch and yaw+180, and positions are then given relative to the camera.
     */
    public void renderPreview(net.minecraft.class_4587 m, net.minecraft.class_4184 camera) {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null || mc.field_1690.field_1842) return;
        net.minecraft.class_243 cam = camera.method_71156();
        m.method_22907(net.minecraft.class_7833.field_40714.rotationDegrees(camera.method_19329())); m.method_22907(net.minecraft.class_7833.field_40716.rotationDegrees(camera.method_19330() + 180.0F));
        net.minecraft.class_4597.class_4598 provider = mc.method_22940().method_23000();

        
        // While dragging, the whole selection is drawn; otherwise only the hover block, or
        // nothing.
        java.util.Collection<class_2338> toHighlight = (attackWasHeld && !blueprintSelection.isEmpty()) 
                                                   ? blueprintSelection 
                                                   : (blueprintTarget != null ? java.util.List.of(blueprintTarget) : java.util.List.of());

        for (class_2338 hlPos : toHighlight) {
            if (mc.field_1687 == null) continue;
            net.minecraft.class_2680 hlState = mc.field_1687.method_8320(hlPos);
            net.minecraft.class_265 outlineShape = hlState.method_26218(mc.field_1687, hlPos);
            
            // A block with an empty outline shape falls back to the full cube from
            // class_259.method_1077().
            if (outlineShape.method_1110()) {
                outlineShape = net.minecraft.class_259.method_1077();
            }

            net.minecraft.class_4588 fillVc = provider.method_73477(getFillLayer());

            outlineShape.method_1089((sMinX, sMinY, sMinZ, sMaxX, sMaxY, sMaxZ) -> {
                float dx = (float) (hlPos.method_10263() + sMinX - cam.field_1352);
                float dy = (float) (hlPos.method_10264() + sMinY - cam.field_1351);
                float dz = (float) (hlPos.method_10260() + sMinZ - cam.field_1350);
                float ex = (float) (sMaxX - sMinX);
                float ey = (float) (sMaxY - sMinY);
                float ez = (float) (sMaxZ - sMinZ);

                m.method_22903();
                m.method_46416(dx, dy, dz);

                
                // The fill reaches 0.002 beyond the shape on every side, so it sits just outside
                // the block faces.
                drawFilledBox(m, fillVc, -0.002f, -0.002f, -0.002f, ex+0.002f, ey+0.002f, ez+0.002f, 0.35f, 0.35f, 0.35f, 1.0f);

                m.method_22909();
            });
            provider.method_22994(getFillLayer());
        }

        // The build preview draws only in build mode with a cell selected. The early return skips
        // the final method_22994 call.
        if (!buildMode || previewPos == null) return;
        
        net.minecraft.class_2338[] targets = INSTANCE.getTargets(mc);
        if (targets == null || targets.length == 0) return;
        
        boolean translucent = FortniteBuildConfig.useTranslucentPreview;

        for (int i = 0; i < targets.length; i++) {
            net.minecraft.class_2338 p = targets[i]; 
            // Each target is drawn with the shape of the state getState would place, so roofs and
            // stairs preview their real shapes.
            net.minecraft.class_2680 state = INSTANCE.getState(mc, p, previewPos);
            net.minecraft.class_265 shape = state.method_26218(mc.field_1687, p);
            
            m.method_22903(); 
            // Each target is translated to its position relative to the camera, and the shape's
            // boxes are then drawn in block-local coordinates.
            m.method_22904(p.method_10263() - cam.field_1352, p.method_10264() - cam.field_1351, p.method_10260() - cam.field_1350);
            
            for (net.minecraft.class_238 box : shape.method_1090()) {
                // Green when placement is allowed, red otherwise. The colour uses the canPlace
                // field set by updatePreview, not a fresh check.
                float r = canPlace ? 0.2f : 1.0f;
                float g = canPlace ? 1.0f : 0.2f;
                float b = 0.2f;
                
                // In translucent mode, a dark fill (the colour times 0.07) is drawn under a thin
                // face outline.
                if (translucent) {
                    net.minecraft.class_4588 vc = provider.method_73477(getFillLayer());
                    drawFilledBox(m, vc, (float)box.field_1323, (float)box.field_1322, (float)box.field_1321, (float)box.field_1320, (float)box.field_1325, (float)box.field_1324, r * 0.07f, g * 0.07f, b * 0.07f, 1.0f);
                    provider.method_22994(getFillLayer());

                    net.minecraft.class_4588 outVc = provider.method_73477(getOutlineLayer());
                    drawOutlineBox(m, outVc, (float)box.field_1323, (float)box.field_1322, (float)box.field_1321, (float)box.field_1320, (float)box.field_1325, (float)box.field_1324, r, g, b, 1.0f);
                    provider.method_22994(getOutlineLayer());
                } else {
                    net.minecraft.class_4588 outVc = provider.method_73477(getOutlineLayer());
                    float x0 = (float)box.field_1323, y0 = (float)box.field_1322, z0 = (float)box.field_1321;
                    float x1 = (float)box.field_1320, y1 = (float)box.field_1325, z1 = (float)box.field_1324;
                    // In outline mode, each box gets 12 bars of thickness 0.025, one per edge:
                    // four at the bottom, four at the top and four upright.
                    float t = 0.025f;
                    
                    
                    drawFilledBox(m, outVc, x0, y0, z0, x1, y0+t, z0+t, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x0, y0, z1-t, x1, y0+t, z1, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x0, y0, z0, x0+t, y0+t, z1, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x1-t, y0, z0, x1, y0+t, z1, r, g, b, 1.0f);
                    
                    
                    drawFilledBox(m, outVc, x0, y1-t, z0, x1, y1, z0+t, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x0, y1-t, z1-t, x1, y1, z1, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x0, y1-t, z0, x0+t, y1, z1, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x1-t, y1-t, z0, x1, y1, z1, r, g, b, 1.0f);
                    
                    
                    drawFilledBox(m, outVc, x0, y0, z0, x0+t, y1, z0+t, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x1-t, y0, z0, x1, y1, z0+t, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x0, y0, z1-t, x0+t, y1, z1, r, g, b, 1.0f);
                    drawFilledBox(m, outVc, x1-t, y0, z1-t, x1, y1, z1, r, g, b, 1.0f);
                    
                    provider.method_22994(getOutlineLayer());
                }
            }
            m.method_22909();
        }
        
        
        provider.method_22994(getTranslucentLayer());
    }

    /**
     * Records the piece locally, sets the blocks in the world, then sends the build to the server.
     * hasMaterial and canPlace are checked by the caller.
     */
    private void place(net.minecraft.class_310 c) { 
        net.minecraft.class_2338[] targets = getTargets(c); 
        if (targets == null || targets.length == 0) return; 
        // The set is built from the same targets that are placed, so local lookups such as
        // getPieceAt match the blocks just set.
        Set<class_2338> newPiece = new HashSet<>(Arrays.asList(targets)); 
        
        
        // Removes a piece with the same blocks before adding, as the SyncBuild receiver does, so
        // rebuilding in place leaves one entry with full health.
        builtPieces.removeIf(p -> p.equals(newPiece));
        
        builtPieces.add(newPiece); 
        pieceHealth.put(newPiece, mat == Material.WOOD ? 2 : 4); pieceIsStone.put(newPiece, mat == Material.BRICK); 
        // Each block is set locally with flag value 19, using getState, so the preview and the
        // placed blocks match.
        for (net.minecraft.class_2338 target : targets) c.field_1687.method_8652(target, getState(c, target, previewPos), 19); 
        int itemId = lastConsumedItem != null ? net.minecraft.class_7923.field_41178.method_10206(lastConsumedItem) : -1; 
        // packs size, mode, rotation and material into one int
        int size = FortniteBuildConfig.getBuildSize(); int typeIndex = (size * 1000) + (mode.ordinal() * 100) + (rotation * 10) + (mat == Material.WOOD ? 0 : 1); 
        // Example typeIndex: size 3, FLOOR (ordinal 2), rotation 1 and brick give
        // 3000+200+10+1=3211. The facing ordinal is sent separately.
        ClientPlayNetworking.send(new BuildPayload(itemId, previewPos, typeIndex, c.field_1724.method_5735().ordinal())); 
    }

    /**
     * Expands the snapped cell into the positions of the current piece. It returns an empty array
     * when previewPos is null.
     */
    private net.minecraft.class_2338[] getTargets(net.minecraft.class_310 c) {
        // The facing is turned once per rotation step, so rotation 2 uses the opposite of the
        // player's facing.
        if (previewPos == null) return new net.minecraft.class_2338[0]; net.minecraft.class_2350 d = c.field_1724.method_5735(); for(int i=0; i<rotation; i++) d = d.method_10170();
        // Cell span from min to max: size 3 gives -1..1, size 4 gives -1..2 and size 5 gives
        // -2..2. Even sizes reach one further on the positive side.
        int size = FortniteBuildConfig.getBuildSize(); int min = -(size/2) + (size % 2 == 0 ? 1 : 0); int max = (size/2);
        List<net.minecraft.class_2338> list = new ArrayList<>();
        switch(mode) {
            case WALL:
                // The wall sits one step past the cell edge on the faced side. dist is max+1 for
                // one direction sign and |min-1| for the other: size 4 gives 3 and 2.
                int dist = (d.method_10171() == net.minecraft.class_2350.class_2352.field_11056) ? max + 1 : Math.abs(min - 1);
                net.minecraft.class_2338 base = previewPos.method_10079(d, dist);
                // The wall is size blocks wide and size tall. It runs along the axis that crosses
                // the facing.
                for(int y=0; y<size; y++) for(int x=min; x<=max; x++) list.add(d.method_10166() == net.minecraft.class_2350.class_2351.field_11051 ? base.method_10069(x, y, 0) : base.method_10069(0, y, x));
                break;
            // The floor is a flat size-by-size square at previewPos height.
            case FLOOR: for(int x=min; x<=max; x++) for(int z=min; z<=max; z++) list.add(previewPos.method_10069(x, 0, z)); break;
            // Each step s rises one block and moves one along d. The forward start is min+s or
            // s-max depending on direction sign; these match for odd sizes but differ by one for
            // even sizes.
            case STAIR: for(int s=0; s<size; s++) { int forwardOffset = (d.method_10171() == net.minecraft.class_2350.class_2352.field_11056) ? min + s : -(max - s); for(int side=min; side<=max; side++) { list.add(d.method_10166() == net.minecraft.class_2350.class_2351.field_11051 ? previewPos.method_10079(d, forwardOffset).method_10086(s).method_10069(side, 0, 0) : previewPos.method_10079(d, forwardOffset).method_10086(s).method_10069(0, 0, side)); } } break;
            // ring is the distance to the nearest edge, which becomes the height offset. Size 5
            // gives edges at 0 and the centre at 2, forming a pyramid.
            case ROOF: for(int x=min; x<=max; x++) for(int z=min; z<=max; z++) { int ring = Math.min(Math.min(x - min, max - x), Math.min(z - min, max - z)); list.add(previewPos.method_10069(x, ring, z)); } break;
        }
        return list.toArray(new net.minecraft.class_2338[0]);
    }

    /**
     * Same geometry as getTargets, but driven by the values the server sends (modeVal, rotation,
     * direction, size). This keeps pieces placed by others matching local ones.
     */
    private static Set<net.minecraft.class_2338> getTargetsForSync(net.minecraft.class_2338 previewPos, int modeVal, int rot, net.minecraft.class_2350 d, int size) {
        for(int i=0; i<rot; i++) d = d.method_10170();
        Set<net.minecraft.class_2338> targets = new HashSet<>();
        int min = -(size/2) + (size % 2 == 0 ? 1 : 0); int max = (size/2);
        // Codes 1 to 4 are wall, floor, stair and roof. Any other code gives an empty set, which
        // is then stored as a piece.
        if (modeVal == 1) { 
            int dist = (d.method_10171() == net.minecraft.class_2350.class_2352.field_11056) ? max + 1 : Math.abs(min - 1);
            net.minecraft.class_2338 base = previewPos.method_10079(d, dist);
            for(int y=0; y<size; y++) for(int x=min; x<=max; x++) targets.add(d.method_10166() == net.minecraft.class_2350.class_2351.field_11051 ? base.method_10069(x, y, 0) : base.method_10069(0, y, x));
        } else if (modeVal == 2) { 
            for(int x=min; x<=max; x++) for(int z=min; z<=max; z++) targets.add(previewPos.method_10069(x, 0, z));
        } else if (modeVal == 3) { 
            for(int s=0; s<size; s++) { int forwardOffset = (d.method_10171() == net.minecraft.class_2350.class_2352.field_11056) ? min + s : -(max - s); for(int side=min; side<=max; side++) { targets.add(d.method_10166() == net.minecraft.class_2350.class_2351.field_11051 ? previewPos.method_10079(d, forwardOffset).method_10086(s).method_10069(side, 0, 0) : previewPos.method_10079(d, forwardOffset).method_10086(s).method_10069(0, 0, side)); } }
        } else if (modeVal == 4) { 
            for(int x=min; x<=max; x++) for(int z=min; z<=max; z++) { int ring = Math.min(Math.min(x - min, max - x), Math.min(z - min, max - z)); targets.add(previewPos.method_10069(x, ring, z)); }
        }
        return targets;
    }

    /**
     * Picks the block state for one target from mat, mode and the turned facing. Walls, and any
     * mode not handled below, get plain planks.
     */
    private net.minecraft.class_2680 getState(net.minecraft.class_310 c, net.minecraft.class_2338 p, net.minecraft.class_2338 basePos) {
        net.minecraft.class_2248 plank = mat == Material.WOOD ? net.minecraft.class_2246.field_10161 : net.minecraft.class_2246.field_10104; net.minecraft.class_2248 stair = mat == Material.WOOD ? net.minecraft.class_2246.field_10563 : net.minecraft.class_2246.field_10089; net.minecraft.class_2248 slab = mat == Material.WOOD ? net.minecraft.class_2246.field_10119 : net.minecraft.class_2246.field_10191; net.minecraft.class_2350 dir = c.field_1724.method_5735(); for(int i=0; i<rotation; i++) dir = dir.method_10170();
        // Floor targets are slabs with field_11501 set to field_12681. Stair targets face the
        // turned direction with field_11565 set to field_12710.
        if (mode == Mode.FLOOR) return slab.method_9564().method_11657(net.minecraft.class_2482.field_11501, net.minecraft.class_2771.field_12681); if (mode == Mode.STAIR) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, dir).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12710); if (mode == Mode.ROOF) {
            // dx and dz are offsets within the cell, and ring is the height above previewPos,
            // which getTargets set to the ring index.
            int size = FortniteBuildConfig.getBuildSize(); int min = -(size/2) + (size % 2 == 0 ? 1 : 0); int max = (size/2); int dx = p.method_10263() - basePos.method_10263(), dz = p.method_10260() - basePos.method_10260(), ring = p.method_10264() - basePos.method_10264();
            // The top ring becomes slabs: with size 5, ring 2 is the single centre block; with
            // size 4, ring 1 is the inner 2x2.
            if (ring == (size-1)/2) return slab.method_9564().method_11657(net.minecraft.class_2482.field_11501, net.minecraft.class_2771.field_12681);
            // Flags mark which edges of its own ring a block lies on, since each ring shrinks by
            // one on every side.
            boolean minX = dx == min + ring, maxX = dx == max - ring, minZ = dz == min + ring, maxZ = dz == max - ring;
            // Ring corners take field_12708 with a fixed direction for each of the four corners.
            // Edges that are not corners take field_12710 below.
            if (minX && minZ) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, net.minecraft.class_2350.field_11035).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12708);
            if (maxX && minZ) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, net.minecraft.class_2350.field_11039).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12708);
            if (minX && maxZ) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, net.minecraft.class_2350.field_11034).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12708);
            if (maxX && maxZ) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, net.minecraft.class_2350.field_11043).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12708);
            if (minZ) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, net.minecraft.class_2350.field_11035).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12710);
            if (maxZ) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, net.minecraft.class_2350.field_11043).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12710);
            if (minX) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, net.minecraft.class_2350.field_11034).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12710);
            if (maxX) return stair.method_9564().method_11657(net.minecraft.class_2510.field_11571, net.minecraft.class_2350.field_11039).method_11657(net.minecraft.class_2510.field_11565, net.minecraft.class_2778.field_12710);
        } return plank.method_9564();
    }

    /**
     * Draws four 20-pixel slots, 24 apart, starting 110 from the right and 40 above the bottom.
     * They are scaled by 1.5 in build mode, with the screen size divided by the same scale so they
     * stay on screen. Slot i is outlined when i equals mode.ordinal()-1.
     */
    private void renderUI(net.minecraft.class_332 ctx) { net.minecraft.class_310 mc = net.minecraft.class_310.method_1551(); if (mc.field_1690.field_1842) return; float scale = buildMode ? 1.5f : 1.0f; ctx.method_51448().pushMatrix(); ctx.method_51448().scale(scale, scale); int scaledWidth = (int)(mc.method_22683().method_4486() / scale); int scaledHeight = (int)(mc.method_22683().method_4502() / scale); int baseX = scaledWidth - 110; int y = scaledHeight - 40; net.minecraft.class_1799[] icons = { new net.minecraft.class_1799(net.minecraft.class_1802.field_8118), new net.minecraft.class_1799(net.minecraft.class_1802.field_8320), new net.minecraft.class_1799(net.minecraft.class_1802.field_8212), new net.minecraft.class_1799(net.minecraft.class_1802.field_8663) }; for (int i=0; i<4; i++) { int x = baseX + i * 24; ctx.method_25294(x, y, x+20, y+20, 0x88000000); ctx.method_51427(icons[i], x+2, y+2); if (i == mode.ordinal()-1) { ctx.method_25294(x, y, x+20, y+1, 0xFFFFFFFF); ctx.method_25294(x, y+19, x+20, y+20, 0xFFFFFFFF); ctx.method_25294(x, y, x+1, y+20, 0xFFFFFFFF); ctx.method_25294(x+19, y, x+20, y+20, 0xFFFFFFFF); } } ctx.method_51448().popMatrix(); }
    
    /**
     * Takes one item from the first stack in the current material list and records its item for
     * place. It returns false, and nothing is placed, when no stack matches.
     */
    private boolean consumeMaterial(net.minecraft.class_310 client) { if (client.field_1724 == null) return false; if (client.field_1724.method_68878()) return true; net.minecraft.class_1661 inv = client.field_1724.method_31548(); java.util.List<net.minecraft.class_1792> validMaterials = (mat == Material.WOOD) ? FortniteBuildMod.WOOD_MATERIALS : FortniteBuildMod.BRICK_MATERIALS; for (int i = 0; i < inv.method_5439(); i++) { class_1799 stack = inv.method_5438(i); if (validMaterials.contains(stack.method_7909())) { lastConsumedItem = stack.method_7909(); stack.method_7934(1); return true; } } return false; }
    
    
    /**
     * Wall-clock time of the last successful placement, used for the 100 ms throttle.
     */
    private long lastBuildTime = 0;
    /**
     * Stack being reloaded. If the held item changes, the reload is cancelled.
     */
    private net.minecraft.class_1799 reloadingStack = null;

    /**
     * Turns build mode on once: a second call does nothing. When method_68878 is true the pencil
     * is put in slot 0. Slot 0 is then selected both for the server and locally.
     */
    private void enterBuildMode(net.minecraft.class_310 client) { 
        if (client.field_1724 == null || buildMode) return; 
        buildMode = true; 
        net.minecraft.class_1661 inv = client.field_1724.method_31548(); 
        
        if (client.field_1724.method_68878()) { 
            inv.method_5447(0, new net.minecraft.class_1799(ModItems.PENCIL)); 
        } 
        
        // Tells the server that hotbar slot 0 is selected, so both sides agree.
        client.method_1562().method_52787(new net.minecraft.class_2868(0)); 
        
        // select hotbar slot 0 locally, via reflection or the accessor mixin
        try { 
            // The local selection is set by reflection on the field named "selectedSlot". If that
            // throws, the accessor mixin is tried, and any error there is ignored.
            java.lang.reflect.Field f = net.minecraft.class_1661.class.getDeclaredField("selectedSlot"); 
            f.setAccessible(true); 
            f.setInt(inv, 0); 
        } catch (Exception e) { 
            try { ((PlayerInventoryAccessor)inv).setSelectedSlot(0); } catch (Exception ex) {} 
        } 
        
        // Reports the new state to the server last, after the slot is set.
        ClientPlayNetworking.send(new FortniteBuildMod.ToggleBuildModePayload(true)); 
    }
    
    /**
     * Clears the preview so renderPreview and the tick handler stop drawing and placing, then
     * reports the new state to the server.
     */
    private void exitBuildMode(net.minecraft.class_310 client) { 
        if (client.field_1724 == null || !buildMode) return; 
        buildMode = false; 
        previewPos = null; 
        ClientPlayNetworking.send(new FortniteBuildMod.ToggleBuildModePayload(false)); 
    }
}
