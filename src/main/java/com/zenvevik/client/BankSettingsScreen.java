/*
 * Lets the player toggle two bank preferences, auto-pull and auto-push, from a small panel. The
 * constructor copies both values from the client config. Each toggle click flips its flag, writes
 * both flags back to the config, saves it, and sends them to the server in one payload. It then
 * rebuilds the buttons so their labels show the new state. Close returns to the screen passed in
 * as parent.
 */
package com.zenvevik.client;

import com.zenvevik.config.BankClientConfig;
import com.zenvevik.network.BankPrefsC2SPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/** In-game settings panel with toggles for auto-pull and auto-push. */
public class BankSettingsScreen extends Screen {

    private static final int PAN_W  = 220;
    private static final int PAN_H  = 110;

    private static final int COL_BG       = 0xB0000000;
    private static final int COL_PANEL    = 0xFF373737;
    private static final int COL_GOLD     = 0xFFFFFF55;
    private static final int COL_HINT     = 0xFFAAAAAA;
    private static final int COL_ON       = 0xFF55AA55;
    private static final int COL_OFF      = 0xFFAA5555;
    private static final int COL_TEXT     = 0xFFFFFFFF;
    private static final int COL_BORDER_L = 0xFFAAAAAA;
    private static final int COL_BORDER_D = 0xFF303030;

    private final Screen parent;
    /**
     * Local copies of the config values; sendPrefs always writes both, so the config and the
     * server message stay in step with these fields.
     */
    private boolean autoPull;
    private boolean autoPush;

    private int panX, panY;

    public BankSettingsScreen(Screen parent) {
        super(Component.literal("Bank Settings"));
        this.parent   = parent;
        this.autoPull = BankClientConfig.AUTO_PULL.get();
        this.autoPush = BankClientConfig.AUTO_PUSH.get();
    }

    @Override
    protected void init() {
        panX = (width  - PAN_W) / 2;
        panY = (height - PAN_H) / 2;
        // Buttons are built only after the panel origin is known, because their bounds are
        // relative to it.
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Removes the old buttons first; without this, each toggle would stack a new button on top
        // of the old one.
        clearWidgets();
        int row1Y   = panY + 30;
        int row2Y   = panY + 56;
        int closeY  = panY + PAN_H - 24;
        // Centres the 60 px toggle buttons at half the panel width minus half a button, 110 − 30 =
        // 80 px in.
        int btnX    = panX + PAN_W / 2 - 30;

        // §a and §c colour the label green for Enabled and red for Disabled.
        addRenderableWidget(Button.builder(
                Component.literal(autoPull ? "\u00a7aEnabled" : "\u00a7cDisabled"),
                b -> { autoPull = !autoPull; sendPrefs(); rebuildButtons(); }
        ).bounds(btnX, row1Y, 60, 18).build());

        addRenderableWidget(Button.builder(
                Component.literal(autoPush ? "\u00a7aEnabled" : "\u00a7cDisabled"),
                b -> { autoPush = !autoPush; sendPrefs(); rebuildButtons(); }
        ).bounds(btnX, row2Y, 60, 18).build());

        addRenderableWidget(Button.builder(
                Component.literal("Close"),
                b -> minecraft.setScreen(parent)
        ).bounds(panX + PAN_W / 2 - 24, closeY, 48, 18).build());
    }

    private void sendPrefs() {
        BankClientConfig.AUTO_PULL.set(autoPull);
        BankClientConfig.AUTO_PUSH.set(autoPush);
        // Writes the client config out right away, so no separate save step is needed.
        BankClientConfig.SPEC.save();
        // The server gets both flags together, even when only one changed.
        PacketDistributor.sendToServer(new BankPrefsC2SPayload(autoPull, autoPush));
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        // Empty: the parent's render calls this after the panel is drawn, so render fills the
        // backdrop itself first.
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        g.fill(0, 0, width, height, COL_BG);

        drawBevel(g, panX - 2, panY - 2, PAN_W + 4, PAN_H + 4, COL_BORDER_L, COL_BORDER_D);
        g.fill(panX, panY, panX + PAN_W, panY + PAN_H, COL_PANEL);
        drawBevel(g, panX, panY, PAN_W, PAN_H, COL_BORDER_D, COL_BORDER_L);

        g.drawCenteredString(font, "\u00a7lBANK SETTINGS", panX + PAN_W / 2, panY + 8, COL_GOLD);
        g.fill(panX + 6, panY + 20, panX + PAN_W - 6, panY + 21, COL_BORDER_D);
        g.fill(panX + 6, panY + 21, panX + PAN_W - 6, panY + 22, COL_BORDER_L);

        // Each label sits 3 px below its button row's top, so the text lines up with the 18 px
        // button face.
        g.drawString(font, "\u00a77Auto-Pull (refill hotbar from vault):", panX + 8, panY + 33, COL_HINT, false);
        g.drawString(font, "\u00a77Auto-Push (deposit when inventory full):", panX + 8, panY + 59, COL_HINT, false);

        super.render(g, mx, my, pt);
    }

    /**
     * Keeps a single-player game running behind the panel.
     */
    @Override public boolean isPauseScreen() { return false; }

    private static void drawBevel(GuiGraphics g, int x, int y, int w, int h, int tl, int br) {
        g.fill(x, y, x+w, y+1, tl); g.fill(x, y, x+1, y+h, tl);
        g.fill(x, y+h-1, x+w, y+h, br); g.fill(x+w-1, y, x+w, y+h, br);
    }
}
