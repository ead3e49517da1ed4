// Stand-in for the game host (not Mojang's code): records what a screen draws, as text lines with positions (there is no renderer).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();
    private int dx, dy;

    public List<String> drawn() { return drawn; }

    /** Moves what is drawn next, so a panel's parts can be placed relative to its corner. */
    public void shift(int x, int y) {
        dx += x;
        dy += y;
    }

    /** Fills are colour only; nothing a reader of the screen needs. */
    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add("text \"" + text + "\" at " + (x + dx) + "," + (y + dy));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add("item " + stack + " at " + (x + dx) + "," + (y + dy));
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {}

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        drawn.add("tooltip \"" + stack.getHoverName().getString() + "\" at " + mouseX + "," + mouseY);
    }
}
