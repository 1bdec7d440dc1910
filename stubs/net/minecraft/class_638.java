package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's ClientWorld: it sees the server world's blocks and entities, as if every update reached it at once.
public class class_638 extends class_1937 {
    public final List<class_746> players = new ArrayList<>();

    public class_638(class_1937 server) { super(server.blocks, server.entities, true); }

    @Override
    protected List<class_746> players() { return players; }
}
