/*
 * Insets variant backed by already-consumed platform insets. Applying it to a view does nothing,
 * and queries convert the type mask to the platform type before wrapping the result.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumedWindowInsets extends WindowInsetsImpl {
    public static final InsetsHolder CONSUMED_INSETS = InsetsHolder.wrap(null, WindowInsets.CONSUMED);

    public ConsumedWindowInsets(InsetsHolder holder, WindowInsets windowInsets) {
        super(holder, windowInsets);
    }

    @Override
    public final void applyToView(View view) {
    }

    @Override
    public InsetValues getInsets(int i) {
        return InsetValues.of(this.platformInsets.getInsets(InsetTypes.toPlatformType(i)));
    }
}
