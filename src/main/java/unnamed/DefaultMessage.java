/*
 * A generated message holding a name and an element list, both empty at construction. Its shared
 * default instance is registered with GeneratedMessage when the class loads, and dynamicMethod
 * hands out that instance, new instances and schema data by operation number.
 */
package unnamed;

public final class DefaultMessage extends GeneratedMessage
    implements MessageInterface {
  public DefaultMessage() {
    name_ = "";
    elements = ElementLists.EMPTY;
  }
  private int bitField0;
  private String name_;
  private ElementList elements;
  private static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();
  static {
    GeneratedMessage.registerDefaultInstance(
        DefaultMessage.class, DEFAULT_INSTANCE);
  }
  // Dispatches the generated message operations by their number.
  @Override
  public final Object dynamicMethod(
      int method, GeneratedMessage arg) {
    switch (method) {
      case 1: {
        // Always reports 1, unlike DefaultFlagMessage, which returns a cached value.
        return (byte) 1;
      }
      case 3: {
        Object[] objects =
            new Object[] {"", "", "", FieldType.class};
        return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 4: {
        return new DefaultMessage();
      }
      case 5: {
        return new OpResult(22, DEFAULT_INSTANCE);
      }
      case 6: {
        return DEFAULT_INSTANCE;
      }
      default: return null;
    }
  }
}
