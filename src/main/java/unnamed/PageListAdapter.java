/*
 * Rebuilds the page_list layout from scratch on every call. It removes all child views, then adds
 * one header row per page and, under each expanded page, one row per session. Header taps go to an
 * OnCrossClickListener of kind 0 bound to the page. A session row and its remove button share one
 * AccountHolder, so both act on the same session. Active sessions are listed before the others.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnono.authenticator.MainActivityKul;
import com.talnono.authenticator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the main list: a row per page (tap: expand or collapse), and under an expanded page a row
 * per session (tap: its sheet; Remove: clear it).
 */
public final class PageListAdapter {

    /**
     * Each element must be a PageEntry with a non-null header, or the cast or the title lookup
     * throws.
     */
    public static void show(MainActivityKul activity, List pages) {
        LinearLayout list = activity.findViewById(R.id.page_list);
        LayoutInflater inflater = activity.getLayoutInflater();
        list.removeAllViews();
        for (Object item : pages) {
            PageEntry page = (PageEntry) item;
            // Inflating without attaching applies the list's layout params; the view is then added
            // explicitly after its listener is set.
            View header = inflater.inflate(R.layout.item_page, list, false);
            ((TextView) header.findViewById(R.id.page_title)).setText(page.header.displayName);
            ((TextView) header.findViewById(R.id.page_subtext)).setText(page.header.server != null ? page.header.server.label : null);
            header.setOnClickListener(new OnCrossClickListener(activity, 0, page));
            list.addView(header);
            if (!page.expanded) {
                continue;
            }
            // A new list keeps items ahead of pendingItems without changing the page's own lists.
            ArrayList<ChallengeInfo> sessions = new ArrayList<>(page.items);
            sessions.addAll(page.pendingItems);
            for (ChallengeInfo session : sessions) {
                View row = inflater.inflate(R.layout.item_session, list, false);
                // The row text uses main_session_active for status 2 and main_session otherwise,
                // each formatted with the session id.
                AccountHolder holder = new AccountHolder(activity, session);
                ((TextView) row.findViewById(R.id.session_text)).setText(activity.getString(session.status == 2 ? R.string.main_session_active : R.string.main_session, session.sessionId));
                row.setOnClickListener(holder);
                row.findViewById(R.id.session_remove).setOnClickListener(new ActionClickListener(4, holder));
                list.addView(row);
            }
        }
    }
}
