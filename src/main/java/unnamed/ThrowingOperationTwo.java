/*
 * Shared Operation whose apply always throws ViewOwner's exception for the input. Loading the
 * class builds a descriptor from property 1, wrapped with tag 2, under two annotation layers.
 */
package unnamed;

public final class ThrowingOperationTwo implements Operation {
    public static final ThrowingOperationTwo instance = new ThrowingOperationTwo();

    static {
        Class<TagAnnotation> c = TagAnnotation.class;
        FieldDescriptors.build(FieldDescriptors.annotated(TagAnnotation.class,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c, new TagProperty(1)), 2)));
    }

    @Override
    public final void apply(Object input, Object context) {
        throw ViewOwner.newException(input);
    }
}
