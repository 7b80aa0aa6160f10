/*
 * A message class holding only unknown fields and a cached byte. Its shared default instance is
 * registered with GeneratedMessage when the class loads, and dynamicMethod serves that instance,
 * new instances and schema objects by operation number.
 */
package unnamed;

public final class DefaultFlagMessage extends LiteMessage {
  public DefaultFlagMessage() {
    unknownFields = UnknownFields.EMPTY;
    // The cached byte starts at 2. Case 1 returns it until the default branch overwrites it with 1
    // for a non-null arg or with 0 for a null arg.
    memoizedIsInitialized = 2;
  }
  private static final DefaultFlagMessage DEFAULT_INSTANCE = new DefaultFlagMessage();
  private byte memoizedIsInitialized;
  static {
    GeneratedMessage.registerDefaultInstance(
        DefaultFlagMessage.class, DEFAULT_INSTANCE);
  }
  public static DefaultFlagMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  // Dispatches the generated message operations by their number.
  @Override
  public final Object dynamicMethod(
      int method, GeneratedMessage arg) {
    switch (method) {
      case 1: {
        return memoizedIsInitialized;
      }
      case 3: {
        return new MessageInfo(DEFAULT_INSTANCE,
            "", null);
      }
      case 4: {
        return new DefaultFlagMessage();
      }
      case 5: {
        return new OpResult(0, DEFAULT_INSTANCE);
      }
      case 6: {
        return DEFAULT_INSTANCE;
      }
      default: {
        memoizedIsInitialized = (byte) ((arg == null) ? 0 : 1);
        return null;
      }
    }
  }
}
