// Stand-in for the game host (not Mojang's code): a player's 36 main slots (0-8 the hotbar), 4 armour slots and the offhand, as one container.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() { return items.get(selected); }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    /** The held slot first, then the offhand, then the main slots, as the game fills them. */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getSelected(), stack)) return selected;
        if (hasRemainingSpaceForItem(offhand.get(0), stack)) return 40;
        for (int i = 0; i < items.size(); i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack slot, ItemStack stack) {
        return !slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack) && slot.isStackable()
                && slot.getCount() < getMaxStackSize(slot);
    }

    /** Merges into partial stacks, then takes free slots; true once nothing is left of the stack. */
    public boolean add(ItemStack stack) {
        for (int slot; !stack.isEmpty() && (slot = getSlotWithRemainingSpace(stack)) != -1; ) {
            ItemStack target = getItem(slot);
            int moved = Math.min(stack.getCount(), getMaxStackSize(target) - target.getCount());
            target.grow(moved);
            stack.shrink(moved);
        }
        for (int slot; !stack.isEmpty() && (slot = getFreeSlot()) != -1; )
            items.set(slot, stack.split(getMaxStackSize(stack)));
        return stack.isEmpty();
    }

    // ── Container ────────────────────────────────────────────────────────────

    @Override public int getContainerSize() { return 41; }

    @Override public boolean isEmpty() {
        return compartments.stream().allMatch(list -> list.stream().allMatch(ItemStack::isEmpty));
    }

    @Override public ItemStack getItem(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.EMPTY;
    }

    @Override public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) { list.set(slot, stack); return; }
            slot -= list.size();
        }
    }

    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        return stack.isEmpty() ? ItemStack.EMPTY : stack.split(amount);
    }

    @Override public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { compartments.forEach(list -> list.replaceAll(s -> ItemStack.EMPTY)); }

    // ── Player data ──────────────────────────────────────────────────────────

    public ListTag save(ListTag list) {
        for (int i = 0; i < getContainerSize(); i++) {
            if (getItem(i).isEmpty()) continue;
            CompoundTag tag = new CompoundTag();
            tag.putByte("Slot", (byte) i);
            list.add(getItem(i).save(null, tag));
        }
        return list;
    }

    public void load(ListTag list) {
        clearContent();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.getCompound(i);
            setItem(tag.getByte("Slot") & 255, ItemStack.parseOptional(null, tag));
        }
    }

}
