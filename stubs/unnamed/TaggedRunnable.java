// Stand-in for CameraX's camera-edge invalidation listener (kind 28: the preview rebuilds its pipeline).
package unnamed;

public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        PreviewUseCase preview = (PreviewUseCase) target;
        if (preview.getCamera() != null) {
            preview.createPipeline((ConfigDelegate) preview.currentConfig, preview.streamSpec);
        }
    }
}
