/*
 * Iterates over an object array in index order through a public position cursor, with no removal
 * support.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public final Object[] array;
    public int position;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.array.length;
    }

    @Override
    public final Object next() {
        // The cursor advances before indexing, so past the end (length 2, position 2) it reaches 3
        // and the access fails. The catch steps it back to 2 and reports NoSuchElementException,
        // so repeated calls keep failing the same way.
        try {
            Object[] items = this.array;
            int i = this.position;
            this.position = i + 1;
            return items[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.position--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
