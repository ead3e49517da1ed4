// Stand-in for the game host (not Mojang's code): a screen with widgets; input goes to the focused widget: the one last clicked, or set when the screen opens.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** Held down by the stand-in game while it makes a shift-click. */
    public static boolean shiftDown;

    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();
    @Nullable private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() { return title; }
    public List<AbstractWidget> children() { return children; }
    public static boolean hasShiftDown() { return shiftDown; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {}
    public void tick() {}
    public boolean isPauseScreen() { return true; }
    public void onClose() { minecraft.setScreen(null); }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    protected void clearWidgets() {
        children.clear();
        focused = null;
    }

    private void setFocused(@Nullable AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    /** The keyboard goes to this widget from the start. */
    protected void setInitialFocus(AbstractWidget widget) { setFocused(widget); }

    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    /** The backdrop first; widgets draw nothing here, as the stand-in game lists them itself. */
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
    }

    // ── Input ────────────────────────────────────────────────────────────────

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : List.copyOf(children)) {
            if (w.mouseClicked(mouseX, mouseY, button)) {
                setFocused(w);
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }
}
