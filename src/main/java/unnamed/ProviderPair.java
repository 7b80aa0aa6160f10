/*
 * Holds an aspect-ratio strategy and a resolution strategy together as one immutable pair, set
 * once in the constructor.
 */
package unnamed;

public final class ProviderPair {
    public final ContentBinding aspectRatioStrategy;
    public final ResolutionInfo resolutionStrategy;

    public ProviderPair(final ContentBinding contentBinding, final ResolutionInfo resolutionInfo, final ViewOwner viewOwner) {
        this.aspectRatioStrategy = contentBinding;
        this.resolutionStrategy = resolutionInfo;
    }
}
