// Stand-in for the game host (not Mojang's code): a button that runs its action when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!super.mouseClicked(mouseX, mouseY, button)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    /** Every button the mod builds is given its bounds. */
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width, height;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** Hover text; the stand-in's screens are read, not hovered. */
        public Builder tooltip(Tooltip tooltip) { return this; }

        public Button build() { return new Button(x, y, width, height, message, onPress); }
    }
}
