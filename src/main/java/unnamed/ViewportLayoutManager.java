/*
 * LinearLayoutManager whose A0 override fills both entries of the sizes array with one dimension
 * of the host's pager view: its width when orientation is 0, its height otherwise. Its x0 override
 * builds a PagerSmoothScroller aimed at the requested position and passes it to y0. The int given
 * to the superclass and the stored orientation are separate values.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewportLayoutManager extends LinearLayoutManager {
    public final PagerHost host;
    public final int orientation;

    public ViewportLayoutManager(PagerHost pagerHost, int i, int i2) {
        super(i);
        this.host = pagerHost;
        this.orientation = i2;
    }

    @Override
    public final void A0(RecyclerState state, int[] sizes) {
        int width;
        int i = this.orientation;
        PagerHost pagerHost = host;
        if (i == 0) {
            sizes[0] = pagerHost.pagerView.getWidth();
            width = pagerHost.pagerView.getWidth();
        } else {
            sizes[0] = pagerHost.pagerView.getHeight();
            width = pagerHost.pagerView.getHeight();
        }
        sizes[1] = width;
    }

    @Override
    public final void x0(RecyclerView recyclerView, int i) {
        PagerSmoothScroller scroller = new PagerSmoothScroller(recyclerView.getContext());
        scroller.targetPosition = i;
        y0(scroller);
    }
}
