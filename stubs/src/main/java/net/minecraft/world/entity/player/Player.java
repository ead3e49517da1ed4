// Stand-in for the game host (not Mojang's code): a player on either side: name, inventory, open menu and messages.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final String name;
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;

    protected Player(Level level, UUID uuid, String name) {
        super(level, uuid, 0.6f, 1.8f);
        this.name = name;
    }

    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }

    /** The held hotbar slot; the stand-in has only the main hand. */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.items.get(inventory.selected); }

    /** The stand-in has one player, so every message shows up on its one screen. */
    public void sendSystemMessage(Component message) { Main.print("[chat] " + message.getString()); }

    public void displayClientMessage(Component message, boolean actionBar) {
        Main.print((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    /** Throws the stack at the player's feet; callers only drop what is left over, never an empty stack. */
    public void drop(ItemStack stack, boolean traceItem) {
        level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), stack));
    }

    /** Gives back what the cursor held and falls back to the player's own inventory menu. */
    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
}
