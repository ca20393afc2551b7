/*
 * Set view that takes membership and size from a map but iterates, copies and exposes its list
 * through a separate EventLoopKey list. The map and the list must hold the same keys for contains,
 * size and iteration to agree.
 */
package app.cast;

import java.util.Iterator;

public final class KeySetView extends BaseImmutableSet {
    public final transient MakeFaceActionListener map;
    public final transient EventLoopKey list;

    public KeySetView(MakeFaceActionListener map, EventLoopKey list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final boolean contains(Object object) {
        // An element counts as present only when the map returns a non-null value for it.
        return map.get(object) != null;
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        return list.copyIntoArray(dst, offset);
    }

    @Override
    public final Iterator iterator() {
        // Both iterators start at position 0 of the same backing list.
        return list.listIterator(0);
    }

    @Override
    public final IndexedListIterator immutableIterator() {
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        // The map must be an EntryArrayMap, or this cast throws ClassCastException.
        return ((EntryArrayMap) map).entryCount;
    }

    @Override
    public final EventLoopKey asList() {
        return list;
    }
}
