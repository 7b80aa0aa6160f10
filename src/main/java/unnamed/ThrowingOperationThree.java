/*
 * Shared Operation whose apply always throws the exception ViewOwner builds from its input. Its
 * static block builds descriptor maps when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public final class ThrowingOperationThree implements Operation {
    public static final ThrowingOperationThree instance = new ThrowingOperationThree();

    static {
        Class<TagAnnotation> c = TagAnnotation.class;
        Class<TagAnnotation> c1 = TagAnnotation.class;
        Class<TagAnnotation> c2 = TagAnnotation.class;
        Class<TagAnnotation> c3 = TagAnnotation.class;
        Class<TagAnnotation> c4 = TagAnnotation.class;
        Class<TagAnnotation> c5 = TagAnnotation.class;
        Class<TagAnnotation> c6 = TagAnnotation.class;
        Class<TagAnnotation> c7 = TagAnnotation.class;
        Class<TagAnnotation> c8 = TagAnnotation.class;
        Class<TagAnnotation> c9 = TagAnnotation.class;
        // Nesting starts at property 1 and adds tags 2 through 11 going outward, with each tag
        // wrapped in another annotation layer, eleven annotation layers in all.
        HashMap map = FieldDescriptors.annotated(TagAnnotation.class,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c9,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c8,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c7,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c6,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c5,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c4,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c3,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c2,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c1,
                FieldDescriptors.tagged(FieldDescriptors.annotated(c, new TagProperty(1)), 2)), 3)), 4)), 5)), 6)),
                7)), 8)), 9)), 10)), 11));
        // The map is copied before being wrapped as unmodifiable, so the wrapper does not see
        // later changes to the original.
        Collections.unmodifiableMap(new HashMap<>(map));
        // A second, single-level descriptor is built separately with property 12.
        FieldDescriptors.build(FieldDescriptors.annotated(TagAnnotation.class, new TagProperty(12)));
    }

    @Override
    public final void apply(Object input, Object context) {
        // Because of the throw statement, no caller ever gets a normal return from apply.
        throw ViewOwner.newException(input);
    }
}
