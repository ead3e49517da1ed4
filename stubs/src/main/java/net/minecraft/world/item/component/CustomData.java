// Stand-in for the game host (not Mojang's code): an immutable NBT compound carried by an item stack.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());

    private final CompoundTag tag;

    private CustomData(CompoundTag tag) {
        this.tag = tag;
    }

    /** Copies the tag, so later edits to it do not reach the stack. */
    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }

    public CompoundTag copyTag() { return tag.copy(); }

    @Override public boolean equals(Object o) { return o instanceof CustomData d && d.tag.equals(tag); }
    @Override public String toString() { return tag.toString(); }
}
