// Stand-in for the game host (not Mojang's code): records what a screen draws, as text lines with positions (there is no renderer).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawn = new ArrayList<>();

    public PoseStack pose() { return pose; }
    public List<String> drawn() { return drawn; }

    /** Fills are colour only; nothing a reader of the screen needs. */
    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add("text \"" + text + "\" at " + (x + pose.x()) + "," + (y + pose.y()));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add("item " + stack + " at " + (x + pose.x()) + "," + (y + pose.y()));
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {}

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        drawn.add("tooltip \"" + stack.getHoverName().getString() + "\" at " + mouseX + "," + mouseY);
    }
}
