/*
 * At class load, registers and finishes an EntryMessage schema that places an EntryField of 1 at
 * index 2. encode never writes and always throws ViewOwner.failureFor's result.
 */
package unnamed;

public final class EntryMessageAccessor implements ValueEncoder {
    public static final EntryMessageAccessor INSTANCE = new EntryMessageAccessor();

    static {
        Class<EntryMessage> cls = EntryMessage.class;
        SchemaBuilder.finish(SchemaBuilder.forClass(EntryMessage.class, SchemaBuilder.atIndex(SchemaBuilder.forClass(cls, new EntryField(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw ViewOwner.failureFor(obj);
    }
}
