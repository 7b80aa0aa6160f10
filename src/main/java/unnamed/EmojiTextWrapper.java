/*
 * Routes a text view's emoji handling to the delegate only while EmojiRegistry has an instance.
 * Without one, filters and transformation methods pass through unchanged and all-caps changes are
 * ignored.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextWrapper extends TextHelperBase {
    public final EmojiTextDelegate delegate;

    public EmojiTextWrapper(TextView textView) {
        this.delegate = new EmojiTextDelegate(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilters) {
        // The registry check runs again on every call rather than being cached, so behaviour
        // changes as soon as an instance is set.
        boolean loaded = EmojiRegistry.instance != null;
        if (!loaded) {
            return inputFilters;
        }
        return this.delegate.getFilters(inputFilters);
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate.enabled;
    }

    @Override
    public final void setAllCaps(boolean z) {
        boolean loaded = EmojiRegistry.instance != null;
        if (!loaded) {
            return;
        }
        this.delegate.setAllCaps(z);
    }

    @Override
    public final void setEnabled(boolean z) {
        boolean loaded = EmojiRegistry.instance != null;
        if (loaded) {
            this.delegate.setEnabled(z);
        } else {
            // Without a registry, the flag is still stored on the delegate, so isEnabled reports
            // the value that was last requested.
            this.delegate.enabled = z;
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        boolean loaded = EmojiRegistry.instance != null;
        if (!loaded) {
            return transformationMethod;
        }
        return this.delegate.wrapTransformationMethod(transformationMethod);
    }
}
