package net.minecraft;

import java.nio.ByteBuffer;

// Stand-in for Minecraft's RegistryByteBuf: a byte buffer that is written, flipped, then read.
public class class_9129 {
    private final ByteBuffer buf = ByteBuffer.allocate(1 << 16);

    public void writeInt(int v) { buf.putInt(v); }

    public int readInt() { return buf.getInt(); }

    public void writeFloat(float v) { buf.putFloat(v); }

    public float readFloat() { return buf.getFloat(); }

    public void writeBoolean(boolean v) { buf.put((byte) (v ? 1 : 0)); }

    public boolean readBoolean() { return buf.get() != 0; }

    public void flip() { buf.flip(); }

    public int readableBytes() { return buf.remaining(); }
}
