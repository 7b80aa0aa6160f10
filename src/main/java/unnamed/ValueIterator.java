/*
 * Turns an iterator over Map.Entry objects into one over their values. remove passes through to
 * the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator implements Iterator {
    public final Iterator iterator;

    public ValueIterator(Iterator it) {
        // getClass throws NullPointerException, so a null iterator fails here.
        it.getClass();
        this.iterator = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return ((Map.Entry) this.iterator.next()).getValue();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.iterator.remove();
    }
}
