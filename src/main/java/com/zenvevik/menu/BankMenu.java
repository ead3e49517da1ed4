package com.zenvevik.menu;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Chest-like vault menu: the vault's slots in rows of nine (27, 54 or 81) over the player's
 * inventory and hotbar.
 */
public class BankMenu extends AbstractContainerMenu {

    private final Container container;
    private final int rows;

    /**
     * Client side. The server wrote the vault's slot count, so the client builds an empty vault of
     * the same size, which the server's contents then fill.
     */
    public BankMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, new CardVaultContainer(NonNullList.withSize(buf.readVarInt(), ItemStack.EMPTY), () -> {}));
    }

    /** Server side, over the account's own contents. */
    public BankMenu(int id, Inventory inv, Container container) {
        super(ModMenuTypes.BANK_MENU.get(), id);
        this.container = container;
        this.rows = container.getContainerSize() / 9;

        for (int row = 0; row < rows; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));

        // The player's inventory sits 13 px below the vault rows, with the hotbar 4 px below it.
        int invTop = 31 + rows * 18;
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, invTop + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inv, col, 8 + col * 18, invTop + 58));
    }

    public int getRowCount() { return rows; }

    /**
     * Shift-click: a vault stack goes to the player's inventory, filled from the hotbar end, and a
     * player stack goes into the vault. Whatever does not fit stays where it was.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        int vaultSlots = rows * 9;
        if (index < vaultSlots) {
            if (!moveItemStackTo(stack, vaultSlots, slots.size(), true)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, 0, vaultSlots, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
