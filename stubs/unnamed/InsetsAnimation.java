// Stand-in for androidx WindowInsetsAnimationCompat's internals, as Material's insets callback reads them.
package unnamed;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimation {
    public WindowInsetsAnimation impl;
}
