package unnamed;

import androidx.arch.core.util.Function;

/**
 * The scanner's callbacks, by kind: 8 hands a camera frame to the scan analyzer; 12 maps the
 * started camera runtime to the camera provider.
 */
public final class ActionCallback implements Function<Object, Object> {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 8:
                ((ScanAnalysisListener) target).analyze((CameraFrame) input);
                return null;
            default:
                return ((ProviderListener) target).apply(input);
        }
    }
}
