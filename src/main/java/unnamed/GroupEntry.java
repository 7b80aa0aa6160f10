package unnamed;

/** Server info (label, logo content, option, value). */
public final class GroupEntry extends RequestEncoder {
    public static volatile GroupEntry[] cachedEmptyArray;
    public String label;
    public byte[] content;
    public String option;
    public String value;

    public GroupEntry() {
        this.label = "";
        this.content = FieldDefaults.EMPTY_BYTES;
        this.option = "";
        this.value = "";
        this.cachedSize = -1;
    }

    public static GroupEntry[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (LockHolder.LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new GroupEntry[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.label != null && !this.label.isEmpty()) {
            size += ProtoOutput.computeStringSize(1, this.label);
        }
        if (this.content != null && this.content.length > 0) {
            size += ProtoOutput.computeBytesSize(2, this.content);
        }
        if (this.option != null && !this.option.isEmpty()) {
            size += ProtoOutput.computeStringSize(3, this.option);
        }
        if (this.value != null && !this.value.isEmpty()) {
            size += ProtoOutput.computeStringSize(4, this.value);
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
                    this.label = input.readString();
                    break;
                case 18:
                    this.content = input.readBytes();
                    break;
                case 26:
                    this.option = input.readString();
                    break;
                case 34:
                    this.value = input.readString();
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
        if (this.label != null && !this.label.isEmpty()) {
            output.writeString(1, this.label);
        }
        if (this.content != null && this.content.length > 0) {
            output.writeBytes(2, this.content);
        }
        if (this.option != null && !this.option.isEmpty()) {
            output.writeString(3, this.option);
        }
        if (this.value != null && !this.value.isEmpty()) {
            output.writeString(4, this.value);
        }
    }
}
