package unnamed;

/**
 * An encoder whose {@code encode} method always throws.
 */
public final class ThrowingSchemaA implements ValueEncoder {
    /**
     * Singleton instance of the `ThrowingSchemaA` class.
     */
    public static final ThrowingSchemaA INSTANCE = new ThrowingSchemaA();

    /**
     * Always throws the exception built for the first argument.
     *
     * @param object1 the first object involved in the operation.
     * @param object2 the second object involved in the operation.
     */
    @Override
    public final void encode(final Object object1, final Object object2) {
        throw Failures.forValue(object1);
    }

    static {

        final Class<FieldTag> clazz1 = FieldTag.class;
        final Class<FieldTag> clazz2 = FieldTag.class;
        final Class<FieldTag> clazz3 = FieldTag.class;
        DescriptorChain.register(DescriptorChain.withFieldTag(clazz3, DescriptorChain.nextFieldTag(DescriptorChain.withFieldTag(clazz2, DescriptorChain.nextFieldTag(DescriptorChain.withFieldTag(clazz1, new FieldTagImpl(1)), 2)), 3)));
    }
}
