package net.minecraft;

import com.mojang.serialization.MapCodec;

// Stand-in for Minecraft's PlantBlock: it stands only where method_9695 accepts the block below.
public abstract class class_2261 extends class_2248 {
    protected class_2261(class_2251 settings) { super(settings); }

    @Override
    protected abstract MapCodec<? extends class_2261> method_53969();

    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) { return true; }

    @Override
    protected boolean method_9558(class_2680 state, class_1922 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        return method_9695(world.method_8320(below), world, below);
    }
}
