/*
 * Draws a modal bank-terminal panel with a masked PIN slot and a 3×4 clickable keypad, and
 * collects up to eight digits from the mouse or the keyboard. Both input paths go through
 * pressKey, which edits the shared pinBuf and hands it to onSubmit once at least four digits are
 * present. The Back button and Escape run onBack instead. drawKeypad and mouseClicked build the
 * same key rectangles from the geometry constants, so those constants decide both what is drawn
 * and what is hit. The screen never closes itself or clears the buffer, which leaves the next step
 * to the caller.
 */
package com.zenvevik.client;

import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * PIN entry screen.
 *
 *   The prompt is shown as a label above the PIN display.
 *   A 3-column × 4-row numeric keypad sits below the PIN display.
 *   Keys 0-9 plus Backspace (`<`) and Enter/OK (`C`).
 */
public class BankPinScreen extends Screen {

    // ── Panel geometry ────────────────────────────────────────────────────────
    private static final int PANEL_W   = 176;
    private static final int PANEL_H   = 166;

    // ── Keypad geometry ───────────────────────────────────────────────────────
    private static final int KEY_COLS  = 3;
    /**
     * Key size in pixels; the layout in drawKeypad and the hit test in mouseClicked both derive
     * their rectangles from these values and KEY_COLS.
     */
    private static final int KEY_W     = 46;
    private static final int KEY_H     = 20;
    private static final int KEY_GAP   = 2;

    // Keys in reading order, 3 columns
    private static final char[] KEYS = { '1','2','3','4','5','6','7','8','9','<','0','C' };

    // ── Colours ───────────────────────────────────────────────────────────────
    private static final int COL_PANEL        = 0xFF373737;
    private static final int COL_SLOT_IN      = 0xFF1A1A1A;
    private static final int COL_KEY          = 0xFF555555;
    private static final int COL_KEY_HI       = 0xFF888888;
    private static final int COL_OK           = 0xFF1A4A1A;
    private static final int COL_OK_HI        = 0xFF2A7A2A;
    private static final int COL_DEL          = 0xFF4A1A1A;
    private static final int COL_DEL_HI      = 0xFF7A2A2A;
    private static final int COL_TEXT         = 0xFFFFFFFF;
    private static final int COL_HINT         = 0xFFAAAAAA;
    private static final int COL_GOLD         = 0xFFFFFF55;
    private static final int COL_GREEN        = 0xFF55FF55;
    private static final int COL_BORDER_L     = 0xFFAAAAAA;
    private static final int COL_BORDER_D     = 0xFF303030;

    /**
     * Text drawn on the prompt line above the PIN slot, while the Screen's own title stays the
     * fixed "PIN Entry".
     */
    private final String promptTitle;
    private final Consumer<String> onSubmit;
    private final Runnable onBack;

    /**
     * Digits typed so far; only pressKey changes it, and it keeps the length between 0 and 8.
     */
    private String pinBuf   = "";
    /**
     * Index into KEYS of the key under the cursor, recomputed on every drawKeypad pass and left at
     * -1 when no key is hovered.
     */
    private int    hoveredKey = -1;

    // Computed at init
    private int panelX, panelY;

    /**
     * The title argument becomes the prompt label, not the Screen title; onSubmit receives the PIN
     * text and onBack is run by the Back button and by Escape.
     */
    public BankPinScreen(String title,
                         Consumer<String> onSubmit,
                         Runnable onBack) {
        super(Component.literal("PIN Entry"));
        this.promptTitle = title;
        this.onSubmit = onSubmit;
        this.onBack   = onBack;
    }

    @Override
    protected void init() {
        // Centres the panel on the current screen size; because init runs again after a resize,
        // these offsets and the Back button follow the new size.
        panelX = (this.width  - PANEL_W) / 2;
        panelY = (this.height - PANEL_H) / 2;

        // Back button — vanilla button bottom-left
        addRenderableWidget(Button.builder(Component.literal("Back"), b -> onBack.run())
                .bounds(panelX + 4, panelY + PANEL_H - 22, 48, 18)
                .build());
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float partial) {
        // Empty: the parent's render calls this after the panel is drawn, so render fills the
        // backdrop itself first.
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Translucent black over the whole screen stands in for the default background that
        // renderBackground suppresses.
        g.fill(0, 0, width, height, 0xB0000000);

        // Panel shadow + bg
        drawBevel(g, panelX - 2, panelY - 2, PANEL_W + 4, PANEL_H + 4, COL_BORDER_L, COL_BORDER_D);
        // The outer bevel lies just outside the panel, and the inner one is drawn over its edge
        // with the colours swapped, giving a raised frame around a sunken border.
        g.fill(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, COL_PANEL);
        drawBevel(g, panelX, panelY, PANEL_W, PANEL_H, COL_BORDER_D, COL_BORDER_L);

        // Title
        g.drawCenteredString(font, "\u00a7lBANK TERMINAL", panelX + PANEL_W / 2, panelY + 8, COL_GOLD);

        // Separator
        g.fill(panelX + 6, panelY + 20, panelX + PANEL_W - 6, panelY + 21, COL_BORDER_D);
        g.fill(panelX + 6, panelY + 21, panelX + PANEL_W - 6, panelY + 22, COL_BORDER_L);

        // Prompt label
        g.drawString(font, promptTitle, panelX + 8, panelY + 28, COL_BORDER_L, false);

        // PIN display slot
        int slotX = panelX + 8;
        // The slot spans the panel minus an 8 px margin on each side, 160 px at the 176 px panel
        // width.
        int slotY = panelY + 40;
        int slotW = PANEL_W - 16;
        int slotH = 16;
        g.fill(slotX, slotY, slotX + slotW, slotY + slotH, COL_SLOT_IN);
        drawBevel(g, slotX, slotY, slotW, slotH, COL_BORDER_D, COL_BORDER_L);

        // PIN dots
        String display = pinBuf.isEmpty() ? "\u2014" // em-dash placeholder
                : "\u25cf ".repeat(pinBuf.length()).trim();
        // An empty buffer shows a grey dash; otherwise one dot per digit with the trailing space
        // trimmed, so three digits give "● ● ●" in gold.
        int dispColor = pinBuf.isEmpty() ? COL_BORDER_L : COL_GOLD;
        g.drawCenteredString(font, display, slotX + slotW / 2, slotY + 4, dispColor);

        // Keypad
        drawKeypad(g, mouseX, mouseY);

        // Called last so the Back button paints over the panel and keys.
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void drawKeypad(GuiGraphics g, int mx, int my) {
        // Centres the grid: three 46 px keys plus two 2 px gaps are 142 px wide, so the offset is
        // (176 − 142) / 2 = 17 px from the panel edge.
        int gridX = panelX + (PANEL_W - KEY_COLS * (KEY_W + KEY_GAP) + KEY_GAP) / 2;
        int gridY = panelY + 62;

        // Cleared before the loop so a key hovered on an earlier frame doesn't stay marked after
        // the cursor leaves.
        hoveredKey = -1;

        for (int i = 0; i < KEYS.length; i++) {
            int col = i % KEY_COLS;
            int row = i / KEY_COLS;
            int kx  = gridX + col * (KEY_W + KEY_GAP);
            int ky  = gridY + row * (KEY_H + KEY_GAP);

            // Half-open bounds, the same as in mouseClicked, so the 2 px gaps between keys belong
            // to no key.
            boolean hov = mx >= kx && mx < kx + KEY_W && my >= ky && my < ky + KEY_H;
            if (hov) hoveredKey = i;

            int faceColor, hiColor;
            String label;
            int labelColor;

            // 'C' and '<' are drawn as OK and DEL with green and red faces; every other key shows
            // its own digit.
            if (KEYS[i] == 'C') {
                faceColor = COL_OK; hiColor = COL_OK_HI;
                label = "OK"; labelColor = COL_GREEN;
            } else if (KEYS[i] == '<') {
                faceColor = COL_DEL; hiColor = COL_DEL_HI;
                label = "DEL"; labelColor = 0xFFFF5555;
            } else {
                faceColor = COL_KEY; hiColor = COL_KEY_HI;
                label = String.valueOf(KEYS[i]);
                labelColor = COL_TEXT;
            }

            g.fill(kx, ky, kx + KEY_W, ky + KEY_H, hov ? hiColor : faceColor);

            // Beveled top/left + dark bottom/right
            g.fill(kx,            ky,            kx + KEY_W, ky + 1,    COL_BORDER_L);
            g.fill(kx,            ky,            kx + 1,     ky + KEY_H, COL_BORDER_L);
            g.fill(kx,            ky + KEY_H-1,  kx + KEY_W, ky + KEY_H, COL_BORDER_D);
            g.fill(kx + KEY_W-1,  ky,            kx + KEY_W, ky + KEY_H, COL_BORDER_D);

            g.drawCenteredString(font, label, kx + KEY_W / 2, ky + KEY_H / 2 - 4, labelColor);
        }
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Only the left button can reach the keypad; other buttons go straight to the default
        // handling.
        if (button != 0) return super.mouseClicked(mx, my, button);
        // Widgets are drawn over the keys, so where the two share pixels the widget takes it.
        if (super.mouseClicked(mx, my, button)) return true;

        // Check keypad
        int gridX = panelX + (PANEL_W - KEY_COLS * (KEY_W + KEY_GAP) + KEY_GAP) / 2;
        // Must match drawKeypad's layout, or clicks land on different keys than are drawn.
        int gridY = panelY + 62;

        // Keys don't overlap, so at most one rectangle can hold the point, and that key is
        // pressed.
        for (int i = 0; i < KEYS.length; i++) {
            int col = i % KEY_COLS;
            int row = i / KEY_COLS;
            int kx  = gridX + col * (KEY_W + KEY_GAP);
            int ky  = gridY + row * (KEY_H + KEY_GAP);
            if (mx >= kx && mx < kx + KEY_W && my >= ky && my < ky + KEY_H) {
                pressKey(KEYS[i]);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Backspace
        if (keyCode == InputConstants.KEY_BACKSPACE) { pressKey('<'); return true; }
        // Enter / NumpadEnter
        if (keyCode == InputConstants.KEY_RETURN || keyCode == InputConstants.KEY_NUMPADENTER) {
            pressKey('C'); return true;
        }
        // Numbers 0-9
        if (keyCode >= InputConstants.KEY_0 && keyCode <= InputConstants.KEY_9) {
            // Relies on the top-row digit key codes being consecutive, so KEY_0 + 7 maps to '7';
            // the numpad block below uses the same mapping.
            pressKey((char)('0' + (keyCode - InputConstants.KEY_0))); return true;
        }
        if (keyCode >= InputConstants.KEY_NUMPAD0 && keyCode <= InputConstants.KEY_NUMPAD9) {
            pressKey((char)('0' + (keyCode - InputConstants.KEY_NUMPAD0))); return true;
        }
        // Escape → Back
        if (keyCode == InputConstants.KEY_ESCAPE) { onBack.run(); return true; }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Only place the PIN changes: '<' drops the last digit and does nothing on an empty buffer,
     * 'C' submits, and any other character is appended.
     */
    private void pressKey(char k) {
        if (k == '<') {
            if (!pinBuf.isEmpty()) pinBuf = pinBuf.substring(0, pinBuf.length() - 1);
        } else if (k == 'C') {
            // With fewer than four digits OK does nothing; the buffer is passed as is and kept
            // afterwards.
            if (pinBuf.length() >= 4) onSubmit.accept(pinBuf);
        } else {
            // A ninth digit is dropped without notice, capping the PIN at eight characters.
            if (pinBuf.length() < 8) pinBuf += k;
        }
    }

    /**
     * Returning false keeps a single-player game running behind the screen.
     */
    @Override public boolean isPauseScreen() { return false; }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static void drawBevel(GuiGraphics g, int x, int y, int w, int h,
                                   int topLeft, int bottomRight) {
        // Four 1 px lines; the bottom and right ones are drawn last, so the top-right and
        // bottom-left corner pixels take the bottomRight colour.
        g.fill(x,         y,         x+w, y+1,   topLeft);
        g.fill(x,         y,         x+1, y+h,   topLeft);
        g.fill(x,         y+h-1,     x+w, y+h,   bottomRight);
        g.fill(x+w-1,     y,         x+w, y+h,   bottomRight);
    }
}
