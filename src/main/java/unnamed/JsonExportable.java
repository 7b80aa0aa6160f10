/*
 * Contract for types that render themselves as a JSONObject, which may throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonExportable {
    JSONObject toJson() throws JSONException;
}
