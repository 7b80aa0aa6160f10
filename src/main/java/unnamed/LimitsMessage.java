/*
 * Message type whose dispatch answers requests by method number, serving its registered default
 * instance, new instances, a builder and a MessageInfo description.
 */
package unnamed;

public final class LimitsMessage extends LiteMessage implements MessageMarker {
    private static final LimitsMessage DEFAULT_INSTANCE;
    private int count_;
    private int limit_;
    private int offset_;
    private int index_;
    private int version_ = 2;

    @Override
    public final Object dispatch(int method, LiteMessage message) {
        // Subtracting 1 maps method 1 to index 0, which returns byte 1. Method 3 returns the
        // MessageInfo, 4 a new message, 5 a builder and 6 the default instance; method 2 and all
        // others return null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new LimitsMessage();
            }
            if (index == 4) {
                return new LiteBuilder(20, DEFAULT_INSTANCE);
            }
            if (index != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objects = {"", "", EnumVerifiers.FIELD_VERIFIER, "", "", ""};
        LimitsMessage limitsMessage = DEFAULT_INSTANCE;
        return new MessageInfo(limitsMessage, "", objects);
    }

    static {
        LimitsMessage instance = new LimitsMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(LimitsMessage.class, instance);
    }
}
