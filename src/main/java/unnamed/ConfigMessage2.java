/*
 * Lite protobuf message with three int fields and one string field, registered as its class's
 * default instance when the class is initialized.
 */
package unnamed;

public final class ConfigMessage2 extends LiteMessage implements MessageView
{
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    private int major_;
    private int minor_;
    private int patch_;
    private String label_ = "";
    
    static {
        LiteMessage.registerDefault(ConfigMessage2.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dispatchMethod(final int method, final LiteMessage obj) {
        // Method codes are shifted down by one. Index 0 returns byte 1, index 2 builds an lI over
        // the default instance, 3 returns a new message, 4 a MessageBuilder over the default, and
        // 5 the default itself. Any other index, such as 1 or 6, returns null; for example, method
        // 6 gives index 5 and the default instance.
        final int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new ConfigMessage2();
            }
            if (index == 4) {
                return new MessageBuilder(ConfigMessage2.DEFAULT_INSTANCE);
            }
            if (index != 5) {
                return null;
            }
            return ConfigMessage2.DEFAULT_INSTANCE;
        }
        else {
            final Object[] objects = { "", "", "", EnumCheck.VERIFIER, "" };
            final ConfigMessage2 defaultInstance = ConfigMessage2.DEFAULT_INSTANCE;
            return new lI(defaultInstance, "", objects);
        }
    }
}
