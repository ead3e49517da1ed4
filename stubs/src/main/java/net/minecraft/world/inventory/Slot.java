// Stand-in for the game host (not Mojang's code): one slot of a container, placed in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Forwards every read and write to its container at its own slot number.
 */
public class Slot {
    public final Container container;
    private final int slot;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getContainerSlot() { return slot; }
    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
    public void setChanged() { container.setChanged(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setByPlayer(ItemStack stack) { set(stack); }
}
