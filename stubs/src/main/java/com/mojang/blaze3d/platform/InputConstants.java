// Stand-in for the game host (not Mojang's code): the GLFW key codes the screens name.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_0 = 48;
    public static final int KEY_9 = 57;
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_RETURN = 257;
    public static final int KEY_BACKSPACE = 259;
    public static final int KEY_DOWN = 264;
    public static final int KEY_UP = 265;
    public static final int KEY_NUMPAD0 = 320;
    public static final int KEY_NUMPAD9 = 329;
    public static final int KEY_NUMPADENTER = 335;

    private InputConstants() {}
}
