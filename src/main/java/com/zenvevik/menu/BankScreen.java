package com.zenvevik.menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * The vault screen, sized for the vault's rows. Drawn like the terminal's other screens, with a
 * filled panel, bevels and slot frames instead of a texture.
 */
public class BankScreen extends AbstractContainerScreen<BankMenu> {

    private static final int COL_PANEL    = 0xFF373737;
    private static final int COL_SLOT_BG  = 0xFF1A1A1A;
    private static final int COL_GOLD     = 0xFFFFFF55;
    private static final int COL_HINT     = 0xFFAAAAAA;
    private static final int COL_BORDER_L = 0xFFAAAAAA;
    private static final int COL_BORDER_D = 0xFF303030;

    public BankScreen(BankMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // A chest's layout: 114 px of header and player inventory plus 18 px per vault row.
        this.imageHeight = 114 + menu.getRowCount() * 18;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        drawBevel(g, leftPos - 2, topPos - 2, imageWidth + 4, imageHeight + 4, COL_BORDER_L, COL_BORDER_D);
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, COL_PANEL);
        drawBevel(g, leftPos, topPos, imageWidth, imageHeight, COL_BORDER_D, COL_BORDER_L);
        // Each slot frame is 18 px, one pixel outside the 16 px item.
        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x - 1;
            int y = topPos + slot.y - 1;
            g.fill(x, y, x + 18, y + 18, COL_SLOT_BG);
            drawBevel(g, x, y, 18, 18, COL_BORDER_D, COL_BORDER_L);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(font, title, titleLabelX, titleLabelY, COL_GOLD, false);
        g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, COL_HINT, false);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        renderTooltip(g, mouseX, mouseY);
    }

    private static void drawBevel(GuiGraphics g, int x, int y, int w, int h, int tl, int br) {
        g.fill(x, y, x + w, y + 1, tl); g.fill(x, y, x + 1, y + h, tl);
        g.fill(x, y + h - 1, x + w, y + h, br); g.fill(x + w - 1, y, x + w, y + h, br);
    }
}
