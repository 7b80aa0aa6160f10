package unnamed;

import android.content.Context;

import androidx.arch.core.util.Function;

/**
 * Kind 0: once the camera runtime has started, the camera provider takes it and is the result.
 */
public final class ProviderListener implements Function<Object, Object> {
    public final int kind;

    public ProviderListener(int kind, Context context) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object runtime) {
        CameraProviderSingleton provider = CameraProviderSingleton.instance;
        provider.runtime = (CameraBinder) runtime;
        return provider;
    }
}
