package com.zenvevik.menu;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A Container over a vault's live contents list, so what the player moves in the vault screen is
 * the vault itself. Every change runs the callback, which marks the saved data dirty.
 */
public class CardVaultContainer implements Container {

    private final NonNullList<ItemStack> items;
    private final Runnable onChanged;

    public CardVaultContainer(NonNullList<ItemStack> items, Runnable onChanged) {
        this.items = items;
        this.onChanged = onChanged;
    }

    @Override public int getContainerSize() { return items.size(); }
    @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = ContainerHelper.removeItem(items, slot, amount);
        if (!taken.isEmpty()) setChanged();
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack taken = ContainerHelper.takeItem(items, slot);
        setChanged();
        return taken;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override public void setChanged() { onChanged.run(); }

    /** A vault has no place in the world to walk away from. */
    @Override public boolean stillValid(Player player) { return true; }

    @Override
    public void clearContent() {
        items.replaceAll(s -> ItemStack.EMPTY);
        setChanged();
    }
}
