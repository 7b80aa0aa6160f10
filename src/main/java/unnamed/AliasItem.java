package unnamed;

/** One entry of an AliasEntry. */
public final class AliasItem extends RequestEncoder {
    public static volatile AliasItem[] items;
    public String key;
    public String value;
    public int type;

    public AliasItem() {
        this.key = "";
        this.value = "";
        this.type = 0;
        this.cachedSize = -1;
    }

    public static AliasItem[] emptyArray() {
        if (items == null) {
            synchronized (LockHolder.LOCK) {
                if (items == null) {
                    items = new AliasItem[0];
                }
            }
        }
        return items;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.key != null && !this.key.isEmpty()) {
            size += ProtoOutput.computeStringSize(1, this.key);
        }
        if (this.value != null && !this.value.isEmpty()) {
            size += ProtoOutput.computeStringSize(2, this.value);
        }
        if (this.type != 0) {
            size += ProtoOutput.computeInt32Size(3, this.type);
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
                case 10:
                    this.key = input.readString();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                case 24:
                    this.type = input.readInt32();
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
        if (this.key != null && !this.key.isEmpty()) {
            output.writeString(1, this.key);
        }
        if (this.value != null && !this.value.isEmpty()) {
            output.writeString(2, this.value);
        }
        if (this.type != 0) {
            output.writeInt32(3, this.type);
        }
    }
}
