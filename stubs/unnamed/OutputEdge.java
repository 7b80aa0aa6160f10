// Stand-in for CameraX's SurfaceEdge: the camera's output stream of a use case.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class OutputEdge {
    public final List<Runnable> closeCallbacks = new ArrayList<>();
    public int rotation;
    public int targetRotation;
    public boolean closed;

    public OutputEdge(int targets, int format, StreamSettings settings, Matrix transform, boolean hasTransform, Rect cropRect, int rotation, int targetRotation, boolean mirroring) {
        this.rotation = rotation;
        this.targetRotation = targetRotation;
    }

    public void checkNotClosed() {
        Preconditions.checkState("Edge is already closed.", !closed);
    }

    public SurfaceRequest createSurfaceRequest(CameraHandle camera, boolean required) {
        checkNotClosed();
        return new SurfaceRequest();
    }

    public void close() {
        closed = true;
    }
}
