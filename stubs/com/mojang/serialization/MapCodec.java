package com.mojang.serialization;

import java.util.function.Function;

// Stand-in for DataFixerUpper's MapCodec: here it only keeps the factory that rebuilds the value.
public class MapCodec<A> {
    public final Function<?, A> factory;

    public MapCodec(Function<?, A> factory) { this.factory = factory; }
}
