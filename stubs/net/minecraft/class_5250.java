package net.minecraft;

import java.util.Arrays;

// Stand-in for Minecraft's MutableText: a translation key and its arguments.
public final class class_5250 implements class_2561 {
    public final String key;
    public final Object[] args;

    class_5250(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String toString() { return key + Arrays.toString(args); }
}
