// Stand-in for the game host (not Mojang's code): a counted stack of one item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    /** A count of 0 stands for the empty stack; otherwise the item id and the custom data follow. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> {
                buf.writeVarInt(stack.getCount());
                if (stack.isEmpty()) return;
                buf.writeUtf(stack.getItem().toString());
                buf.writeNbt(stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag());
            },
            buf -> {
                int count = buf.readVarInt();
                if (count <= 0) return EMPTY;
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(buf.readUtf())), count);
                CompoundTag custom = buf.readNbt();
                if (!custom.getAllKeys().isEmpty()) stack.set(DataComponents.CUSTOM_DATA, CustomData.of(custom));
                return stack;
            });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public boolean is(Item other) { return getItem() == other; }
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    /** The shared EMPTY stack never changes. */
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int amount) { setCount(count + amount); }
    public void shrink(int amount) { grow(-amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyOf(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() { return copyOf(getCount()); }

    private ItemStack copyOf(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }

    public Component getHoverName() { return getItem().getDescription(); }

    /** Same item and equal data, so the two can share one stack. */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.is(b.getItem()) && a.components.equals(b.components);
    }

    // ── NBT ──────────────────────────────────────────────────────────────────

    /** Item id, count and, when there is any, the custom data; the empty stack saves as air x0. */
    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString("item", getItem().toString());
        tag.putInt("count", getCount());
        CustomData custom = get(DataComponents.CUSTOM_DATA);
        if (custom != null) tag.put("custom", custom.copyTag());
        return tag;
    }

    /** The inverse of toTag; an id no item has gives a stack without an item, which is empty. */
    public static ItemStack fromTag(CompoundTag tag) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("item"))), tag.getInt("count"));
        if (tag.contains("custom")) stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag.getCompound("custom")));
        return stack;
    }

    @Override public String toString() {
        CustomData custom = get(DataComponents.CUSTOM_DATA);
        return isEmpty() ? "empty" : getItem() + " x" + getCount() + (custom != null ? " " + custom : "");
    }
}
