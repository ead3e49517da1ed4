// Stand-in for the game host (not Mojang's code): reads and writes slot lists, and takes stacks out of them.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {}

    /** Each stack that is not empty goes under its slot number as the key, so empty slots cost nothing. */
    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        for (int slot = 0; slot < items.size(); slot++)
            if (!items.get(slot).isEmpty()) tag.put(Integer.toString(slot), items.get(slot).toTag());
        return tag;
    }

    /** Slot numbers past the end of the list are left out, as a vault loads at its tier's size. */
    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        for (String key : tag.getAllKeys()) {
            int slot = Integer.parseInt(key);
            if (slot < items.size()) items.set(slot, ItemStack.fromTag(tag.getCompound(key)));
        }
    }

    /** Splits up to the amount off the slot's stack; an empty slot gives the empty stack. */
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return items.get(slot).split(amount);
    }

    /** Empties the slot and hands back what it held. */
    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return items.set(slot, ItemStack.EMPTY);
    }
}
