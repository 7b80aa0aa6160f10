/*
 * Read-only bidirectional iterator over an IndexedList that fetches elements by index through a
 * cursor running from 0 to size.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListItr extends BaseListIterator implements ListIterator {
    public int cursor;
    public final int size;
    public final IndexedList list;

    /**
     * The start index is checked against the size, so 0 to size inclusive is allowed. The size is
     * captured once, so hasNext does not see later changes to the list's length.
     */
    public ListItr(IndexedList source, int index) {
        super(2);
        int listSize = source.size();
        IndexChecks.checkPositionIndex(index, listSize);
        this.size = listSize;
        this.cursor = index;
        this.list = source;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    /**
     * next returns the element at the cursor and then advances, while previous steps back first.
     * With size 3 and cursor 3, previous returns element 2 and leaves the cursor at 2.
     */
    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return getItem(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return getItem(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
