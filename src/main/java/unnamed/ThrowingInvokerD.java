/*
 * An Invoker that rejects every call by throwing the exception ViewOwner.unsupportedOperation
 * builds for the field.
 */
package unnamed;

public final class ThrowingInvokerD implements Invoker {
  public static final ThrowingInvokerD INSTANCE = new ThrowingInvokerD();
  static {
    // Nests three ProtoModel modelInfo levels around TagSpec(1), tagging the outer two 2 and then
    // 3.
    Descriptors.register(
      Descriptors.modelInfo(
        ProtoModel.class,
        Descriptors.withTagFor(
          Descriptors.modelInfo(
            ProtoModel.class,
            Descriptors.withTagFor(
              Descriptors.modelInfo(ProtoModel.class,
                  new TagSpec(1)),
              2)),
          3)));
  }

  @Override
  public final void invoke(Object field, Object value) {
    throw ViewOwner.unsupportedOperation(field);
  }
}
