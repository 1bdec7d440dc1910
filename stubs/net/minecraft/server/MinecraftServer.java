package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

// Stand-in for Minecraft's MinecraftServer: the overworld, the players and the work queued for the next tick.
public class MinecraftServer implements Executor {
    public final class_3218 overworld = new class_3218(this, new HashMap<>(), new ArrayList<>());
    public final List<class_3222> players = new ArrayList<>();
    private final Queue<Runnable> queue = new ArrayDeque<>();

    public class_3218 method_30002() { return overworld; }

    @Override
    public void execute(Runnable task) { queue.add(task); }

    /** Runs the work queued before this call. */
    public void runQueued() {
        for (int n = queue.size(); n > 0; n--) queue.poll().run();
    }
}
