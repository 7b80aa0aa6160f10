/*
 * Singleton ObjectSetter whose set always throws the exception that ViewOwner.newException builds
 * from the target, ignoring the value. Its class initializer threads one FieldKey entry through
 * put and next steps numbered 1 to 11. It then copies the resulting map into an unmodifiable view
 * and freezes a separate single entry holding FieldValue(12).
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public final class ThrowingSetterFallback implements ObjectSetter
{
    public static final ThrowingSetterFallback instance;
    
    static {
        instance = new ThrowingSetterFallback();
        // Evaluation runs from the innermost call outward: FieldValue(1) is put first, then
        // nextField advances with 2, 3 and so on up to 11, each followed by another put.
        final HashMap map = AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                AnnotationMaps.nextField(AnnotationMaps.putField(FieldKey.class,
                new FieldValue(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap(map));
        AnnotationMaps.freeze(AnnotationMaps.putField(FieldKey.class, new FieldValue(12)));
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        throw ViewOwner.newException(o);
    }
}
