package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

// Stand-in for Minecraft's DrawContext: records fills, texts and items, in screen coordinates after the matrix stack.
public class class_332 {
    public record Fill(float x1, float y1, float x2, float y2, int color) {
    }

    public record Text(String text, float x, float y, int color) {
    }

    public record Item(class_1799 stack, float x, float y) {
    }

    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();

    public Matrix3x2fStack method_51448() { return matrices; }

    /**
     * Keeps the corners as given, where the game first orders them so that x1 < x2 and y1 < y2.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector2f a = matrices.transformPosition(new Vector2f(x1, y1)), b = matrices.transformPosition(new Vector2f(x2, y2));
        fills.add(new Fill(a.x, a.y, b.x, b.y, color));
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        Vector2f a = matrices.transformPosition(new Vector2f(x, y));
        texts.add(new Text(text, a.x, a.y, color));
    }

    /**
     * Records empty stacks too, which the game skips.
     */
    public void method_51427(class_1799 stack, int x, int y) {
        Vector2f a = matrices.transformPosition(new Vector2f(x, y));
        items.add(new Item(stack, a.x, a.y));
    }
}
