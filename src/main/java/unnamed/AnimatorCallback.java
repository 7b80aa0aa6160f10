/*
 * Animator listener whose start and end actions are chosen by kind. Kinds 0 and 1 act on an
 * AppCompatDelegateImpl, reached through a DelegateHolder for 0 and directly for 1. They make its
 * i0 visible on start and set its alpha to 1 on end. Any other kind sets the i0 of a
 * NetworkMonitor's owner delegate to GONE on end and requests insets. Every end branch calls
 * d(null) on the delegate's l0 and then sets l0 to null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class AnimatorCallback extends AnimatorListenerBase {
    public final int kind;
    /**
     * Its runtime type must match kind: DelegateHolder for 0, AppCompatDelegateImpl for 1,
     * NetworkMonitor otherwise; a mismatch throws ClassCastException when a callback runs.
     */
    public final Object target;

    public AnimatorCallback(int kind, Object obj) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void runEndAction() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Same steps as kind 1, but the delegate is read from the holder.
                AppCompatDelegateImpl holderDelegate = ((DelegateHolder) obj).delegate;
                holderDelegate.i0.setAlpha(1.0f);
                holderDelegate.l0.d(null);
                holderDelegate.l0 = null;
                return;
            case 1:
                AppCompatDelegateImpl delegateImpl = (AppCompatDelegateImpl) obj;
                delegateImpl.i0.setAlpha(1.0f);
                delegateImpl.l0.d(null);
                delegateImpl.l0 = null;
                return;
            default:
                NetworkMonitor networkMonitor = (NetworkMonitor) obj;
                ((AppCompatDelegateImpl) networkMonitor.owner).i0.setVisibility(8);
                AppCompatDelegateImpl ownerDelegate = (AppCompatDelegateImpl) networkMonitor.owner;
                PopupWindow popupWindow = ownerDelegate.j0;
                // A present j0 popup is dismissed; otherwise insets are requested on i0's parent,
                // but only when that parent is a View.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (ownerDelegate.i0.getParent() instanceof View) {
                    View view = (View) ownerDelegate.i0.getParent();
                    WeakHashMap weakHashMap = ViewCache.entries;
                    InsetsRequester.requestInsets(view);
                }
                ownerDelegate.i0.e();
                ownerDelegate.l0.d(null);
                ownerDelegate.l0 = null;
                // Insets on n0 are requested whichever branch ran above.
                ViewGroup viewGroup = ownerDelegate.n0;
                WeakHashMap cachedViews = ViewCache.entries;
                InsetsRequester.requestInsets(viewGroup);
                return;
        }
    }

    @Override
    public void runStartAction() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((DelegateHolder) obj).delegate.i0.setVisibility(0);
                return;
            case 1:
                AppCompatDelegateImpl delegateImpl = (AppCompatDelegateImpl) obj;
                delegateImpl.i0.setVisibility(0);
                // Kind 1 also requests insets on i0's parent when it is a View; kind 0 only
                // changes visibility.
                if (delegateImpl.i0.getParent() instanceof View) {
                    View view = (View) delegateImpl.i0.getParent();
                    WeakHashMap weakHashMap = ViewCache.entries;
                    InsetsRequester.requestInsets(view);
                    return;
                }
                return;
            default:
                // Kinds other than 0 and 1 have no start action.
                return;
        }
    }
}
