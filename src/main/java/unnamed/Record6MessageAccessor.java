/*
 * At class load, builds and finishes a RecordMessage schema that wraps RecordField(1) under
 * indices 2 through 7 in turn, innermost first. The built schema is not kept, and encode always
 * throws ViewOwner.failureFor's result.
 */
package unnamed;

public final class Record6MessageAccessor implements ValueEncoder {
    public static final Record6MessageAccessor INSTANCE = new Record6MessageAccessor();

    static {
        Class<RecordMessage> cls = RecordMessage.class;
        SchemaBuilder.finish(SchemaBuilder.forRecordClass(RecordMessage.class, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, SchemaBuilder.atRecordIndex(SchemaBuilder.forRecordClass(cls, new RecordField(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw ViewOwner.failureFor(obj);
    }
}
