// Stand-in for the game host (not Mojang's code): a widget with bounds and a label.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }

    /** A left click inside the widget is its own; the screen then focuses it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }
    public boolean charTyped(char c, int modifiers) { return false; }
}
