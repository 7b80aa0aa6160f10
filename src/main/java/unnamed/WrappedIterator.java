package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class WrappedIterator implements Iterator {

    /**
     * 0 iterates a map view's entries as key/collection pairs; 1 iterates a single wrapped collection.
     */
    public final int mode;

    /**
     * The iterator wrapped by this instance.
     */
    public final Iterator delegate;

    /**
     * In mode 0 the value collection of the last returned entry; in mode 1 the collection seen at
     * creation, compared against the owner's current one to detect modification.
     */
    public Collection expectedCollection;

    /**
     * The map view or wrapped collection being iterated.
     */
    public final Object owner;

    public WrappedIterator(final ValuesMapView d) {
        this.mode = 0;
        this.owner = d;
        this.delegate = d.submap.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasNext();
            default:
                this.checkForComodification();
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                Map.Entry<Object, Collection<Object>> entry = (Map.Entry<Object, Collection<Object>>) this.delegate.next();
                this.expectedCollection = entry.getValue();
                final Object key = entry.getKey();
                final Collection<Object> collection = entry.getValue();
                final ValuesMultimap multimap = ((ValuesMapView) this.owner).multimap;
                final List list = (List) collection;
                final WrappedValues wrapCollection = list instanceof RandomAccess ? new RandomAccessWrappedValues(multimap, key, list, null) : new WrappedValues(multimap, key, list, null);
                return new KeyValuePair(key, wrapCollection);
            default:
                this.checkForComodification();
                return this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                StateChecks.checkState("no calls to next() since the last call to remove()", this.expectedCollection != null);
                this.delegate.remove();
                this.expectedCollection.size();
                this.expectedCollection.clear();
                this.expectedCollection = null;
                return;
            default:
                this.delegate.remove();
                ((WrappedValues) this.owner).multimap.getClass();
                ((WrappedValues) this.owner).removeIfEmpty();
                return;
        }
    }

    /**
     * Constructs an iterator for a given collection, allowing safe iteration while
     * ensuring that the collection hasn't been modified during the iteration process.
     * This constructor utilizes either {@link ListIterator} or {@link Iterator} based
     * on the type of collection provided.
     *
     * @param context The collection instance that the iterator will traverse.
     */
    public WrappedIterator(final WrappedValues context) {
        this.mode = 1;
        this.owner = context;
        this.expectedCollection = context.values;
        this.delegate = (context.values instanceof List)
                ? ((List) context.values).listIterator()
                : context.values.iterator();
    }

    public WrappedIterator(final WrappedValues context, final ListIterator delegate) {
        this.mode = 1;
        this.owner = context;
        this.expectedCollection = context.values;
        this.delegate = delegate;
    }

    public void checkForComodification() {
        ((WrappedValues) this.owner).refreshIfEmpty();
        if (((WrappedValues) this.owner).values != this.expectedCollection) {
            throw new ConcurrentModificationException();
        }
    }
}
