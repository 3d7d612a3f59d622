// Stand-in for Minecraft 1.7.10's AxisAlignedBB (the host): a box along the axes, which may be of no
// thickness in one of them.
package net.minecraft.util;

public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c;
    public final double field_72336_d, field_72337_e, field_72334_f;

    private AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    // whether the two boxes overlap; touching faces do not
    public boolean func_72326_a(AxisAlignedBB other) {
        return other.field_72336_d > field_72340_a && other.field_72340_a < field_72336_d
                && other.field_72337_e > field_72338_b && other.field_72338_b < field_72337_e
                && other.field_72334_f > field_72339_c && other.field_72339_c < field_72334_f;
    }

    // the nearest point where the segment from start to end meets a face of the box, or null
    public MovingObjectPosition func_72327_a(Vec3 start, Vec3 end) {
        double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] to = {end.field_72450_a, end.field_72448_b, end.field_72449_c};
        double[] min = {field_72340_a, field_72338_b, field_72339_c};
        double[] max = {field_72336_d, field_72337_e, field_72334_f};
        double best = Double.POSITIVE_INFINITY;
        double[] hit = null;
        for (int axis = 0; axis < 3; axis++) {
            for (double plane : new double[]{min[axis], max[axis]}) {
                double t = (plane - from[axis]) / (to[axis] - from[axis]);
                if (!(t >= 0 && t <= 1 && t < best)) {
                    continue;
                }
                double[] at = new double[3];
                boolean inside = true;
                for (int other = 0; other < 3; other++) {
                    at[other] = other == axis ? plane : from[other] + (to[other] - from[other]) * t;
                    inside &= at[other] >= min[other] && at[other] <= max[other];
                }
                if (inside) {
                    best = t;
                    hit = at;
                }
            }
        }
        return hit == null ? null : new MovingObjectPosition(Vec3.func_72443_a(hit[0], hit[1], hit[2]));
    }
}
