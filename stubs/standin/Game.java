package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in host: it does the part of Minecraft and Fabric Loader that starts the mod. It reads fabric.mod.json,
 * creates the entrypoints named there, runs onInitialize and then onInitializeClient, joins one person (a client
 * player and its server player) to the overworld, ticks the game and takes input as the game takes it.
 */
public final class Game {
    private static Game instance;
    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.method_30002();
    public final class_310 client = new class_310();
    public final class_638 clientWorld;
    public final class_746 clientPlayer;
    public final class_3222 player;

    private Game() {
        clientWorld = new class_638(world);
        clientPlayer = new class_746(clientWorld);
        clientWorld.players.add(clientPlayer);
        player = new class_3222(world, clientPlayer);
        server.players.add(player);
        client.join(clientPlayer, new class_634(player));
    }

    /** Boots the game and the mod once per process. */
    public static synchronized Game boot() throws Exception {
        if (instance != null) return instance;
        class_2246.field_10124.method_9564();
        class_1802.field_8162.method_8389();
        class_3417.field_20614.value();
        JsonObject mod;
        try (Reader r = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(r).getAsJsonObject();
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement c : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(c)).onInitializeClient();
        instance = new Game();
        return instance;
    }

    private static Object create(JsonElement entrypoint) throws Exception {
        return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** A second player on the server, with no client: payloads sent to it are kept in its `received` list. */
    public class_3222 addServerPlayer(double x, double y, double z) {
        class_3222 other = new class_3222(world, null);
        other.method_5814(x, y, z);
        server.players.add(other);
        return other;
    }

    /** One game tick: queued work, the client tick, item use and cooldowns, entities, the server tick, the inventory copy. */
    public void tick() {
        player.method_5814(clientPlayer.method_23317(), clientPlayer.method_23318(), clientPlayer.method_23321());
        player.method_36456(clientPlayer.method_36454());
        player.method_36457(clientPlayer.method_36455());
        server.runQueued();
        client.runQueued();
        updateCrosshair();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        for (class_1657 p : List.of(clientPlayer, player)) {
            p.tickItemUse();
            p.method_7357().tick();
        }
        for (class_1297 p : server.players) p.method_5773();
        world.tickEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        for (class_3222 p : server.players) p.field_7512.method_7623();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Puts the person at a place and look (the server player follows at the next tick). */
    public void look(double x, double y, double z, float yaw, float pitch) {
        clientPlayer.method_5814(x, y, z);
        clientPlayer.method_36456(yaw);
        clientPlayer.method_36457(pitch);
        updateCrosshair();
    }

    /** What the crosshair points at: an entity within 3 blocks, else a block within reach, else a miss. */
    public void updateCrosshair() {
        class_243 eye = clientPlayer.method_5836(1.0f), look = clientPlayer.method_5828(1.0f);
        double reach = clientPlayer.method_68878() ? 5.0 : 4.5;
        class_3965 block = clientWorld.method_17742(new class_3959(eye, eye.method_1019(look.method_1021(reach)),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, clientPlayer));
        class_243 end = eye.method_1019(look.method_1021(3.0));
        class_3966 entity = class_1675.method_18075(clientPlayer, eye, end, clientPlayer.method_5829().method_18804(look.method_1021(3.0)).method_1014(1.0),
                e -> !e.method_7325() && e.method_5863(), 9.0);
        client.field_1765 = entity != null && (block.method_17783() != class_239.class_240.field_1332
                || eye.method_1022(entity.method_17784()) < eye.method_1022(block.method_17784())) ? entity : block;
    }

    public void setGameMode(class_1934 mode) {
        player.gameMode = mode;
        clientPlayer.gameMode = mode;
    }

    /** Puts a stack in a slot of the server player's inventory; it reaches the client at the end of the tick. */
    public void give(int slot, class_1799 stack) { player.method_31548().method_5447(slot, stack); }

    /** Selects a hotbar slot on the client, which tells the server as the game does. */
    public void select(int slot) {
        clientPlayer.method_31548().method_61496(slot);
        client.method_1562().method_52787(new class_2868(slot));
    }

    /** A key press: held until release(key), and one press counted for method_1436. */
    public void press(class_304 key) { key.press(); }

    public void release(class_304 key) { key.method_23481(false); }

    public class_304 key(String translationKey) {
        return KeyBindingHelper.KEYS.stream().filter(k -> k.translationKey.equals(translationKey)).findFirst().orElseThrow();
    }

    /** Right-click: a block item places its block on the face under the crosshair, else each hand's item is used. */
    public void rightClick() {
        if (client.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332
                && player.method_6047().method_7909() instanceof class_1747 blockItem) {
            placeBlock(blockItem, hit);
            return;
        }
        for (class_1268 hand : class_1268.values()) {
            if (useItem(hand).accepted()) return;
        }
    }

    private void placeBlock(class_1747 item, class_3965 hit) {
        class_2338 pos = world.method_8320(hit.method_17777()).method_45474() ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
        class_2680 state = item.method_7711().method_9564();
        if (!world.method_8320(pos).method_45474() || !state.method_26184(world, pos)) return;
        world.method_8652(pos, state, 11);
        if (!player.method_68878()) player.method_6047().method_7934(1);
    }

    /** The game's item use: the client's UseItemCallback, then the server's and the item on the server, then the item on the client. */
    private class_1269 useItem(class_1268 hand) {
        class_1269 onClient = UseItemCallback.EVENT.invoker().interact(clientPlayer, clientWorld, hand);
        if (onClient == class_1269.field_5811 || onClient == class_1269.field_5812) {
            class_1269 onServer = UseItemCallback.EVENT.invoker().interact(player, world, hand);
            if (onServer == class_1269.field_5811) player.method_5998(hand).method_7909().method_7836(world, player, hand);
        }
        if (onClient != class_1269.field_5811) return onClient;
        return clientPlayer.method_5998(hand).method_7909().method_7836(clientWorld, clientPlayer, hand);
    }

    /** Left-click on what the crosshair points at. */
    public void leftClick() {
        if (client.field_1765 instanceof class_3966 hit) attackEntity(hit.method_17782());
        else if (client.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
            attackBlock(hit.method_17777(), hit.method_17780());
        }
    }

    /** Starts hitting a block: AttackBlockCallback on the client, then on the server; creative breaks it at once. */
    private void attackBlock(class_2338 pos, class_2350 side) {
        class_1269 onClient = AttackBlockCallback.EVENT.invoker().interact(clientPlayer, clientWorld, class_1268.field_5808, pos, side);
        if (onClient != class_1269.field_5811 && onClient != class_1269.field_5812) return;
        if (onClient == class_1269.field_5811) client.field_1761.breakingPos = pos;
        if (AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, pos, side) != class_1269.field_5811) return;
        if (player.method_68878()) {
            world.method_20290(2001, pos, class_2248.method_9507(world.method_8320(pos)));
            world.method_8650(pos, false);
        }
    }

    /** A melee hit: AttackEntityCallback on the client, then on the server; a hand hit deals 1. */
    private void attackEntity(class_1297 target) {
        if (AttackEntityCallback.EVENT.invoker().interact(clientPlayer, clientWorld, class_1268.field_5808, target, null) != class_1269.field_5811) return;
        if (AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target, null) != class_1269.field_5811) return;
        if (target instanceof class_1309 living) living.method_64397(world, player.method_48923().method_48802(player), 1.0f);
    }

    /** Draws the HUD once and returns what was drawn. */
    public class_332 renderHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        return context;
    }

    /** A creative tab's items, as its entries event builds them. */
    public static List<class_1792> tab(class_5321<class_1761> group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        var event = ItemGroupEvents.EVENTS.get(group);
        if (event != null) event.invoker().modifyEntries(entries);
        return entries.items;
    }

    /** Starts the mod in the stand-in game, ticks it once and prints what the mod registered. */
    public static void main(String[] args) throws Exception {
        Game game = boot();
        game.tick();
        System.out.println("Blocks:");
        for (class_2248 b : class_7923.field_41175) if (isMod(class_7923.field_41175.method_10221(b))) System.out.println("  " + b);
        System.out.println("Items:");
        for (class_1792 i : class_7923.field_41178) if (isMod(class_7923.field_41178.method_10221(i))) System.out.println("  " + i);
        System.out.println("Entity types:");
        for (class_1299<?> t : class_7923.field_41177) if (isMod(class_7923.field_41177.method_10221(t))) System.out.println("  " + class_7923.field_41177.method_10221(t));
        System.out.println("Payload types C2S: " + PayloadTypeRegistry.playC2S().codecs.keySet());
        System.out.println("Payload types S2C: " + PayloadTypeRegistry.playS2C().codecs.keySet());
        System.out.println("Key bindings:");
        for (class_304 k : KeyBindingHelper.KEYS) System.out.println("  " + k.translationKey + " (" + k.category.id() + ")");
        System.out.println("Item group entries:");
        for (var group : ItemGroupEvents.EVENTS.keySet()) System.out.println("  " + group.value() + ": " + tab(group));
    }

    private static boolean isMod(class_2960 id) { return !id.namespace().equals("minecraft"); }
}
