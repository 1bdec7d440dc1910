package net.minecraft;

import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerWorld.
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, Map<class_2338, class_2680> blocks, List<class_1297> entities) {
        super(blocks, entities, false);
        this.server = server;
    }

    public MinecraftServer method_8503() { return server; }

    /**
     * Filtered from the server's players on each call, where the game keeps one list per world.
     */
    @Override
    protected List<class_3222> players() { return server.players.stream().filter(p -> p.method_73183() == this).toList(); }
}
