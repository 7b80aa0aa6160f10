package unnamed;

/** Field 12 of ExtendedMessage; no field of it is read. */
public final class FieldEntry extends RequestEncoder {
    public static volatile FieldEntry[] cachedEmptyArray;

    public FieldEntry() {
        this.cachedSize = -1;
    }

    public static FieldEntry[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (LockHolder.LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new FieldEntry[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        return size;
    }

    @Override
    public RequestEncoder mergeFrom(InputReader input) throws ParseException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(ProtoOutput output) throws WriteException {
    }
}
