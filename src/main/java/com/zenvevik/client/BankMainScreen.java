/*
 * Client screen that lists vaults from ClientVaultCache and turns each row button into a request
 * payload sent to the server. It has three modes held in fields, normal, transfer (transferSource
 * set) and lost-card, and visibleVaults filters the cache per mode while rebuildButtons recreates
 * all widgets for the rows currently scrolled into view. Each row action first opens a PIN screen
 * via openPin, then sends its payload and usually comes back to this same instance through
 * returnToSelf, whose flag tells init whether to keep the cache and mode state or reset and
 * request a fresh list. Transfers pass through a one-shot preview callback that opens the item
 * picker.
 */
package com.zenvevik.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.zenvevik.data.Tier;
import com.zenvevik.network.BankChangePinC2SPayload;
import com.zenvevik.network.BankCreateC2SPayload;
import com.zenvevik.network.BankDeleteC2SPayload;
import com.zenvevik.network.BankListC2SPayload;
import com.zenvevik.network.BankListS2CPayload;
import com.zenvevik.network.BankLogC2SPayload;
import com.zenvevik.network.BankOpenC2SPayload;
import com.zenvevik.network.BankReclaimC2SPayload;
import com.zenvevik.network.BankRenameC2SPayload;
import com.zenvevik.network.BankTransferPreviewC2SPayload;
import com.zenvevik.network.BankUpgradeC2SPayload;
import com.zenvevik.network.ModNetworking;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Vault-list screen of the bank terminal.
 *
 * Lists the vaults whose cards are in the player's inventory, with Open / Change PIN / Send / Log / Rename / Upgrade / Delete buttons.
 */
public class BankMainScreen extends Screen {

    private static final int PAN_W     = 280;
    private static final int PAN_H     = 200;
    private static final int ENTRY_H   = 22;   // pixels per vault row
    private static final int MAX_VIS   = 6;    // max visible rows

    private static final int COL_BG             = 0xB0000000;
    private static final int COL_PANEL          = 0xFF373737;
    private static final int COL_GOLD           = 0xFFFFFF55;
    private static final int COL_HINT           = 0xFFAAAAAA;
    private static final int COL_TEXT           = 0xFFFFFFFF;
    private static final int COL_ENTRY          = 0xFF2A2A2A;
    private static final int COL_ENTRY_HI       = 0xFF3A4A3A;
    private static final int COL_SRC_BG         = 0xFF2A2A5A;  // tint for source row
    private static final int COL_BORDER_L       = 0xFFAAAAAA;
    private static final int COL_BORDER_D       = 0xFF303030;

    private int panX, panY;
    /**
     * Index of the first row shown in the filtered list; rebuildButtons clamps it to 0..size-6 and
     * writes the clamped value back.
     */
    private int scrollOffset = 0;
    /**
     * Stays true until the cache reports loaded; tick then flips it and rebuilds so the row
     * buttons appear once the list has arrived.
     */
    private boolean loading = true;
    /**
     * Set just before this screen is shown again, to tell the next init that it is a return rather
     * than a fresh open; init clears it immediately.
     */
    private boolean skipNextInit = false;
    /**
     * Non-null while the player is choosing a destination; finishTransfer captures it together
     * with transferSourcePin.
     */
    private BankListS2CPayload.VaultInfo transferSource = null;
    /**
     * Held in memory for the whole destination choice and sent with the preview request; cleared
     * by Cancel or by a fresh open.
     */
    private String transferSourcePin = null;
    private boolean lostCardMode = false;   // show only own orphaned vaults + Reclaim buttons

    public BankMainScreen() {
        super(Component.literal("Bank Terminal"));
    }

    /**
     * Returns the vault list filtered by the current mode.
     * - Bank-card mode: only vaults in player inventory (cardSlot >= 0).
     * - Transfer mode: all registered vaults on the server.
     * - Lost-card mode: all registered orphaned vaults (cardSlot < 0) belonging to this player.
     */
    private List<BankListS2CPayload.VaultInfo> visibleVaults() {
        // Until the cache reports loaded, every mode shows an empty list.
        if (!ClientVaultCache.loaded) return List.of();
        // Lost-card mode is tested first, so it takes precedence over a set transfer source here
        // and in render.
        if (lostCardMode) {
            String myName = minecraft.player != null ? minecraft.player.getName().getString() : "";
            // Owner names are compared ignoring case, and only registered vaults with no card in
            // the inventory pass.
            return ClientVaultCache.vaults.stream()
                    .filter(vi -> vi.cardSlot() < 0 && vi.registered() && vi.ownerName().equalsIgnoreCase(myName))
                    .collect(Collectors.toList());
        }
        // In transfer mode every registered vault is listed, including ones without a card in the
        // inventory and the source itself; the source row simply gets no button.
        if (transferSource != null) {
            return ClientVaultCache.vaults.stream()
                    .filter(BankListS2CPayload.VaultInfo::registered)
                    .collect(Collectors.toList());
        }
        return ClientVaultCache.vaults.stream()
                .filter(vi -> vi.cardSlot() >= 0)   // only vaults with a card in inventory
                .collect(Collectors.toList());
    }

    @Override
    protected void init() {
        // Recomputed on every init so the panel stays centred on the current screen size.
        panX = (width  - PAN_W) / 2;
        panY = (height - PAN_H) / 2;

        if (skipNextInit) {
            // Returning from a sub-screen (PIN, rename, log viewer, picker, etc.)
            // Keep the cache and any in-progress transfer state, but still rebuild widgets.
            skipNextInit = false;
            // If the list has already arrived, the loading state is skipped; otherwise tick will
            // notice when it does.
            loading = !ClientVaultCache.loaded;
        } else {
            // Fresh open — clear transfer state and reload the vault list.
            transferSource  = null;
            transferSourcePin = null;
            lostCardMode    = false;
            loading         = true;
            scrollOffset    = 0;
            ClientVaultCache.reset();
            // After this request, tick watches ClientVaultCache.loaded and rebuilds the rows once
            // it is set.
            PacketDistributor.sendToServer(new BankListC2SPayload());
        }
        // Runs even while loading so the bottom-row buttons appear; rebuildButtons stops before
        // the vault rows in that case.
        rebuildButtons();
    }

    @Override
    public void tick() {
        // Polling once per tick is what moves the screen out of the loading state, since nothing
        // else calls rebuildButtons when the list arrives.
        if (loading && ClientVaultCache.loaded) {
            loading = false;
            rebuildButtons();
        }
    }

    /**
     * Clears every widget and adds, by mode, the bottom-row buttons and then one set of buttons
     * per visible vault row; it must run after any change to mode, scroll offset or loading,
     * because widgets are never updated in place.
     */
    private void rebuildButtons() {
        clearWidgets();

        int closeY = panY + PAN_H - 24;

        if (lostCardMode) {
            addRenderableWidget(Button.builder(Component.literal("Back"), b -> {
                // Scroll offset is left as is; the clamp further down fits it to the normal list.
                lostCardMode = false;
                rebuildButtons();
            })
            .tooltip(Tooltip.create(Component.literal("Return to vault list")))
            .bounds(panX + 4, closeY, 48, 18).build());
        } else if (transferSource != null) {
            // Transfer mode
            addRenderableWidget(Button.builder(Component.literal("✗ Cancel"), b -> {
                // Cancel only clears the transfer state, leaving the cache and scroll position
                // untouched.
                transferSource = null; transferSourcePin = null; rebuildButtons();
            })
            .tooltip(Tooltip.create(Component.literal("Cancel transfer")))
            .bounds(panX + 4, closeY, 68, 18).build());
        } else {
            // Normal mode
            addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
                    .bounds(panX + PAN_W - 52, closeY, 48, 18).build());
            addRenderableWidget(Button.builder(Component.literal("Settings"),
                            b -> minecraft.setScreen(new BankSettingsScreen(this)))
                    .tooltip(Tooltip.create(Component.literal("Toggle auto-pull / auto-push")))
                    .bounds(panX + PAN_W - 106, closeY, 50, 18).build());

            // "Lost Card" button — only shown once the vault list is loaded.
            if (!loading && ClientVaultCache.loaded) {
                addRenderableWidget(Button.builder(Component.literal("Lost Card"), b -> {
                    // Scroll is reset because the filtered list changes completely.
                    lostCardMode = true; scrollOffset = 0; rebuildButtons();
                })
                .tooltip(Tooltip.create(Component.literal("Replace a lost or stolen card")))
                .bounds(panX + 4, closeY, 68, 18).build());
            }
        }

        // Until the list is loaded, only the bottom-row buttons exist.
        if (loading || !ClientVaultCache.loaded) {
            return;
        }

        List<BankListS2CPayload.VaultInfo> vaults = visibleVaults();

        // Vault row buttons
        int listTopY = panY + 28;
        // Clamps the offset: with 10 vaults and scrollOffset 7, start becomes min(7, 4) = 4, so
        // rows 4..9 show; with 3 vaults start is always 0.
        int start    = Math.min(scrollOffset, Math.max(0, vaults.size() - MAX_VIS));
        // Written back so render and the scroll handlers use the same clamped offset as the
        // buttons.
        scrollOffset = start;
        int end      = Math.min(start + MAX_VIS, vaults.size());

        for (int i = start; i < end; i++) {
            final BankListS2CPayload.VaultInfo vi   = vaults.get(i);
            // Row i sits (i - start) * 22px below the list top, and the 2px inset centres each
            // 18px-tall button in its 22px row.
            int ey  = listTopY + (i - start) * ENTRY_H;
            int by  = ey + 2;
            int bh  = 18;
            int pad = 4;
            int right = panX + PAN_W - pad;

            if (lostCardMode) {
                // Single "Reclaim" button per vault row
                addRenderableWidget(Button.builder(Component.literal("Reclaim"),
                                b -> reclaimVault(vi))
                        .tooltip(Tooltip.create(Component.literal("Issue a replacement card (PIN required)")))
                        .bounds(right - 56, by, 56, bh).build());
            } else if (transferSource != null) {
                // Comparing by vault id leaves the source row without a button, so a vault cannot
                // be picked as its own destination.
                if (!vi.vaultId().equals(transferSource.vaultId())) {
                    // Destination mode: just a "Send Here" button
                    addRenderableWidget(Button.builder(Component.literal("Send Here"),
                                    b -> finishTransfer(vi))
                            .tooltip(Tooltip.create(Component.literal("Transfer items from source vault to this vault")))
                            .bounds(right - 66, by, 66, bh).build());
                }
                // Source row: no buttons (already selected)
            } else if (vi.registered()) {
                // [Open] [Pin] [Send] [Log] [Edit] [Up] [Del]
                int bx = right;
                bx -= 34;
                addRenderableWidget(Button.builder(Component.literal("Open"), b -> openVault(vi))
                        .tooltip(Tooltip.create(Component.literal("Open vault inventory")))
                        .bounds(bx, by, 34, bh).build());
                bx -= 30;
                addRenderableWidget(Button.builder(Component.literal("Pin"), b -> changePinFlow(vi))
                        .tooltip(Tooltip.create(Component.literal("Change PIN")))
                        .bounds(bx, by, 28, bh).build());
                bx -= 32;
                addRenderableWidget(Button.builder(Component.literal("Send"), b -> startTransfer(vi))
                        .tooltip(Tooltip.create(Component.literal("Transfer items to another vault")))
                        .bounds(bx, by, 30, bh).build());
                bx -= 28;
                addRenderableWidget(Button.builder(Component.literal("Log"), b -> requestLog(vi))
                        .tooltip(Tooltip.create(Component.literal("View transaction history")))
                        .bounds(bx, by, 26, bh).build());
                bx -= 28;
                addRenderableWidget(Button.builder(Component.literal("Edit"), b -> openRenameFlow(vi))
                        .tooltip(Tooltip.create(Component.literal("Rename vault")))
                        .bounds(bx, by, 26, bh).build());
                // Up is offered only below the LARGE tier; when it is absent, Del lands 24px
                // further right.
                if (vi.tierOrdinal() < Tier.LARGE.ordinal()) {
                    bx -= 24;
                    addRenderableWidget(Button.builder(Component.literal("Up"), b -> upgradeVault(vi))
                            .tooltip(Tooltip.create(Component.literal("Upgrade vault tier (costs diamond/netherite)")))
                            .bounds(bx, by, 22, bh).build());
                }
                bx -= 28;
                addRenderableWidget(Button.builder(Component.literal("Del"), b -> deleteVault(vi))
                        .tooltip(Tooltip.create(Component.literal("Delete vault (must be empty)")))
                        .bounds(bx, by, 26, bh).build());
            } else {
                // A card in the inventory that is not registered yet gets only a Register button.
                addRenderableWidget(Button.builder(Component.literal("Register"), b -> registerFlow(vi))
                        .tooltip(Tooltip.create(Component.literal("Set a PIN and activate this card")))
                        .bounds(right - 58, by, 58, bh).build());
            }
        }
    }

    // ── Flow helpers ──────────────────────────────────────────────────────────

    private void openVault(BankListS2CPayload.VaultInfo vi) {
        // Opening closes this screen entirely instead of returning to it.
        openPin("Open — " + vi.label() + ":", pin -> {
            PacketDistributor.sendToServer(new BankOpenC2SPayload(vi.vaultId(), pin));
            onClose();
        });
    }

    private void changePinFlow(BankListS2CPayload.VaultInfo vi) {
        // Two PIN prompts are chained: the first prompt's callback opens the second, and both PINs
        // go out in one payload, so the client itself never checks the old PIN.
        openPin("Current PIN — " + vi.label() + ":", oldPin ->
            openPin("New PIN — " + vi.label() + ":", newPin -> {
                PacketDistributor.sendToServer(new BankChangePinC2SPayload(vi.vaultId(), oldPin, newPin));
                // The cached list is kept, and no new list request is sent.
                returnToSelf(true);
            }));
    }

    /**
     * Begins a transfer from {@code vi} to any other vault. Opens a PIN prompt.
     * <p>Once the source PIN is entered, the source is remembered and the list
     * switches to destination selection.</p>
     */
    private void startTransfer(BankListS2CPayload.VaultInfo vi) {
        openPin("Source PIN — " + vi.label() + ":", sourcePin -> {
            // Storing the source switches visibleVaults and rebuildButtons into destination
            // selection when the screen returns with the cache kept.
            transferSource    = vi;
            transferSourcePin = sourcePin;
            returnToSelf(true);
        });
    }

    /**
     * Called when the player clicks "Send Here" on the destination vault.
     * Sends a preview request and sets the callback to open the item-picker screen.
     */
    private void finishTransfer(BankListS2CPayload.VaultInfo dest) {
        // Values are copied into locals so the callback does not read these fields when it fires
        // later.
        final UUID   srcId   = transferSource.vaultId();
        final String srcPin  = transferSourcePin;
        final String srcLbl  = transferSource.label();
        final UUID   destId  = dest.vaultId();
        final String dstLbl  = dest.label();

        // Set the one-shot callback that fires when the preview arrives
        ModNetworking.ON_TRANSFER_PREVIEW = items -> minecraft.execute(() ->
            minecraft.setScreen(new BankTransferPickScreen(
                    items, srcId, srcPin, srcLbl, destId, dstLbl, this)));

        // Only the source id and PIN are sent; the destination is carried in the callback's
        // captured locals.
        PacketDistributor.sendToServer(new BankTransferPreviewC2SPayload(srcId, srcPin));
    }

    private void registerFlow(BankListS2CPayload.VaultInfo vi) {
        openPin("Set PIN for new vault:", pin -> {
            // Registration identifies the card by its inventory slot, not by its vault id.
            PacketDistributor.sendToServer(new BankCreateC2SPayload(vi.cardSlot(), pin));
            // Reload the vault list
            returnToSelf(false);
        });
    }

    private void requestLog(BankListS2CPayload.VaultInfo vi) {
        openPin("PIN — " + vi.label() + ":", pin -> {
            PacketDistributor.sendToServer(new BankLogC2SPayload(vi.vaultId(), pin));
            returnToSelf(true);
        });
    }

    private void openRenameFlow(BankListS2CPayload.VaultInfo vi) {
        openPin("PIN — " + vi.label() + ":", pin -> {
            // After PIN, open rename input screen
            openRenameInput(vi, pin);
        });
    }

    /**
     * The PIN from the previous prompt travels in the closure; Confirm sends the rename and forces
     * a fresh list, while Cancel returns with the cache kept.
     */
    private void openRenameInput(BankListS2CPayload.VaultInfo vi, String pin) {
        minecraft.setScreen(new BankRenameInputScreen(vi.label(),
            name -> {
                PacketDistributor.sendToServer(new BankRenameC2SPayload(vi.vaultId(), pin, name));
                returnToSelf(false);   // re-init and reload fresh data
            },
            () -> returnToSelf(true)
        ));
    }

    private void upgradeVault(BankListS2CPayload.VaultInfo vi) {
        openPin("PIN — " + vi.label() + ":", pin -> {
            PacketDistributor.sendToServer(new BankUpgradeC2SPayload(vi.vaultId(), pin));
            // A fresh list is requested so the new tier, and whether Up still shows, come from the
            // server.
            returnToSelf(false);
        });
    }

    private void deleteVault(BankListS2CPayload.VaultInfo vi) {
        openPin("DELETE PIN — " + vi.label() + ":", pin -> {
            PacketDistributor.sendToServer(new BankDeleteC2SPayload(vi.vaultId(), pin));
            // A fresh list is requested so a deleted vault disappears from the rows.
            returnToSelf(false);
        });
    }

    private void reclaimVault(BankListS2CPayload.VaultInfo vi) {
        openPin("Reclaim — " + vi.label() + ":", pin -> {
            PacketDistributor.sendToServer(new BankReclaimC2SPayload(vi.vaultId(), pin));
            // A fresh list is requested so the reclaimed vault's new card position is reflected in
            // the rows.
            returnToSelf(false);
        });
    }

    // ── Screen navigation ─────────────────────────────────────────────────────

    /** Opens a {@link BankPinScreen} then calls {@code onSubmit} with the entered PIN. */
    private void openPin(String title, Consumer<String> onSubmit) {
        // The flag is set before onSubmit runs, and callbacks that end in returnToSelf overwrite
        // it with their own choice.
        minecraft.setScreen(new BankPinScreen(title, pin -> {
            skipNextInit = true;   // the return is from a sub-screen
            onSubmit.accept(pin);
        }, () -> {
            // Cancelling the PIN prompt returns with the cache and any transfer source kept.
            returnToSelf(true);
        }));
    }

    private void returnToSelf(boolean keepCache) {
        // True keeps the cache and mode fields; false makes init clear them and request a new
        // list. The same instance is shown again either way, so its fields survive until init
        // decides.
        skipNextInit = keepCache;
        minecraft.setScreen(this);
    }

    /*
     * Clears the one-shot transfer callback and re-opens the vault list.
     */
    void returnFromPicker() {
        // transferSource is left set, so the list comes back in destination-selection mode.
        skipNextInit = true;
        ModNetworking.ON_TRANSFER_PREVIEW = items -> {};   // discard any stale callback
        minecraft.setScreen(this);
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        // Empty: the parent's render calls this after the panel is drawn, so render fills the
        // backdrop itself first.
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        g.fill(0, 0, width, height, COL_BG);

        // The outer bevel is light at top-left, and the inner one swaps the colours, so the panel
        // edge looks raised outside and inset inside.
        drawBevel(g, panX - 2, panY - 2, PAN_W + 4, PAN_H + 4, COL_BORDER_L, COL_BORDER_D);
        g.fill(panX, panY, panX + PAN_W, panY + PAN_H, COL_PANEL);
        drawBevel(g, panX, panY, PAN_W, PAN_H, COL_BORDER_D, COL_BORDER_L);

        // The title follows the same mode precedence as visibleVaults: lost-card first, then
        // transfer, then normal.
        if (lostCardMode) {
            g.drawCenteredString(font, "§lLOST / STOLEN CARD", panX + PAN_W / 2, panY + 8, COL_GOLD);
            g.drawCenteredString(font, "§7Select your vault to get a replacement card",
                    panX + PAN_W / 2, panY + 18, COL_HINT);
        } else if (transferSource != null) {
            g.drawCenteredString(font, "§lSEND FROM: §e" + transferSource.label(),
                    panX + PAN_W / 2, panY + 8, COL_GOLD);
            g.drawCenteredString(font, "§7Pick any destination vault",
                    panX + PAN_W / 2, panY + 18, COL_HINT);
        } else {
            g.drawCenteredString(font, "§lBANK TERMINAL", panX + PAN_W / 2, panY + 8, COL_GOLD);
        }

        g.fill(panX + 6, panY + 20, panX + PAN_W - 6, panY + 21, COL_BORDER_D);
        g.fill(panX + 6, panY + 21, panX + PAN_W - 6, panY + 22, COL_BORDER_L);

        // While loading, a hint replaces the list; the rows are drawn only after tick has cleared
        // the flag.
        if (loading) {
            g.drawCenteredString(font, "§7Loading...", panX + PAN_W / 2, panY + PAN_H / 2 - 10, COL_HINT);
        } else {
            renderVaultList(g, mx, my);
        }

        super.render(g, mx, my, pt);
    }

    /**
     * Draws only row backgrounds and labels; the buttons over them come from rebuildButtons, and
     * both use scrollOffset, so rows and buttons line up.
     */
    private void renderVaultList(GuiGraphics g, int mx, int my) {
        List<BankListS2CPayload.VaultInfo> vaults = visibleVaults();

        if (vaults.isEmpty()) {
            if (lostCardMode) {
                g.drawCenteredString(font, "§7No lost vaults found for your account.",
                        panX + PAN_W / 2, panY + PAN_H / 2 - 18, COL_HINT);
                g.drawCenteredString(font, "§7All your cards are in your inventory.",
                        panX + PAN_W / 2, panY + PAN_H / 2 - 6, COL_HINT);
            } else if (transferSource != null) {
                g.drawCenteredString(font, "§7No registered vaults on this server.",
                        panX + PAN_W / 2, panY + PAN_H / 2 - 10, COL_HINT);
            } else {
                g.drawCenteredString(font, "§7No bank cards in inventory.",
                        panX + PAN_W / 2, panY + PAN_H / 2 - 18, COL_HINT);
                g.drawCenteredString(font, "§7Craft a card and visit an ATM.",
                        panX + PAN_W / 2, panY + PAN_H / 2 - 6, COL_HINT);
            }
            return;
        }

        int listX   = panX + 4;
        int listY   = panY + 28;
        int listW   = PAN_W - 8;
        // Relies on scrollOffset having been clamped already: for example, 8 vaults at offset 2
        // show rows 2..7.
        int visCount= Math.min(MAX_VIS, vaults.size() - scrollOffset);

        // List outline
        drawBevel(g, listX - 1, listY - 1, listW + 2, visCount * ENTRY_H + 2, COL_BORDER_D, COL_BORDER_L);

        for (int i = 0; i < visCount; i++) {
            int idx = i + scrollOffset;
            BankListS2CPayload.VaultInfo vi = vaults.get(idx);
            int ey = listY + i * ENTRY_H;
            boolean hov = mx >= listX && mx < listX + listW && my >= ey && my < ey + ENTRY_H;
            boolean isSrc = transferSource != null && vi.vaultId().equals(transferSource.vaultId());

            // The source tint overrides hover highlighting, so the selected source stays marked.
            g.fill(listX, ey, listX + listW, ey + ENTRY_H, isSrc ? COL_SRC_BG : (hov ? COL_ENTRY_HI : COL_ENTRY));
            // Each row after the first gets a 1px dark separator along its top edge.
            if (i > 0) g.fill(listX, ey, listX + listW, ey + 1, COL_BORDER_D);

            int btnAreaW = lostCardMode ? 60
                    : (transferSource != null ? 70
                    : (vi.registered() ? 202 : 62)); // width reserved for the row's buttons
            // Labels are cut to the space left after the button area and 8px of padding, for
            // example 272 - 202 - 8 = 62px on a registered row.
            int maxLabelPx = listW - btnAreaW - 8;
            // A negative card slot means no card for this vault is in the inventory.
            boolean isOther = vi.cardSlot() < 0;
            // Aqua for registered vaults without a card in inventory, yellow for ones in inventory, grey for unregistered.
            String rawLabel = (vi.registered() ? (isOther ? "§b" : "§e") : "§7")
                    + vi.label()
                    + (isSrc ? " §8[source]" : "");
            g.drawString(font, font.plainSubstrByWidth(rawLabel, maxLabelPx),
                    listX + 4, ey + 7, COL_TEXT, false);
        }

        // Scroll indicators
        if (scrollOffset > 0)
            g.drawCenteredString(font, "§7▲", panX + PAN_W / 2, listY - 10, COL_HINT);
        // The down arrow shows while rows remain below the last visible one.
        if (scrollOffset + MAX_VIS < vaults.size())
            g.drawCenteredString(font, "§7▼", panX + PAN_W / 2, listY + visCount * ENTRY_H + 2, COL_HINT);
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    @Override
    public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        if (ClientVaultCache.loaded) {
            int max = Math.max(0, visibleVaults().size() - MAX_VIS);
            // Positive dy scrolls up: a notch of -1 moves the offset down one row, and the result
            // is clamped to 0..max, so 9 vaults give a max of 3.
            scrollOffset = (int) Math.max(0, Math.min(max, scrollOffset - dy));
            rebuildButtons();
        }
        // The event is consumed even while the list is still loading.
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scan, int mod) {
        // The arrow keys step one row at a time within the same 0..max range as the wheel, and are
        // consumed even at the limits.
        if (key == InputConstants.KEY_DOWN) {
            int max = Math.max(0, visibleVaults().size() - MAX_VIS);
            if (scrollOffset < max) { scrollOffset++; rebuildButtons(); }
            return true;
        }
        if (key == InputConstants.KEY_UP) {
            if (scrollOffset > 0) { scrollOffset--; rebuildButtons(); }
            return true;
        }
        // Escape closes the terminal from any mode rather than first leaving transfer or lost-card
        // mode.
        if (key == InputConstants.KEY_ESCAPE) {
            onClose();
            return true;
        }
        return super.keyPressed(key, scan, mod);
    }

    /**
     * Returning false keeps the game running in single-player while the terminal is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static void drawBevel(GuiGraphics g, int x, int y, int w, int h, int light, int dark) {
        g.fill(x, y, x + w, y + 1, light);
        g.fill(x, y, x + 1, y + h, light);
        g.fill(x, y + h - 1, x + w, y + h, dark);
        g.fill(x + w - 1, y, x + w, y + h, dark);
    }
}
