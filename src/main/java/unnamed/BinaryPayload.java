package unnamed;

public final class BinaryPayload implements AuthRequest {

    public byte[] data;
    public boolean enabled;

    /**
     * Leaves the handler uncalled; data and enabled are not read here.
     */
    @Override
    public final void dispatchTo(final AuthHandler handler) {

    }

}
