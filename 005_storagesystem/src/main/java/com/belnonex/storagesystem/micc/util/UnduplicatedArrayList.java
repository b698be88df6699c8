package com.belnonex.storagesystem.micc.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList that keeps each element at most once: adding an element it already holds does nothing.
 */
public class UnduplicatedArrayList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean add(E e) {
        if (contains(e)) {
            return false;
        }
        return super.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = false;
        for (E e : c) {
            changed |= add(e);
        }
        return changed;
    }
}
