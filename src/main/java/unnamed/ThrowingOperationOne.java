/*
 * Shared Operation whose apply throws the exception ViewOwner makes from the input.
 */
package unnamed;

public final class ThrowingOperationOne implements Operation {
    public static final ThrowingOperationOne instance = new ThrowingOperationOne();

    static {
        Class<TagAnnotation> c = TagAnnotation.class;
        Class<TagAnnotation> c1 = TagAnnotation.class;
        // The descriptor starts from property 1 and wraps it with tags 2 and 3, with each layer
        // annotated.
        FieldDescriptors.build(FieldDescriptors.annotated(TagAnnotation.class,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c1,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c, new TagProperty(1)), 2)), 3)));
    }

    @Override
    public final void apply(Object input, Object context) {
        throw ViewOwner.newException(input);
    }
}
