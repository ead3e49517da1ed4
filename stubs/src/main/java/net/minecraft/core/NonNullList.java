// Stand-in for the game host (not Mojang's code): a fixed-size list whose empty entries hold a default value.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { return list.set(i, e == null ? defaultValue : e); }
    @Override public int size() { return list.size(); }
}
