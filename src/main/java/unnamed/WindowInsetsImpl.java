/*
 * Wraps a platform WindowInsets, delegating consumption and isConsumed to it while caching the
 * stable insets. The two consume methods return new wrappers around the platform's consumed
 * copies, with null as the first wrap argument.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends WindowInsetsBase
{
    public InsetValues cachedStableInsets;
    
    public WindowInsetsImpl(final InsetsWrapper insetsWrapper, final WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
        this.cachedStableInsets = null;
    }
    
    @Override
    public InsetsWrapper consumeStableInsets() {
        return InsetsWrapper.wrap(null, this.platformInsets.consumeStableInsets());
    }
    
    @Override
    public InsetsWrapper consumeSystemWindowInsets() {
        return InsetsWrapper.wrap(null, this.platformInsets.consumeSystemWindowInsets());
    }
    
    @Override
    public final InsetValues getStableInsets() {
        // Built from the four platform stable insets on the first call and reused afterwards;
        // setStableInsets replaces the cached value, and setting null makes the next call rebuild
        // it.
        if (this.cachedStableInsets == null) {
            final WindowInsets insets = this.platformInsets;
            this.cachedStableInsets = InsetValues.of(insets.getStableInsetLeft(), insets.getStableInsetTop(), insets.getStableInsetRight(), insets.getStableInsetBottom());
        }
        return this.cachedStableInsets;
    }
    
    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }
    
    @Override
    public void setStableInsets(final InsetValues cachedStableInsets) {
        this.cachedStableInsets = cachedStableInsets;
    }
}
