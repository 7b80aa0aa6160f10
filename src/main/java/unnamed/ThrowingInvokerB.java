/*
 * An Invoker that rejects every call by throwing the exception ViewOwner.unsupportedOperation
 * builds for the field.
 */
package unnamed;

public final class ThrowingInvokerB implements Invoker {
  public static final ThrowingInvokerB INSTANCE = new ThrowingInvokerB();
  static {
    // Nests four ProtoType fieldInfo levels around OrdinalSpec(1), tagging them 2, 3 and 4 from
    // the inside out; this registration runs once, when the class initializes.
    Descriptors.register(
      Descriptors.fieldInfo(
        ProtoType.class,
        Descriptors.withTag(
          Descriptors.fieldInfo(
            ProtoType.class,
            Descriptors.withTag(
              Descriptors.fieldInfo(
                ProtoType.class,
                Descriptors.withTag(
                  Descriptors.fieldInfo(ProtoType.class,
                      new OrdinalSpec(1)),
                  2)),
              3)),
          4)));
  }

  @Override
  public final void invoke(Object field, Object value) {
    throw ViewOwner.unsupportedOperation(field);
  }
}
