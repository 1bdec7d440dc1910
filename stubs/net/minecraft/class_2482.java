package net.minecraft;

// Stand-in for Minecraft's SlabBlock: a bottom slab is the lower half of the block.
public class class_2482 extends class_2248 {
    public static final class_2769<class_2771> field_11501 = new class_2769<>("type");
    private static final class_265 BOTTOM = method_9541(0, 0, 0, 16, 8, 16);

    public class_2482(class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11501, class_2771.field_12681));
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return BOTTOM; }
}
