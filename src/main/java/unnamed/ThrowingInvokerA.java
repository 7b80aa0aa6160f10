/*
 * An Invoker that rejects every call by throwing the exception ViewOwner.unsupportedOperation
 * builds for the field.
 */
package unnamed;

public final class ThrowingInvokerA implements Invoker {
  public static final ThrowingInvokerA INSTANCE = new ThrowingInvokerA();
  static {
    // Nests three ProtoType fieldInfo levels around OrdinalSpec(1), tagging the outer levels 2 and
    // then 3.
    Descriptors.register(
      Descriptors.fieldInfo(
        ProtoType.class,
        Descriptors.withTag(
          Descriptors.fieldInfo(
            ProtoType.class,
            Descriptors.withTag(
              Descriptors.fieldInfo(ProtoType.class,
                  new OrdinalSpec(1)),
              2)),
          3)));
  }

  @Override
  public final void invoke(Object field, Object value) {
    throw ViewOwner.unsupportedOperation(field);
  }
}
