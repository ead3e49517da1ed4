// Stand-in for the game host (not Mojang's code): the compound NBT tag, written from the mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;

/**
 * Named tags in insertion order. Missing or wrongly typed keys read as defaults
 * (0, "", false, empty tag) so old saves load without checks.
 */
public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    // ── Writers ──

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putInt(String key, int v) { tags.put(key, IntTag.valueOf(v)); }
    public void putLong(String key, long v) { tags.put(key, LongTag.valueOf(v)); }
    public void putString(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
    public void putBoolean(String key, boolean v) { tags.put(key, ByteTag.valueOf((byte) (v ? 1 : 0))); }

    /** Four ints, most-significant first. */
    public void putUUID(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    // ── Readers ──

    public boolean contains(String key) { return tags.containsKey(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }

    /** Any numeric tag widened to long; 0 when missing or not numeric. */
    private long num(String key) {
        Tag t = tags.get(key);
        return t instanceof ByteTag b ? b.getAsByte() : t instanceof IntTag i ? i.getAsInt()
                : t instanceof LongTag l ? l.getAsLong() : 0;
    }

    public int getInt(String key) { return (int) num(key); }
    public long getLong(String key) { return num(key); }
    public boolean getBoolean(String key) { return num(key) != 0; }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4;
    }

    public UUID getUUID(String key) {
        int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** The stored compound itself, so edits go through; else a new empty one. */
    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The stored list if empty or of the asked element type; else a new empty list. */
    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.elementType() == 0 || l.elementType() == elementType)
                ? l : new ListTag();
    }

    // ── Tag ──

    @Override public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    /** key:value pairs in braces; keys are printed as they are, since the launcher only shows them. */
    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        tags.forEach((k, v) -> j.add(k + ":" + v));
        return j.toString();
    }

    /** Same keys with equal values, so two cards with the same data stack and match. */
    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.tags.equals(tags); }
}
