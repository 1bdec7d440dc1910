package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

// Stand-in for Fabric API's ServerPlayNetworking: receivers by payload id; a payload sent to a player with no client is kept on it.
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().codecs.containsKey(type.id())) throw new IllegalArgumentException("Payload type " + type.id() + " is not registered for C2S");
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /**
     * Unlike Fabric, which writes to the player's connection, this round-trips the payload through
     * its S2C codec, then queues it on the player when there is no client or runs the client
     * receiver at once.
     */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        if (player.client == null) player.received.add(received);
        else ClientPlayNetworking.receive(received);
    }

    /** Hands a payload that arrived from the player's client to its receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
        MinecraftServer server = player.method_51469().method_8503();
        if (handler != null) handler.receive(payload, new Context() {
            @Override public MinecraftServer server() { return server; }

            @Override public class_3222 player() { return player; }
        });
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
