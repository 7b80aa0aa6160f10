package unnamed;

/**
 * An encoder whose {@code encode} method always throws.
 */
public final class ThrowingSchemaE implements ValueEncoder {
    /**
     * Singleton instance of the `ThrowingSchemaE` class.
     */
    public static final ThrowingSchemaE INSTANCE = new ThrowingSchemaE();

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

        final Class<FieldMarker> clazz1 = FieldMarker.class;
        final Class<FieldMarker> clazz2 = FieldMarker.class;
        DescriptorChain.register(DescriptorChain.withFieldMarker(clazz2, DescriptorChain.nextFieldMarker(DescriptorChain.withFieldMarker(clazz1, new FieldMarkerImpl(1)), 2)));
    }
}
