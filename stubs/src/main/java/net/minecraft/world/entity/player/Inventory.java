// Stand-in for the game host (not Mojang's code): a player's 36 main slots (0-8 the hotbar), 4 armour slots and the offhand, as one container.
package net.minecraft.world.entity.player;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** Every slot in one list: the main slots first, then armour (36-39) and the offhand (40). */
    private final NonNullList<ItemStack> slots = NonNullList.withSize(36 + 4 + 1, ItemStack.EMPTY);
    /** The main slots, as a view of the first 36; the only ones a stack given to the player goes into. */
    public final List<ItemStack> items = slots.subList(0, 36);
    public int selected;

    /** The first empty main slot, or -1. */
    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    /** The first main slot whose stack could take some of this one, or -1. */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) if (canTopUp(items.get(i), stack)) return i;
        return -1;
    }

    /** A stack takes more of the same item with the same data until it is full. */
    private static boolean canTopUp(ItemStack held, ItemStack stack) {
        return !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) && held.getCount() < held.getMaxStackSize();
    }

    /** Tops up matching stacks first, then fills empty main slots in order; true once all of the stack fit. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack held = items.get(i);
            if (!canTopUp(held, stack)) continue;
            int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
            held.grow(moved);
            stack.shrink(moved);
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++)
            if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
        return stack.isEmpty();
    }

    // ── Container ────────────────────────────────────────────────────────────

    @Override public int getContainerSize() { return slots.size(); }
    @Override public boolean isEmpty() { return slots.stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return slots.get(slot); }
    @Override public void setItem(int slot, ItemStack stack) { slots.set(slot, stack); }
    @Override public ItemStack removeItem(int slot, int amount) { return slots.get(slot).split(amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return slots.set(slot, ItemStack.EMPTY); }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { Collections.fill(slots, ItemStack.EMPTY); }

    // ── Player data ──────────────────────────────────────────────────────────

    /** Every slot in order, empty ones too, so a stack's place in the list is its slot. */
    public ListTag save(ListTag list) {
        for (ItemStack stack : slots) list.add(stack.toTag());
        return list;
    }

    public void load(ListTag list) {
        for (int slot = 0; slot < list.size(); slot++) slots.set(slot, ItemStack.fromTag(list.getCompound(slot)));
    }
}
