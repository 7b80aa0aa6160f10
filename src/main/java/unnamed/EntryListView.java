/*
 * Exposes an EntryTable's flat array, where keys and values alternate, as a list of immutable map
 * entries whose size follows the table's size field.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends AbstractListView {
   public final EntryTable source;

   public EntryListView(EntryTable table) {
      this.source = table;
   }

   @Override
   public final int size() {
      return this.source.size;
   }

   @Override
   public final Object get(int index) {
      EntryTable table = this.source;
      Checks.checkElementIndex(index, table.size);
      // Pair i sits at slots 2i and 2i+1, so index 3 reads key slot 6 and value slot 7.
      int offset = index * 2;
      Object[] entries = table.entries;
      Object key = entries[offset];
      Objects.requireNonNull(key);
      Object value = entries[offset + 1];
      Objects.requireNonNull(value);
      return new AbstractMap.SimpleImmutableEntry<>(key, value);
   }
}
