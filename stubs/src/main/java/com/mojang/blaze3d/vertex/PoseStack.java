// Stand-in for the game host (not Mojang's code): the drawing offset, pushed and popped around nested drawing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

public class PoseStack {
    private final ArrayDeque<int[]> stack = new ArrayDeque<>();
    private int x, y;

    public void pushPose() { stack.push(new int[] {x, y}); }

    public void popPose() {
        int[] top = stack.pop();
        x = top[0];
        y = top[1];
    }

    /** Only the screen plane matters here. */
    public void translate(float dx, float dy, float dz) {
        x += (int) dx;
        y += (int) dy;
    }

    public int x() { return x; }
    public int y() { return y; }
}
