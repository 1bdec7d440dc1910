package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.joml.Matrix4f;
import org.joml.Vector3f;

// Stand-in for Minecraft's VertexConsumerProvider; Immediate records each vertex (position after the matrix, colour)
// and moves a layer's vertices to `drawn` when that layer is drawn.
public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    class class_4598 implements class_4597 {
        public record Vertex(class_1921 layer, float x, float y, float z, float r, float g, float b, float a) {
        }

        private final Map<class_1921, List<Vertex>> pending = new HashMap<>();
        public final List<Vertex> drawn = new ArrayList<>();

        @Override
        public class_4588 method_73477(class_1921 layer) {
            // Each layer keeps its own pending list, where the game's Immediate may draw a
            // shared-buffer layer as soon as another layer is asked for.
            List<Vertex> buffer = pending.computeIfAbsent(layer, l -> new ArrayList<>());
            return new class_4588() {
                @Override
                public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                    Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
                    buffer.add(new Vertex(layer, p.x, p.y, p.z, 1, 1, 1, 1));
                    return this;
                }

                @Override
                public class_4588 method_22915(float r, float g, float b, float a) {
                    Vertex v = buffer.remove(buffer.size() - 1);
                    buffer.add(new Vertex(layer, v.x(), v.y(), v.z(), r, g, b, a));
                    return this;
                }
            };
        }

        public void method_22994(class_1921 layer) {
            List<Vertex> buffer = pending.remove(layer);
            if (buffer != null) drawn.addAll(buffer);
        }
    }
}
