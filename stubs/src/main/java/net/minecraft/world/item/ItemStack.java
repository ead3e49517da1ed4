// Stand-in for the game host (not Mojang's code): a counted stack of one item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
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
    public boolean isStackable() { return getMaxStackSize() > 1; }

    /** The shared EMPTY stack never changes. */
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int amount) { setCount(count + amount); }
    public void shrink(int amount) { grow(-amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int count) {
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

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public Component getHoverName() { return getItem().getDescription(); }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    // ── NBT ──────────────────────────────────────────────────────────────────

    /** Writes id, count and custom data into the given compound, which keeps its other keys. */
    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        CompoundTag tag = (CompoundTag) prefix;
        tag.putString("id", getItem().toString());
        tag.putInt("count", getCount());
        CustomData custom = get(DataComponents.CUSTOM_DATA);
        if (custom != null) {
            CompoundTag componentsTag = new CompoundTag();
            componentsTag.put("minecraft:custom_data", custom.copyTag());
            tag.put("components", componentsTag);
        }
        return tag;
    }

    /** An unknown item id loads as the empty stack, as the game drops what it cannot read. */
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
        if (item == null) return EMPTY;
        ItemStack stack = new ItemStack(item, tag.getInt("count"));
        CompoundTag componentsTag = tag.getCompound("components");
        if (componentsTag.contains("minecraft:custom_data"))
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(componentsTag.getCompound("minecraft:custom_data")));
        return stack;
    }

    @Override public String toString() {
        CustomData custom = get(DataComponents.CUSTOM_DATA);
        return isEmpty() ? "empty" : getItem() + " x" + getCount() + (custom != null ? " " + custom : "");
    }
}
