// Stand-in for the game host (not Mojang's code): the list NBT tag, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Ordered tags of one type (the mod fills each list with one kind); it is only saved, never printed or compared. */
public final class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public void add(Tag tag) { list.add(tag); }

    public int size() { return list.size(); }

    /** Callers read a list through CompoundTag.getList with the type they expect, so the cast holds. */
    public CompoundTag getCompound(int i) { return (CompoundTag) list.get(i); }

    public String getString(int i) { return ((StringTag) list.get(i)).getAsString(); }

    /** The type of the first element; 0 while empty. */
    byte elementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

    @Override public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) c.add(t.copy());
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
}
