// Stand-in for LWJGL 2's GL11 (the renderer, which needs natives and a display): does nothing, but keeps the
// texture last bound.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

    public static int boundTexture;

    public static void glBindTexture(int target, int texture) {
        boundTexture = texture;
    }

    /**
     * No matrix stack is kept, so unbalanced pushes and pops pass silently here, where OpenGL
     * would record a stack overflow or underflow error.
     */
    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glTranslatef(float x, float y, float z) {
    }

    public static void glTranslated(double x, double y, double z) {
    }

    public static void glRotatef(float angle, float x, float y, float z) {
    }

    public static void glScaled(double x, double y, double z) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glDepthMask(boolean flag) {
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }
}
