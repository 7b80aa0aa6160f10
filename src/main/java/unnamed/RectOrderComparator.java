/*
 * Orders BoundsProvider items by their bounds: top ascending, then left, then bottom ascending,
 * then right. The ascending flag sets the horizontal direction: when it is false the smaller left
 * or right edge comes first, and when it is true the larger one does. Both scratch Rects are
 * overwritten on every call, so one instance must not serve sorts running on different threads.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();
    public final boolean ascending;
    public final AuthServiceClient host;

    public RectOrderComparator(AuthServiceClient host, boolean asc) {
        this.ascending = asc;
        this.host = host;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        host.getClass();
        BoundsProvider node1 = (BoundsProvider) o1;
        Rect r1 = firstRect;
        node1.getBounds(r1);
        BoundsProvider node2 = (BoundsProvider) o2;
        Rect r2 = secondRect;
        node2.getBounds(r2);
        int top1 = r1.top;
        int top2 = r2.top;
        if (top1 < top2) {
            return -1;
        }
        if (top1 > top2) {
            return 1;
        }
        int left1 = r1.left;
        int left2 = r2.left;
        boolean asc = this.ascending;
        if (left1 < left2) {
            // Example: equal tops with left 5 versus 20 gives -1 when ascending is false, so the
            // first item sorts earlier, and gives 1 when ascending is true.
            return !asc ? -1 : 1;
        }
        if (left1 > left2) {
            return !asc ? 1 : -1;
        }
        int bottom1 = r1.bottom;
        int bottom2 = r2.bottom;
        if (bottom1 < bottom2) {
            return -1;
        }
        if (bottom1 > bottom2) {
            return 1;
        }
        int right1 = r1.right;
        int right2 = r2.right;
        if (right1 < right2) {
            return !asc ? -1 : 1;
        }
        if (right1 > right2) {
            return !asc ? 1 : -1;
        }
        return 0;
    }
}
