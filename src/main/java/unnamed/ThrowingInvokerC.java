/*
 * An Invoker that rejects every call by throwing the exception ViewOwner.unsupportedOperation
 * builds for the field.
 */
package unnamed;

public final class ThrowingInvokerC implements Invoker {
  public static final ThrowingInvokerC INSTANCE = new ThrowingInvokerC();
  static {
    // Nests four ProtoModel modelInfo levels around TagSpec(1), tagging the outer three 2, 3 and 4
    // from the inside out through withTagFor.
    Descriptors.register(
      Descriptors.modelInfo(
        ProtoModel.class,
        Descriptors.withTagFor(
          Descriptors.modelInfo(
            ProtoModel.class,
            Descriptors.withTagFor(
              Descriptors.modelInfo(
                ProtoModel.class,
                Descriptors.withTagFor(
                  Descriptors.modelInfo(ProtoModel.class,
                      new TagSpec(1)),
                  2)),
              3)),
          4)));
  }

  @Override
  public final void invoke(Object field, Object value) {
    throw ViewOwner.unsupportedOperation(field);
  }
}
