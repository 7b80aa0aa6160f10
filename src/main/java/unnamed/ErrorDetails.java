/*
 * Pairs an integer kind with a text and exports both into a new raw HashMap under the keys "kind"
 * and "text", with the kind boxed.
 */
package unnamed;

import java.util.HashMap;

public final class ErrorDetails implements MapExportable {
    public final int kind;
    public final String text;

    public ErrorDetails(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put("kind", Integer.valueOf(kind));
        map.put("text", text);
        return map;
    }
}
