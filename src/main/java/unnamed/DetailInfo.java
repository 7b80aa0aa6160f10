package unnamed;

/** Flow update (kind 900). */
public final class DetailInfo extends RequestEncoder {
    public int code;
    public String label;
    public int start;
    public int end;
    public int count;
    public String title;
    public byte[] payload;
    public int action;
    public ConfigMessage params;
    public ProtoSettings settings;

    public DetailInfo() {
        this.code = 0;
        this.label = null;
        this.start = 0;
        this.end = 0;
        this.count = 0;
        this.title = null;
        this.payload = null;
        this.action = 0;
        this.params = null;
        this.settings = null;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.code != 0) {
            size += ProtoOutput.computeInt32Size(1, this.code);
        }
        if (this.label != null && !this.label.isEmpty()) {
            size += ProtoOutput.computeStringSize(2, this.label);
        }
        if (this.start != 0) {
            size += ProtoOutput.computeInt32Size(3, this.start);
        }
        if (this.end != 0) {
            size += ProtoOutput.computeInt32Size(4, this.end);
        }
        if (this.count != 0) {
            size += ProtoOutput.computeInt32Size(5, this.count);
        }
        if (this.title != null && !this.title.isEmpty()) {
            size += ProtoOutput.computeStringSize(6, this.title);
        }
        if (this.payload != null && this.payload.length > 0) {
            size += ProtoOutput.computeBytesSize(7, this.payload);
        }
        if (this.action != 0) {
            size += ProtoOutput.computeInt32Size(8, this.action);
        }
        if (this.params != null) {
            size += ProtoOutput.computeMessageSize(9, this.params);
        }
        if (this.settings != null) {
            size += ProtoOutput.computeMessageSize(10, this.settings);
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
                    this.code = input.readInt32();
                    break;
                case 18:
                    this.label = input.readString();
                    break;
                case 24:
                    this.start = input.readInt32();
                    break;
                case 32:
                    this.end = input.readInt32();
                    break;
                case 40:
                    this.count = input.readInt32();
                    break;
                case 50:
                    this.title = input.readString();
                    break;
                case 58:
                    this.payload = input.readBytes();
                    break;
                case 64:
                    this.action = input.readInt32();
                    break;
                case 74:
                    if (this.params == null) {
                        this.params = new ConfigMessage(0);
                    }
                    input.readMessage(this.params);
                    break;
                case 82:
                    if (this.settings == null) {
                        this.settings = new ProtoSettings();
                    }
                    input.readMessage(this.settings);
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
        if (this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (this.label != null && !this.label.isEmpty()) {
            output.writeString(2, this.label);
        }
        if (this.start != 0) {
            output.writeInt32(3, this.start);
        }
        if (this.end != 0) {
            output.writeInt32(4, this.end);
        }
        if (this.count != 0) {
            output.writeInt32(5, this.count);
        }
        if (this.title != null && !this.title.isEmpty()) {
            output.writeString(6, this.title);
        }
        if (this.payload != null && this.payload.length > 0) {
            output.writeBytes(7, this.payload);
        }
        if (this.action != 0) {
            output.writeInt32(8, this.action);
        }
        if (this.params != null) {
            output.writeMessage(9, this.params);
        }
        if (this.settings != null) {
            output.writeMessage(10, this.settings);
        }
    }
}
