// Stand-in for the game host (not Mojang's code): the list NBT tag, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/** Ordered list of tags that all share one type, fixed by the first add. */
public final class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {}

    /** Refuses (returns false) a tag whose type differs from the list's element type. */
    public boolean add(Tag tag) {
        if (type == 0) type = tag.getId();
        else if (tag.getId() != type) return false;
        return list.add(tag);
    }

    public int size() { return list.size(); }

    public Tag get(int i) { return list.get(i); }

    /** Empty compound when out of range or not a compound, like a missing key. */
    public CompoundTag getCompound(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** "" when out of range or not a string. */
    public String getString(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof StringTag s ? s.getAsString() : "";
    }

    public byte getElementType() { return type; }

    @Override public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) c.add(t.copy());
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    @Override public String getAsString() { return toString(); }

    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(",", "[", "]");
        for (Tag t : list) j.add(t.toString());
        return j.toString();
    }

    @Override public boolean equals(Object o) { return o instanceof ListTag t && t.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
}
