// Stand-in for the game host (not Mojang's code): a menu of slots with the cursor stack; the server side takes the clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    @Nullable private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack carried) { this.carried = carried; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** The stand-in game sends the server's slots to the client after every step. */
    public void broadcastChanges() {}

    /** What the cursor still holds goes back to the player, or to the ground. */
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) player.drop(carried, false);
        carried = ItemStack.EMPTY;
    }

    /**
     * A left click picks up or places the whole stack, a right click half of it or one item;
     * different items swap; a shift-click moves the stack through quickMoveStack.
     */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_MOVE) {
            quickMoveStack(player, slotId);
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty()) carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
        } else if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, carried)) {
            int moved = Math.min(carried.getMaxStackSize() - inSlot.getCount(), button == 0 ? carried.getCount() : 1);
            if (moved > 0 && inSlot.isEmpty()) slot.set(carried.split(moved));
            else if (moved > 0) {
                inSlot.grow(moved);
                carried.shrink(moved);
                slot.setChanged();
            }
        } else {
            slot.set(carried);
            carried = inSlot;
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    /** Fills matching stacks in the range first, then empty slots; true when anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && i >= start && i < end; i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack target = slot.getItem();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int n = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
                    if (n <= 0) continue;
                    target.grow(n);
                    stack.shrink(n);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && target.isEmpty()) {
                    slot.setByPlayer(stack.split(stack.getMaxStackSize()));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
