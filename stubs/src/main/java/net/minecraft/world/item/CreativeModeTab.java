// Stand-in for the game host (not Mojang's code): a creative inventory tab with a title, an icon and its items in order.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        this.title = b.title;
        this.generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }

    /** Runs the tab's generator, as the creative screen does when it opens. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public static final class Builder {
        private Component title = Component.literal("");
        private DisplayItemsGenerator generator = (params, output) -> {};

        public Builder title(Component title) { this.title = title; return this; }
        /** The stand-in draws no tab icons. */
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }

    public static final class ItemDisplayParameters {}

    public interface Output {
        void accept(Item item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }
}
