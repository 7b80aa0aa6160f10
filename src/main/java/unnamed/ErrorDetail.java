package unnamed;

/** Error text sent back with replies 402, 404 and 412. */
public final class ErrorDetail extends RequestEncoder {
    public String description;

    public ErrorDetail() {
        this.description = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.description != null && !this.description.isEmpty()) {
            size += ProtoOutput.computeStringSize(1, this.description);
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
                    this.description = input.readString();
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
        if (this.description != null && !this.description.isEmpty()) {
            output.writeString(1, this.description);
        }
    }
}
