/*
 * Shows a small dialog with a text field prefilled with the current vault name, then passes the
 * trimmed new name to onConfirm or runs onCancel. The OK button and the Enter key apply the same
 * check, so a blank or all-space name never reaches onConfirm. Escape cancels instead of closing
 * the screen directly.
 */
package com.zenvevik.client;

import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Text-input dialog for renaming a vault. */
public class BankRenameInputScreen extends Screen {

    private static final int PAN_W = 260;
    private static final int PAN_H = 100;
    private static final int COL_BG       = 0xB0000000;
    private static final int COL_PANEL    = 0xFF373737;
    private static final int COL_GOLD     = 0xFFFFFF55;
    private static final int COL_BORDER_L = 0xFFAAAAAA;
    private static final int COL_BORDER_D = 0xFF303030;

    private final String currentLabel;
    private final Consumer<String> onConfirm;
    private final Runnable onCancel;

    private EditBox nameField;
    private int panX, panY;

    public BankRenameInputScreen(String currentLabel, Consumer<String> onConfirm, Runnable onCancel) {
        super(Component.literal("Rename Vault"));
        this.currentLabel = currentLabel;
        this.onConfirm    = onConfirm;
        this.onCancel     = onCancel;
    }

    @Override
    protected void init() {
        panX = (width  - PAN_W) / 2;
        panY = (height - PAN_H) / 2;

        nameField = new EditBox(font, panX + 8, panY + 36, PAN_W - 16, 16, Component.literal("Name"));
        // Caps the typed name at 24 characters.
        nameField.setMaxLength(24);
        nameField.setValue(currentLabel);
        // Gives the field keyboard focus when the dialog opens, so typing works without a click
        // first.
        setInitialFocus(nameField);
        addRenderableWidget(nameField);

        addRenderableWidget(Button.builder(Component.literal("OK"), b -> {
            // Trims before checking, so a name of only spaces counts as empty and the click does
            // nothing.
            String v = nameField.getValue().trim();
            if (!v.isEmpty()) onConfirm.accept(v);
        }).bounds(panX + PAN_W - 106, panY + PAN_H - 24, 48, 18).build());

        addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onCancel.run())
                .bounds(panX + PAN_W - 54, panY + PAN_H - 24, 50, 18).build());
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        // Empty: the parent's render calls this after the panel is drawn, so render fills the
        // backdrop itself first.
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        // Backdrop, then panel, then a raised bevel just outside it; super.render draws the
        // widgets last so they sit on top.
        g.fill(0, 0, width, height, COL_BG);
        g.fill(panX, panY, panX + PAN_W, panY + PAN_H, COL_PANEL);
        drawBevel(g, panX - 2, panY - 2, PAN_W + 4, PAN_H + 4, COL_BORDER_L, COL_BORDER_D);
        g.drawCenteredString(font, "\u00a7lRENAME VAULT", panX + PAN_W / 2, panY + 8, COL_GOLD);
        g.drawString(font, "New name:", panX + 8, panY + 26, COL_BORDER_L, false);
        super.render(g, mx, my, pt);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mod) {
        // Escape runs onCancel rather than the default close, leaving the next screen to the
        // caller.
        if (key == InputConstants.KEY_ESCAPE) { onCancel.run(); return true; }
        if (key == InputConstants.KEY_RETURN || key == InputConstants.KEY_NUMPADENTER) {
            String v = nameField.getValue().trim();
            // With a blank name, Enter is not consumed and falls through to the default key
            // handling.
            if (!v.isEmpty()) { onConfirm.accept(v); return true; }
        }
        return super.keyPressed(key, scan, mod);
    }

    /**
     * Keeps a single-player game running behind the dialog.
     */
    @Override public boolean isPauseScreen() { return false; }

    private static void drawBevel(GuiGraphics g, int x, int y, int w, int h, int tl, int br) {
        g.fill(x, y, x+w, y+1, tl); g.fill(x, y, x+1, y+h, tl);
        g.fill(x, y+h-1, x+w, y+h, br); g.fill(x+w-1, y, x+w, y+h, br);
    }
}
