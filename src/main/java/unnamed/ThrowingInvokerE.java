/*
 * An Invoker that always throws the exception ViewOwner.unsupportedOperation builds for the field,
 * and that registers a single ProtoModel modelInfo around TagSpec(1) when the class loads.
 */
package unnamed;

public final class ThrowingInvokerE implements Invoker {
  public static final ThrowingInvokerE INSTANCE = new ThrowingInvokerE();
  static {
    Descriptors.register(
      Descriptors.modelInfo(
        ProtoModel.class,
        new TagSpec(1)));
  }

  @Override
  public final void invoke(Object field, Object value) {
    throw ViewOwner.unsupportedOperation(field);
  }
}
