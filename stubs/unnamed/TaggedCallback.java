// Stand-in for CameraX's session error listener of a use case (kind 3: the preview's).
package unnamed;

public final class TaggedCallback {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
