/*
 * Turns layout suppression of a container on or off as a transition pauses, resumes, is cancelled
 * or ends, and unregisters itself at the end.
 */
package unnamed;

import android.view.ViewGroup;

public final class SuppressLayoutTransitionListener extends TransitionCallbacks {
    public final ViewGroup container;
    public boolean ended = false;

    public SuppressLayoutTransitionListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void onTransitionPause() {
        LayoutSuppression.suppressLayout(this.container, false);
    }

    @Override
    public final void onTransitionCancel(TransitionEffect transition) {
        LayoutSuppression.suppressLayout(this.container, false);
        // Marking the listener ended stops onTransitionEnd from clearing suppression a second time
        // after a cancel.
        this.ended = true;
    }

    @Override
    public final void onTransitionResume() {
        LayoutSuppression.suppressLayout(this.container, true);
    }

    @Override
    public final void onTransitionEnd(TransitionEffect transition) {
        if (!this.ended) {
            LayoutSuppression.suppressLayout(this.container, false);
        }
        transition.removeListener(this);
    }
}
