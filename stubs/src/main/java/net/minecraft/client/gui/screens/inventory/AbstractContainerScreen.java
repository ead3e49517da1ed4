// Stand-in for the game host (not Mojang's code): a screen over a menu's slots; clicks on a slot go to the server's menu.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Component playerInventoryTitle = Component.translatable("container.inventory");
    /** The panel is a chest's width, with the labels at its top-left; the mod's screen sets its height. */
    protected int imageWidth = 176;
    protected int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY;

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

    /** The mod's screen draws its own labels. */
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {}

    /** Labels are drawn relative to the panel's corner. */
    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBg(g, partialTick, mouseX, mouseY);
        super.render(g, mouseX, mouseY, partialTick);
        g.shift(leftPos, topPos);
        renderLabels(g, mouseX, mouseY);
        g.shift(-leftPos, -topPos);
    }

    protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) {
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null && slot.hasItem()) g.renderTooltip(font, slot.getItem(), mouseX, mouseY);
    }

    /** Each slot answers over its 18-pixel cell. */
    @Nullable private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            double x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
        }
        return null;
    }

    /** A click on a slot goes to the server's menu, if that menu is still the one shown here. */
    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        Slot slot = slotAt(mouseX, mouseY);
        if (slot == null) return false;
        ClickType type = hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP;
        LocalPlayer player = minecraft.player;
        ServerPlayer server = player.connection.serverPlayer;
        player.connection.enqueue(() -> {
            if (server.containerMenu.containerId == menu.containerId) server.containerMenu.clicked(slot.index, button, type, server);
        });
        return true;
    }

    @Override public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }
}
