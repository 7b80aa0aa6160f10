/*
 * An Invoker that always throws the exception ViewOwner.unsupportedOperation builds for the field;
 * when the class loads, it registers two ProtoModel modelInfo levels around TagSpec(1), the outer
 * one tagged 2.
 */
package unnamed;

public final class ThrowingInvokerF implements Invoker {
  public static final ThrowingInvokerF INSTANCE = new ThrowingInvokerF();
  static {
    Descriptors.register(
      Descriptors.modelInfo(
        ProtoModel.class,
        Descriptors.withTagFor(
          Descriptors.modelInfo(
            ProtoModel.class,
            new TagSpec(1)),
          2)));
  }

  @Override
  public final void invoke(Object field, Object value) {
    throw ViewOwner.unsupportedOperation(field);
  }
}
