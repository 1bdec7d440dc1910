package net.minecraft;

import java.util.Optional;

// Stand-in for Minecraft's Box, with the segment tests the raycasts use.
public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_1323 = Math.min(minX, maxX); field_1322 = Math.min(minY, maxY); field_1321 = Math.min(minZ, maxZ);
        field_1320 = Math.max(minX, maxX); field_1325 = Math.max(minY, maxY); field_1324 = Math.max(minZ, maxZ);
    }

    public class_238 method_18804(class_243 v) {
        return new class_238(field_1323 + Math.min(0, v.field_1352), field_1322 + Math.min(0, v.field_1351), field_1321 + Math.min(0, v.field_1350),
                field_1320 + Math.max(0, v.field_1352), field_1325 + Math.max(0, v.field_1351), field_1324 + Math.max(0, v.field_1350));
    }

    public class_238 method_1014(double d) {
        return new class_238(field_1323 - d, field_1322 - d, field_1321 - d, field_1320 + d, field_1325 + d, field_1324 + d);
    }

    public class_238 method_996(class_2338 pos) {
        return new class_238(field_1323 + pos.method_10263(), field_1322 + pos.method_10264(), field_1321 + pos.method_10260(),
                field_1320 + pos.method_10263(), field_1325 + pos.method_10264(), field_1324 + pos.method_10260());
    }

    public boolean method_994(class_238 b) {
        return field_1323 < b.field_1320 && field_1320 > b.field_1323 && field_1322 < b.field_1325 && field_1325 > b.field_1322
                && field_1321 < b.field_1324 && field_1324 > b.field_1321;
    }

    public boolean method_1006(class_243 p) {
        return p.field_1352 >= field_1323 && p.field_1352 < field_1320 && p.field_1351 >= field_1322 && p.field_1351 < field_1325
                && p.field_1350 >= field_1321 && p.field_1350 < field_1324;
    }

    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] hit = clip(from, to);
        return hit == null ? Optional.empty() : Optional.of(from.method_1019(to.method_1020(from).method_1021(hit[0])));
    }

    /** The nearest box that the segment enters, as a block hit at pos, or null. */
    public static class_3965 method_1010(Iterable<class_238> boxes, class_243 from, class_243 to, class_2338 pos) {
        double[] best = null;
        for (class_238 box : boxes) {
            double[] hit = box.method_996(pos).clip(from, to);
            if (hit != null && (best == null || hit[0] < best[0])) best = hit;
        }
        if (best == null) return null;
        return new class_3965(from.method_1019(to.method_1020(from).method_1021(best[0])), class_2350.values()[(int) best[1]], pos, false);
    }

    /** Slab test: {fraction of the segment where it enters this box, ordinal of the face it enters}. */
    private double[] clip(class_243 from, class_243 to) {
        double[] o = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - o[0], to.field_1351 - o[1], to.field_1350 - o[2]};
        double[] lo = {field_1323, field_1322, field_1321}, hi = {field_1320, field_1325, field_1324};
        int[][] faces = {{4, 5}, {0, 1}, {2, 3}};
        double tMin = 0, tMax = 1;
        int face = -1;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-9) {
                if (o[a] < lo[a] || o[a] > hi[a]) return null;
                continue;
            }
            double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
            int entered = d[a] > 0 ? faces[a][0] : faces[a][1];
            if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
            if (t1 > tMin) { tMin = t1; face = entered; }
            tMax = Math.min(tMax, t2);
            if (tMin > tMax) return null;
        }
        return face < 0 ? null : new double[]{tMin, face};
    }
}
