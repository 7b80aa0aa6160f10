package unnamed;

import java.util.Arrays;

public final class BytesPayload extends RequestEncoder
{
    public byte[] extraData;
    public byte[] keyData;
    public byte[] signatureData;
    public byte[] valueData;
    
    public BytesPayload() {
        this.keyData = FieldDefaults.EMPTY_BYTES;
        this.valueData = FieldDefaults.EMPTY_BYTES;
        this.signatureData = FieldDefaults.EMPTY_BYTES;
        this.extraData = FieldDefaults.EMPTY_BYTES;
        this.cachedSize = -1;
    }
    
    @Override
    public final int computeSize() {
        int size;
        if (!Arrays.equals(this.keyData, FieldDefaults.EMPTY_BYTES)) {
            size = ProtoOutput.computeBytesSize(1, this.keyData);
        }
        else {
            size = 0;
        }
        if (!Arrays.equals(this.valueData, FieldDefaults.EMPTY_BYTES)) {
            size += ProtoOutput.computeBytesSize(2, this.valueData);
        }
        if (!Arrays.equals(this.signatureData, FieldDefaults.EMPTY_BYTES)) {
            size += ProtoOutput.computeBytesSize(3, this.signatureData);
        }
        if (!Arrays.equals(this.extraData, FieldDefaults.EMPTY_BYTES)) {
            size += ProtoOutput.computeBytesSize(4, this.extraData);
        }
        return size;
    }
    
    @Override
    public final RequestEncoder mergeFrom(final InputReader inputReader) throws ParseException {
        while (true) {
            final int tag = inputReader.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 10) {
                this.keyData = inputReader.readBytes();
            }
            else if (tag == 18) {
                this.valueData = inputReader.readBytes();
            }
            else if (tag == 26) {
                this.signatureData = inputReader.readBytes();
            }
            else {
                if (tag != 34) {
                    if (!inputReader.skipField(tag)) {
                        break;
                    }
                    continue;
                }
                else {
                    this.extraData = inputReader.readBytes();
                }
            }
        }
        return this;
    }
    
    @Override
    public final void writeTo(final ProtoOutput protoOutput) throws WriteException {
        if (!Arrays.equals(this.keyData, FieldDefaults.EMPTY_BYTES)) {
            protoOutput.writeBytes(1, this.keyData);
        }
        if (!Arrays.equals(this.valueData, FieldDefaults.EMPTY_BYTES)) {
            protoOutput.writeBytes(2, this.valueData);
        }
        if (!Arrays.equals(this.signatureData, FieldDefaults.EMPTY_BYTES)) {
            protoOutput.writeBytes(3, this.signatureData);
        }
        if (!Arrays.equals(this.extraData, FieldDefaults.EMPTY_BYTES)) {
            protoOutput.writeBytes(4, this.extraData);
        }
    }
}
