// Stand-in for the game host (not Mojang's code): a one-line text field; typing goes to the end while it has focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = Integer.MAX_VALUE;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() { return value; }

    /** A value longer than the limit is cut to it. */
    public void setValue(String value) { this.value = value.length() > maxLength ? value.substring(0, maxLength) : value; }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    /** Backspace deletes the last character. */
    @Override public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!isFocused() || keyCode != 259) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override public boolean charTyped(char c, int modifiers) {
        if (!isFocused()) return false;
        if (value.length() < maxLength) value += c;
        return true;
    }
}
