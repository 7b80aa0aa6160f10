/*
 * ArrayAdapter that uses each item's position as its id and reports those ids as stable; the
 * constructor passes its arguments straight to ArrayAdapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class IdArrayAdapter extends ArrayAdapter {

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    public IdArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
