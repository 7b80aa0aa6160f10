package unnamed;

/** Session metadata (ProtoSettings field 20). */
public final class Metadata extends RequestEncoder {
    public boolean flag;
    public String label;
    public int code;
    public String text;

    public Metadata(int kind) {
        this.flag = false;
        this.label = "";
        this.code = 0;
        this.text = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.flag) {
            size += ProtoOutput.computeBoolSize(1, this.flag);
        }
        if (this.label != null && !this.label.isEmpty()) {
            size += ProtoOutput.computeStringSize(2, this.label);
        }
        if (this.code != 0) {
            size += ProtoOutput.computeInt32Size(3, this.code);
        }
        if (this.text != null && !this.text.isEmpty()) {
            size += ProtoOutput.computeStringSize(4, this.text);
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
                    this.flag = input.readBool();
                    break;
                case 18:
                    this.label = input.readString();
                    break;
                case 24:
                    this.code = input.readInt32();
                    break;
                case 34:
                    this.text = input.readString();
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
        if (this.flag) {
            output.writeBool(1, this.flag);
        }
        if (this.label != null && !this.label.isEmpty()) {
            output.writeString(2, this.label);
        }
        if (this.code != 0) {
            output.writeInt32(3, this.code);
        }
        if (this.text != null && !this.text.isEmpty()) {
            output.writeString(4, this.text);
        }
    }
}
