/*
 * Read-only popup that draws a list of log lines inside a centred panel, with a Close button and
 * the Escape key both calling onClose. The panel position is computed in init from the current
 * screen size, so it is recomputed whenever the screen is re-initialised. Render paints backdrop,
 * panel, bevel, title and divider, then one line per entry, and only then lets the superclass draw
 * the button.
 */
package com.zenvevik.client;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Simple read-only screen showing a vault's transaction log. */
public class BankLogScreen extends Screen {

    private static final int PAN_W = 300, PAN_H = 180;
    private static final int COL_BG      = 0xB0000000;
    private static final int COL_PANEL   = 0xFF373737;
    private static final int COL_GOLD    = 0xFFFFFF55;
    private static final int COL_HINT    = 0xFFAAAAAA;
    private static final int COL_TEXT    = 0xFFFFFFFF;
    private static final int COL_BORDER_L = 0xFFAAAAAA;
    private static final int COL_BORDER_D = 0xFF303030;

    private final List<String> entries;
    private int panX, panY;

    public BankLogScreen(List<String> entries) {
        super(Component.literal("Vault Log"));
        this.entries = entries;
    }

    @Override
    protected void init() {
        // Centres the 300x180 panel: a 400x300 screen gives panX 50 and panY 60.
        panX = (width  - PAN_W) / 2;
        panY = (height - PAN_H) / 2;

        // The button sits inside the panel's bottom-right corner, its right edge 4px and its
        // bottom edge 6px in from the panel edges.
        addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
                .bounds(panX + PAN_W - 52, panY + PAN_H - 24, 48, 18).build());
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        // Empty: the parent's render calls this after the panel is drawn, so render fills the
        // backdrop itself first.
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        g.fill(0, 0, width, height, COL_BG);

        g.fill(panX, panY, panX + PAN_W, panY + PAN_H, COL_PANEL);
        // The frame is drawn 2px outside the panel so it does not cover the panel fill.
        drawBevel(g, panX - 2, panY - 2, PAN_W + 4, PAN_H + 4, COL_BORDER_L, COL_BORDER_D);

        g.drawCenteredString(font, "§lVAULT LOG", panX + PAN_W / 2, panY + 8, COL_GOLD);
        g.fill(panX + 6, panY + 20, panX + PAN_W - 6, panY + 21, COL_BORDER_D);
        g.fill(panX + 6, panY + 21, panX + PAN_W - 6, panY + 22, COL_BORDER_L);

        if (entries.isEmpty()) {
            g.drawCenteredString(font, "§7No entries yet.", panX + PAN_W / 2, panY + PAN_H / 2, COL_HINT);
        } else {
            // Rows start 28px below the panel top, under the two-pixel divider, and step 12px
            // each, so entry i is drawn at panY + 28 + 12i.
            for (int i = 0; i < entries.size(); i++)
                g.drawString(font, entries.get(i), panX + 8, panY + 28 + i * 12, COL_TEXT, false);
        }

        // Called last so the Close button is drawn over the panel rather than under it.
        super.render(g, mx, my, pt);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mod) {
        // Returning true keeps the parent from handling it again.
        if (key == InputConstants.KEY_ESCAPE) { onClose(); return true; }
        return super.keyPressed(key, scan, mod);
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * Draws a 1px frame with top and left edges in the light colour and bottom and right edges in
     * the dark one; the dark edges are filled last, so they win at the two corners the colours
     * share.
     */
    private static void drawBevel(GuiGraphics g, int x, int y, int w, int h, int light, int dark) {
        g.fill(x, y, x + w, y + 1, light);
        g.fill(x, y, x + 1, y + h, light);
        g.fill(x, y + h - 1, x + w, y + h, dark);
        g.fill(x + w - 1, y, x + w, y + h, dark);
    }
}
