/*
 * Singleton ObjectSetter that always throws ViewOwner.newException for the target; its initializer
 * freezes a TagKey chain of two puts with one next step numbered 2.
 */
package unnamed;

public final class ThrowingSetterSingle implements ObjectSetter
{
    public static final ThrowingSetterSingle instance;
    
    static {
        instance = new ThrowingSetterSingle();
        AnnotationMaps.freeze(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, new TagValue(1)), 2)));
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        throw ViewOwner.newException(o);
    }
}
