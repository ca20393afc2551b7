/*
 * Read-only list view over a caller's array in which the elements are spread over every other
 * slot. The constructor stores the array without copying it, so later writes to the array show
 * through the view. The length field counts elements, not array slots.
 */
package app.cast;

import java.util.Objects;

public final class ArrayImmutableList extends EventLoopKey {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;
    public ArrayImmutableList(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object get(int index) {
        // Any index outside 0 to length-1 is rejected here, before the array is read.
        IndexChecks.checkElementIndex(index, length, "index");
        // elements sit in every other slot, starting at offset
        Object element = array[index + index + offset];
        return Objects.requireNonNull(element);
    }
}
