/*
 * A lite protobuf message with name and value strings. Its shared default instance is registered
 * at class load, and dynamicMethod answers the runtime's numbered requests.
 */
package unnamed;

public final class NameValueMessage extends LiteMessage implements LiteMessageView {
    private static final NameValueMessage DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Starts at 2. dynamicMethod later sets it to 1 or 0.
     */
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private String value = "";

    static {
        NameValueMessage defaultInstance = new NameValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(NameValueMessage.class, defaultInstance);
    }

    public static NameValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodId, LiteMessage other) {
        byte initialized = 1;
        // Switches on methodId minus 1. For example, 1 returns the memo, 4 a new instance, 5 a
        // LiteBuilder and 6 the default instance. The ids 2 and 7, and any unknown id, store 1
        // when other is non-null and 0 otherwise, then return null.
        switch (methodId - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            case 6:
            default:
                if (other == null) {
                    initialized = 0;
                }
                this.memoizedIsInitialized = initialized;
                return null;
            case 2:
                return new lI(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new NameValueMessage();
            case 4:
                return new LiteBuilder(7, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
