/*
 * Static pass-throughs to the platform's Context attribution-tag calls and to the EditorInfo
 * setter for initial surrounding text.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

public abstract class AttributionHelper {
    public static Context createAttributionContext(Context context, String tag) {
        return context.createAttributionContext(tag);
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        // Offset 0 places the given text at the start of the editor's full text.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
