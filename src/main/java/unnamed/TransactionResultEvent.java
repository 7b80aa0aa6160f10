package unnamed;

public final class TransactionResultEvent implements AuthRequest {

    public byte[] data;
    public boolean result;

    /**
     * Leaves the handler uncalled; data and result are not read here.
     */
    @Override
    public final void dispatchTo(final AuthHandler handler) {

    }

}
