/*
 * Iterable with no elements: every call to iterator returns an iterator whose hasNext is false
 * from the start.
 */
package app.cast;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return java.util.Collections.emptyIterator();
    }
}
