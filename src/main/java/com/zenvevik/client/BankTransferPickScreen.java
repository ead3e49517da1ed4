/*
 * Shows the stacks of a source vault in a scrollable 9-column grid and lets the player choose
 * which ones move to a destination vault. The selected flags start true for every non-empty stack;
 * clicks, Shift-clicks and the All/None buttons change them, and render reads them to tint each
 * slot. Transfer sends the chosen indices with the source id and PIN and the destination id to the
 * server, then closes the screen. Cancel and Escape hand control back to the parent through
 * returnFromPicker. scrollRow offsets both drawing and hit testing, so render and slotAt must map
 * cells the same way.
 */
package com.zenvevik.client;

import com.zenvevik.network.BankTransferSelectC2SPayload;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/** Select which items in loaded vault A to transfer to vault B. */
public class BankTransferPickScreen extends Screen {

    private static final int COLS   = 9;
    private static final int SLOT_SZ = 18;
    private static final int VIS_ROWS = 6;

    private static final int COL_BG       = 0xB0000000;
    private static final int COL_PANEL    = 0xFF373737;
    private static final int COL_GOLD     = 0xFFFFFF55;
    private static final int COL_HINT     = 0xFFAAAAAA;
    private static final int COL_BORDER_L = 0xFFAAAAAA;
    private static final int COL_BORDER_D = 0xFF303030;
    private static final int COL_SLOT_BG  = 0xFF1A1A1A;
    private static final int COL_SEL      = 0x6000CC44;  // green tint = selected
    private static final int COL_UNSEL    = 0x60444444;  // grey = unselected

    /**
     * Stacks of the source vault; a stack's position in this list is the slot index sent to the
     * server.
     */
    private final List<ItemStack> items;
    private final UUID   srcId;
    private final String srcPin;
    private final String srcLabel;
    private final UUID   destId;
    private final String destLabel;
    private final BankMainScreen parent;

    /**
     * One flag per entry of items, indexed the same way; entries for empty stacks stay false on
     * every path that sets flags.
     */
    private final boolean[] selected;
    /**
     * Index of the first grid row shown, kept between 0 and totalRows() − VIS_ROWS by the scroll
     * handlers.
     */
    private int scrollRow = 0;

    private int panX, panY, panW, panH;
    private int gridX, gridY;

    public BankTransferPickScreen(List<ItemStack> items,
                                   UUID srcId, String srcPin, String srcLabel,
                                   UUID destId, String destLabel,
                                   BankMainScreen parent) {
        super(Component.literal("Select Items to Transfer"));
        this.items     = items;
        this.srcId     = srcId;
        this.srcPin    = srcPin;
        this.srcLabel  = srcLabel;
        this.destId    = destId;
        this.destLabel = destLabel;
        this.parent    = parent;
        this.selected  = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) selected[i] = !items.get(i).isEmpty();
    }

    /**
     * Rounds up to whole rows and never returns 0, so an empty list still gets one row of blank
     * slots; 20 stacks give (20 + 8) / 9 = 3 rows.
     */
    private int totalRows() { return Math.max(1, (items.size() + COLS - 1) / COLS); }
    /**
     * At most six rows are shown; with fewer rows of stacks the grid and panel shrink instead of
     * showing empty rows.
     */
    private int visibleRows() { return Math.min(VIS_ROWS, totalRows()); }

    @Override
    protected void init() {
        int gridW = COLS * SLOT_SZ;   // 162
        int gridH = visibleRows() * SLOT_SZ;

        // A 12 px margin on each side of the 162 px grid gives panW = 186 and places gridX 12 px
        // in.
        panW = gridW + 24;
        // With 6 visible rows: 34 + 108 + 8 + 22 + 18 + 8 = 198 px.
        panH = 34 + gridH + 8 + 22 + 18 + 8;  // header + grid + gap + two button rows + pad
        panX = (width  - panW) / 2;
        panY = (height - panH) / 2;
        gridX = panX + (panW - gridW) / 2;
        gridY = panY + 34;

        rebuildButtons();
    }

    private void rebuildButtons() {
        clearWidgets();
        // Buttons start 8 px below the visible grid, with a second row 22 px lower, and the panel
        // height from init leaves room for both rows.
        int btnY = gridY + visibleRows() * SLOT_SZ + 8;

        addRenderableWidget(Button.builder(Component.literal("All"), b -> {
            // All reselects only non-empty stacks, matching the state the constructor starts with.
            for (int i = 0; i < selected.length; i++) selected[i] = !items.get(i).isEmpty();
        }).bounds(panX + 4, btnY, 32, 18).build());

        addRenderableWidget(Button.builder(Component.literal("None"), b -> {
            for (int i = 0; i < selected.length; i++) selected[i] = false;
        }).bounds(panX + 4 + 34, btnY, 36, 18).build());

        addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> parent.returnFromPicker())
                .bounds(panX + 4, btnY + 22, 50, 18).build());

        addRenderableWidget(Button.builder(Component.literal("Transfer \u25b6"), b -> doTransfer())
                .bounds(panX + panW - 68 - 4, btnY + 22, 68, 18).build());
    }

    /**
     * Two passes: the first counts the flags to size the array, the second fills it with their
     * indices in ascending order, so flags set at 0, 3 and 5 give [0, 3, 5].
     */
    private void doTransfer() {
        int count = 0;
        for (boolean s : selected) if (s) count++;
        // With nothing selected, the player gets a chat notice and the screen stays open.
        if (count == 0) { minecraft.player.sendSystemMessage(Component.literal("\u00a7eSelect at least one item.")); return; }
        int[] slots = new int[count];
        int idx = 0;
        for (int i = 0; i < selected.length; i++) if (selected[i]) slots[idx++] = i;
        PacketDistributor.sendToServer(new BankTransferSelectC2SPayload(srcId, srcPin, destId, slots));
        // Closes the screen entirely instead of going back to the parent.
        minecraft.setScreen(null);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Any mouse button toggles; clicks on empty stacks, or on cells past the end of the list,
        // fall through to the widgets.
        int slot = slotAt((int)mx, (int)my);
        if (slot >= 0 && slot < items.size() && !items.get(slot).isEmpty()) {
            if (hasShiftDown()) {
                // Shift-click: select/deselect all
                boolean any = false;
                for (boolean s : selected) if (s) { any = true; break; }
                // If anything is selected, the whole selection is cleared; only when nothing is
                // selected do all non-empty stacks become selected.
                for (int i = 0; i < selected.length; i++) selected[i] = !any && !items.get(i).isEmpty();
            } else {
                selected[slot] = !selected[slot];
            }
            return true;
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        // Scrolling is possible only beyond six rows; 60 stacks make 7 rows and allow scrollRow
        // values 0 and 1.
        int maxRow = Math.max(0, totalRows() - VIS_ROWS);
        // Positive dy scrolls up. A fractional step is rounded away from zero, so 0.5 from row 2
        // lands on row 1 and -0.5 from row 0 on row 1.
        scrollRow = (int) Math.max(0, Math.min(maxRow, scrollRow - Math.signum(dy) * Math.ceil(Math.abs(dy))));
        // Reports the scroll as handled even when the grid can't move.
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scan, int mod) {
        if (key == InputConstants.KEY_ESCAPE) { parent.returnFromPicker(); return true; }
        // Down uses the same upper clamp as mouseScrolled; Escape returns to the parent rather
        // than closing.
        if (key == InputConstants.KEY_DOWN) { scrollRow = Math.min(Math.max(0, totalRows() - VIS_ROWS), scrollRow + 1); return true; }
        if (key == InputConstants.KEY_UP)   { scrollRow = Math.max(0, scrollRow - 1); return true; }
        return super.keyPressed(key, scan, mod);
    }

    /**
     * Returns -1 outside the visible rows; inside them the index adds scrollRow and can point past
     * the end of items on a partial last row, so callers check the size.
     */
    private int slotAt(int mx, int my) {
        if (mx < gridX || mx >= gridX + COLS * SLOT_SZ) return -1;
        if (my < gridY || my >= gridY + visibleRows() * SLOT_SZ) return -1;
        int col = (mx - gridX) / SLOT_SZ;
        // Example: 40 px right of and 20 px below the grid origin with scrollRow 1 gives column 2,
        // row 1 + 1 = 2, slot 2 × 9 + 2 = 20.
        int row = (my - gridY) / SLOT_SZ + scrollRow;
        return row * COLS + col;
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        // Empty: the parent's render calls this after the panel is drawn, so render fills the
        // backdrop itself first.
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        g.fill(0, 0, width, height, COL_BG);

        drawBevel(g, panX - 2, panY - 2, panW + 4, panH + 4, COL_BORDER_L, COL_BORDER_D);
        g.fill(panX, panY, panX + panW, panY + panH, COL_PANEL);
        drawBevel(g, panX, panY, panW, panH, COL_BORDER_D, COL_BORDER_L);

        g.drawCenteredString(font, "\u00a7lTRANSFER ITEMS", panX + panW / 2, panY + 4, COL_GOLD);
        g.drawCenteredString(font, "\u00a77" + srcLabel + " \u00a78\u2192 \u00a77" + destLabel, panX + panW / 2, panY + 16, COL_HINT);

        g.fill(panX + 4, panY + 27, panX + panW - 4, panY + 28, COL_BORDER_D);
        g.fill(panX + 4, panY + 28, panX + panW - 4, panY + 29, COL_BORDER_L);

        // Slot grid
        int visRows = visibleRows();
        for (int row = 0; row < visRows; row++) {
            for (int col = 0; col < COLS; col++) {
                // Visible row plus scrollRow gives the list index, the same mapping slotAt uses
                // for clicks.
                int slot = (row + scrollRow) * COLS + col;
                int sx = gridX + col * SLOT_SZ;
                int sy = gridY + row * SLOT_SZ;

                // Every cell gets a sunken slot background, including cells past the end of the
                // list.
                g.fill(sx, sy, sx + SLOT_SZ, sy + SLOT_SZ, COL_SLOT_BG);
                drawBevel(g, sx, sy, SLOT_SZ, SLOT_SZ, COL_BORDER_D, COL_BORDER_L);

                if (slot < items.size() && !items.get(slot).isEmpty()) {
                    ItemStack stack = items.get(slot);
                    // Semi-transparent tint drawn under the item: green when selected, grey
                    // otherwise.
                    g.fill(sx + 1, sy + 1, sx + SLOT_SZ - 1, sy + SLOT_SZ - 1,
                            selected[slot] ? COL_SEL : COL_UNSEL);
                    g.renderItem(stack, sx + 1, sy + 1);
                    g.renderItemDecorations(font, stack, sx + 1, sy + 1);
                }

                // The hover highlight is drawn after the item, so it lightens the icon too, and
                // only cells holding a stack get it.
                boolean hovered = slot < items.size() && !items.get(slot).isEmpty()
                        && mx >= sx && mx < sx + SLOT_SZ && my >= sy && my < sy + SLOT_SZ;
                if (hovered) {
                    g.fill(sx + 1, sy + 1, sx + SLOT_SZ - 1, sy + SLOT_SZ - 1, 0x30FFFFFF);
                }
            }
        }

        // Scroll indicators
        if (scrollRow > 0)
            g.drawCenteredString(font, "\u00a77\u25b2", panX + panW / 2, gridY - 9, COL_HINT);
        // The down arrow shows while rows remain below the visible window.
        if (scrollRow + VIS_ROWS < totalRows())
            g.drawCenteredString(font, "\u00a77\u25bc", panX + panW / 2, gridY + visRows * SLOT_SZ + 1, COL_HINT);

        // Selected count
        int selCount = 0;
        for (boolean s : selected) if (s) selCount++;
        // The count sits on the same row as the All/None buttons, at the right side of the panel.
        int countY = gridY + visRows * SLOT_SZ + 9;
        // The x position is measured on the plural text without the §7 code, so the start point
        // stays put when the count is 1.
        g.drawString(font, "\u00a77" + selCount + " stack" + (selCount == 1 ? "" : "s") + " selected",
                panX + panW - 4 - font.width(selCount + " stacks selected") - 2, countY + 1, COL_HINT, false);

        // Widgets are drawn before the tooltip, so the tooltip stays on top of the buttons.
        super.render(g, mx, my, pt);

        // Tooltip
        int hovSlot = slotAt(mx, my);
        if (hovSlot >= 0 && hovSlot < items.size() && !items.get(hovSlot).isEmpty()) {
            g.renderTooltip(font, items.get(hovSlot), mx, my);
        }
    }

    /**
     * Keeps a single-player game running behind the picker.
     */
    @Override public boolean isPauseScreen() { return false; }

    private static void drawBevel(GuiGraphics g, int x, int y, int w, int h, int tl, int br) {
        g.fill(x, y, x + w, y + 1, tl); g.fill(x, y, x + 1, y + h, tl);
        g.fill(x, y + h - 1, x + w, y + h, br); g.fill(x + w - 1, y, x + w, y + h, br);
    }
}
