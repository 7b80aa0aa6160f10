/*
 * Encoder whose accept always throws the error that ViewOwner.createError builds from the value.
 * The static block builds a FieldTag descriptor chain with indexes 1, 2 and 3 and discards it.
 */
package unnamed;

public final class ThrowingErrorHandler implements FieldEncoder {
    public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();

    @Override
    public final void accept(Object value, Object output) {
        throw ViewOwner.createError(value);
    }

    static {
        Class<FieldTag> cls = FieldTag.class;
        DescriptorBuilder.build(DescriptorBuilder.of(FieldTag.class, DescriptorBuilder.withIndex(DescriptorBuilder.of(cls, DescriptorBuilder.withIndex(DescriptorBuilder.of(cls, new FieldTagImpl(1)), 2)), 3)));
    }
}
