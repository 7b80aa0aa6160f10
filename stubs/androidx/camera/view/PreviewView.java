// Stand-in for CameraX's PreviewView: a plain view; with no display here, its surface provider
// leaves surface requests unanswered.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.SurfaceProvider;

public final class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceProvider getSurfaceProvider() {
        return request -> {
        };
    }
}
