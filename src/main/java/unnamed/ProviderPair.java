package unnamed;

public final class ProviderPair {
    public final ContentBinding first;
    public final ResolutionInfo second;

    /**
     * Stores the first two arguments as given, with no null checks.
     */
    public ProviderPair(final ContentBinding contentBinding, final ResolutionInfo resolutionInfo, final ViewOwner viewOwner) {
        this.first = contentBinding;
        this.second = resolutionInfo;
    }
}
