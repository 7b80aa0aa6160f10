/*
 * Singleton ObjectSetter that always throws ViewOwner.newException for the target and never stores
 * the value; its initializer freezes a TagKey chain of five puts with next steps 2 to 5.
 */
package unnamed;

public final class ThrowingSetterPair implements ObjectSetter
{
    public static final ThrowingSetterPair instance;
    
    static {
        instance = new ThrowingSetterPair();
        AnnotationMaps.freeze(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, new TagValue(1)), 2)), 3)), 4)), 5)));
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        throw ViewOwner.newException(o);
    }
}
