/*
 * Shared Operation whose apply always throws ViewOwner's exception for the input. Loading the
 * class builds a one-level alt-annotated descriptor with property 1.
 */
package unnamed;

public final class ThrowingOperationSeven implements Operation {
    public static final ThrowingOperationSeven instance = new ThrowingOperationSeven();

    static {
        FieldDescriptors.build(FieldDescriptors.altAnnotated(AltTagAnnotation.class, new AltTagProperty(1)));
    }

    @Override
    public final void apply(Object input, Object context) {
        throw ViewOwner.newException(input);
    }
}
