/*
 * Throws NullPointerException at the first null among the array's first length elements, with a
 * message built from that index.
 */
package unnamed;

public abstract class ArrayChecks {
  public static void requireNonNullElements(Object[] array, int length) {
    for (int i = 0; i < length; ++i) {
      if (array[i] == null) {
        throw new NullPointerException(Descriptors.indexMessage(i, "at index "));
      }
    }
  }
}
