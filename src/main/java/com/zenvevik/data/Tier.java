/*
 * Lists three vault sizes, each with a slot count that is a multiple of nine and a display label.
 */
package com.zenvevik.data;

public enum Tier {
    SMALL (27, "Small"),
    MEDIUM(54, "Medium"),
    LARGE (81, "Large");

    public final int    slots;
    public final String label;

    Tier(int slots, String label) {
        this.slots = slots;
        this.label = label;
    }

    /**
     * Gives 3, 6 and 9 rows for 27, 54 and 81 slots.
     */
    public int rows() { return slots / 9; }

    /**
     * An out-of-range ordinal, such as 5 or -1, falls back to SMALL instead of throwing.
     */
    public static Tier byOrdinal(int ordinal) {
        Tier[] v = values();
        return ordinal >= 0 && ordinal < v.length ? v[ordinal] : SMALL;
    }
}
