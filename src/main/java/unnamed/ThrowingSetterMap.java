/*
 * Singleton ObjectSetter that always throws ViewOwner.newException for the target; loading the
 * class freezes a one-entry FieldKey map holding FieldValue(1).
 */
package unnamed;

public final class ThrowingSetterMap implements ObjectSetter
{
    public static final ThrowingSetterMap instance;
    
    static {
        instance = new ThrowingSetterMap();
        AnnotationMaps.freeze(AnnotationMaps.putField(FieldKey.class, new FieldValue(1)));
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        throw ViewOwner.newException(o);
    }
}
