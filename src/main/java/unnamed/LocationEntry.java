package unnamed;

/** Session location (ProtoSettings field 21). */
public final class LocationEntry extends RequestEncoder {
    public long value;

    public LocationEntry() {
        this.value = 0L;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.value != 0L) {
            size += ProtoOutput.computeInt64Size(1, this.value);
        }
        return size;
    }

    @Override
    public RequestEncoder mergeFrom(InputReader input) throws ParseException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.value = input.readInt64();
                    break;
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
        if (this.value != 0L) {
            output.writeInt64(1, this.value);
        }
    }
}
