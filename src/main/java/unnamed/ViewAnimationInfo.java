/*
 * Holds an animated view together with its animator, window id, tag and related objects, with no
 * behaviour of its own.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewAnimationInfo {
    public Animator animator;
    public ViewValues callbacks;
    public ViewTransition holder;
    public String tag;
    public View view;
    public WindowId windowId;
}
