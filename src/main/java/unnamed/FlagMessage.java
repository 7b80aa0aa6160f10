/*
 * Lite protobuf message with no fields, registered as its class's default instance during class
 * initialization.
 */
package unnamed;

public final class FlagMessage extends LiteMessage implements MessageView
{
    private static final FlagMessage DEFAULT_INSTANCE = new FlagMessage();
    
    static {
        LiteMessage.registerDefault(FlagMessage.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dispatchMethod(final int method, final LiteMessage obj) {
        // Same dispatch as ConfigMessage2: code minus one selects byte 1, a new instance, a
        // builder or the default. Index 2 passes a null object array to lI, and any other index
        // returns null.
        final int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new FlagMessage();
            }
            if (index == 4) {
                return new MessageBuilder(FlagMessage.DEFAULT_INSTANCE);
            }
            if (index != 5) {
                return null;
            }
            return FlagMessage.DEFAULT_INSTANCE;
        }
        else {
            return new lI(FlagMessage.DEFAULT_INSTANCE, "", null);
        }
    }
}
