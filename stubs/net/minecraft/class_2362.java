package net.minecraft;

// Stand-in for Minecraft's FlowerPotBlock.
public class class_2362 extends class_2248 {
    private static final class_265 SHAPE = method_9541(5, 0, 5, 11, 6, 11);
    /**
     * Using this pot does nothing in this stub, while in Minecraft using a pot puts a plant in or
     * takes it out.
     */
    public final class_2248 content;

    public class_2362(class_2248 content, class_2251 settings) {
        super(settings);
        this.content = content;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }
}
