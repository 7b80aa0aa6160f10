/*
 * Shared Operation that never completes normally: apply throws the exception ViewOwner builds from
 * the input.
 */
package unnamed;

public final class ThrowingOperationFive implements Operation {
    public static final ThrowingOperationFive instance = new ThrowingOperationFive();

    static {
        Class<AltTagAnnotation> c = AltTagAnnotation.class;
        Class<AltTagAnnotation> c1 = AltTagAnnotation.class;
        Class<AltTagAnnotation> c2 = AltTagAnnotation.class;
        // The descriptor starts from property 1 and gains tags 2, 3 and 4 going outward, with each
        // level under another alt annotation.
        FieldDescriptors.build(FieldDescriptors.altAnnotated(AltTagAnnotation.class,
                FieldDescriptors.altTagged(FieldDescriptors.altAnnotated(c2,
                FieldDescriptors.altTagged(FieldDescriptors.altAnnotated(c1,
                FieldDescriptors.altTagged(FieldDescriptors.altAnnotated(c, new AltTagProperty(1)), 2)), 3)), 4)));
    }

    @Override
    public final void apply(Object input, Object context) {
        throw ViewOwner.newException(input);
    }
}
