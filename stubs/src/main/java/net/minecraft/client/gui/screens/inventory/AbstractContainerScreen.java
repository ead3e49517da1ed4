// Stand-in for the game host (not Mojang's code): a screen over a menu's slots; clicks on a slot go to the server's menu.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Component playerInventoryTitle = Component.translatable("container.inventory");
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY = imageHeight - 94;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() { return menu; }
    public int getGuiLeft() { return leftPos; }
    public int getGuiTop() { return topPos; }

    @Override protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected abstract void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    /** Labels are drawn relative to the panel's corner. */
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
        g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
    }

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBg(g, partialTick, mouseX, mouseY);
        super.render(g, mouseX, mouseY, partialTick);
        g.pose().pushPose();
        g.pose().translate(leftPos, topPos, 0);
        renderLabels(g, mouseX, mouseY);
        g.pose().popPose();
    }

    protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) {
        Slot slot = findSlot(mouseX, mouseY);
        if (slot != null && slot.hasItem()) g.renderTooltip(font, slot.getItem(), mouseX, mouseY);
    }

    /** Each slot answers over its 18-pixel cell. */
    @Nullable protected Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            double x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
        }
        return null;
    }

    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        Slot slot = findSlot(mouseX, mouseY);
        if (slot == null) return false;
        minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button,
                hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP, minecraft.player);
        return true;
    }

    @Override public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }
}
