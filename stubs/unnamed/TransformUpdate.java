// Stand-in for CameraX's transformation update of a camera edge.
package unnamed;

public final class TransformUpdate implements Runnable {
    public final OutputEdge edge;
    public final int rotation;
    public final int targetRotation;

    public TransformUpdate(OutputEdge edge, int rotation, int targetRotation) {
        this.edge = edge;
        this.rotation = rotation;
        this.targetRotation = targetRotation;
    }

    @Override
    public void run() {
        edge.rotation = rotation;
        edge.targetRotation = targetRotation;
    }
}
