/*
 * Shared Operation whose apply throws the exception ViewOwner builds from the input.
 */
package unnamed;

public final class ThrowingOperationSix implements Operation {
    public static final ThrowingOperationSix instance = new ThrowingOperationSix();

    static {
        Class<AltTagAnnotation> c = AltTagAnnotation.class;
        Class<AltTagAnnotation> c1 = AltTagAnnotation.class;
        // Property 1 is wrapped with tags 2 and 3, and each layer sits under another alt
        // annotation.
        FieldDescriptors.build(FieldDescriptors.altAnnotated(AltTagAnnotation.class,
                FieldDescriptors.altTagged(FieldDescriptors.altAnnotated(c1,
                FieldDescriptors.altTagged(FieldDescriptors.altAnnotated(c, new AltTagProperty(1)), 2)), 3)));
    }

    @Override
    public final void apply(Object input, Object context) {
        throw ViewOwner.newException(input);
    }
}
