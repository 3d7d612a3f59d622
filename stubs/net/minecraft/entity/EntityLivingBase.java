// Stand-in for Minecraft 1.7.10's EntityLivingBase (the host): where an entity is, and where it looks.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Vec3;

public class EntityLivingBase {
    // previous and current position; a client player's y is at its eyes
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70165_t, field_70163_u, field_70161_v;
    public AxisAlignedBB field_70121_D;
    // the unit vector it looks along, set by the host
    public Vec3 look = Vec3.func_72443_a(0, 0, -1);

    // stands at a place, eyes 1.62 above the feet of a box 0.6 wide and 1.8 high
    public void func_70107_b(double x, double y, double z) {
        field_70169_q = field_70165_t = x;
        field_70167_r = field_70163_u = y;
        field_70166_s = field_70161_v = z;
        field_70121_D = AxisAlignedBB.func_72330_a(x - 0.3, y - 1.62, z - 0.3, x + 0.3, y + 0.18, z + 0.3);
    }

    // distance to a point
    public double func_70011_f(double x, double y, double z) {
        return Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v).func_72438_d(Vec3.func_72443_a(x, y, z));
    }

    // position between the previous and the current one
    public Vec3 func_70666_h(float partialTicks) {
        return Vec3.func_72443_a(field_70169_q + (field_70165_t - field_70169_q) * partialTicks,
                field_70167_r + (field_70163_u - field_70167_r) * partialTicks,
                field_70166_s + (field_70161_v - field_70166_s) * partialTicks);
    }

    public Vec3 func_70676_i(float partialTicks) {
        return look;
    }
}
