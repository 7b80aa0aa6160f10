/*
 * Singleton ObjectSetter whose set always throws the exception built by ViewOwner.newException
 * from the target, ignoring the value.
 */
package unnamed;

public final class ThrowingSetterMulti implements ObjectSetter
{
    public static final ThrowingSetterMulti instance;
    
    static {
        instance = new ThrowingSetterMulti();
        // Innermost first: TagValue(1) is put, then nextTag steps 2 through 9 each feed another
        // put, and the resulting nine-put chain is frozen.
        AnnotationMaps.freeze(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, AnnotationMaps.nextTag(AnnotationMaps.putTag(TagKey.class, new TagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        throw ViewOwner.newException(o);
    }
}
