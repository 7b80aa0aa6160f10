/*
 * Read-only list iterator over an IndexedList whose bounds come from the size captured at
 * construction. The cursor sits between elements: next reads at the cursor and then advances, and
 * previous steps back and then reads. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends BaseIterator implements ListIterator {
  public final int size;
  public int cursor;
  public final IndexedList list;

  public IndexedListIterator(IndexedList list, int index) {
    super(4);
    int size = list.size();
    // index may equal size, which puts the cursor after the last element. For a 3-element list,
    // index 3 gives hasNext false and a previous call that returns item 2, while index 4 throws.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(Messages.format("index", index, size));
    }
    this.size = size;
    this.cursor = index;
    this.list = list;
  }

  @Override
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  public final Object getItem(int index) {
    return list.get(index);
  }

  @Override
  public final boolean hasNext() {
    return cursor < size;
  }

  @Override
  public final boolean hasPrevious() {
    return cursor > 0;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return getItem(cursor++);
  }

  @Override
  public final int nextIndex() {
    return cursor;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return getItem(--cursor);
  }

  @Override
  public final int previousIndex() {
    return cursor - 1;
  }

  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
