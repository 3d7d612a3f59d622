// Stand-in for Minecraft 1.7.10's Tessellator (the host's renderer): draws nothing, but keeps every vertex
// it is given, {x, y, z, u, v}, with no u and v (NaN) for an untextured one.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    public final List<double[]> vertices = new ArrayList<>();

    public void func_78382_b() {
    }

    public void func_78377_a(double x, double y, double z) {
        func_78374_a(x, y, z, Double.NaN, Double.NaN);
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
        vertices.add(new double[]{x, y, z, u, v});
    }

    public int func_78381_a() {
        return 0;
    }
}
