/*
 * Types that export their fields as a HashMap of named values.
 */
package unnamed;

import java.util.HashMap;

public interface MapExportable {
    HashMap toMap();
}
