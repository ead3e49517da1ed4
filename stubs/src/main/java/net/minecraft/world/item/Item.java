// Stand-in for the game host (not Mojang's code): an item type; subclasses override its use, crafting and tooltip hooks.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void onCraftedBy(ItemStack stack, Level level, Player player) {}

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltips, TooltipFlag flag) {}

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    /**
     * Only the stack size can be set here, while the game's Properties also covers durability,
     * rarity, fire resistance and more; the default of 64 matches the game.
     */
    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }

    /** What a tooltip may look up; the stand-in has nothing to offer. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
