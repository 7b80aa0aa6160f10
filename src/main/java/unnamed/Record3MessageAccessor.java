/*
 * At class load, builds and finishes a RecordMessage schema that nests RecordField(1) under
 * indices 2, 3 and 4. encode never writes and always throws ViewOwner.failureFor's result.
 */
package unnamed;

public final class Record3MessageAccessor implements ValueEncoder {
    public static final Record3MessageAccessor INSTANCE = new Record3MessageAccessor();

    static {
        Class<RecordMessage> cls = RecordMessage.class;
        SchemaBuilder.finish(SchemaBuilder.forRecordClass(RecordMessage.class, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, new RecordField(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw ViewOwner.failureFor(obj);
    }
}
