/*
 * Protobuf nano message with seven fields: four int32 values, two nested messages and a byte
 * payload. Defaults are zero or null. computeSerializedSize and writeTo skip defaults and must
 * agree with each other, while mergeFrom reads by tag, creates nested objects when first seen and
 * skips unknown fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Flow update (kind 900). */
public final class DetailInfo extends MessageNano {
    public int code;
    public ConfigMessage label;
    public int start;
    public int end;
    public int count;
    public ProtoSettings title;
    /**
     * Null and an empty array are both left out of the output, so an empty payload reads back as
     * null.
     */
    public byte[] payload;

    public DetailInfo() {
        this.code = 0;
        this.label = null;
        this.start = 0;
        this.end = 0;
        this.count = 0;
        this.title = null;
        this.payload = null;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (this.label != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.label);
        }
        if (this.start != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.start);
        }
        if (this.end != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.end);
        }
        if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.count);
        }
        if (this.title != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.title);
        }
        if (this.payload != null && this.payload.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(7, this.payload);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.code = input.readInt32();
                    break;
                case 18:
                    // Repeated occurrences of field 2 merge into the same ConfigMessage rather
                    // than replacing it, and field 6 does the same with ProtoSettings.
                    if (this.label == null) {
                        this.label = new ConfigMessage(0);
                    }
                    input.readMessage(this.label);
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
                    if (this.title == null) {
                        this.title = new ProtoSettings();
                    }
                    input.readMessage(this.title);
                    break;
                case 58:
                    this.payload = input.readBytes();
                    break;
                default:
                    // skipField returns false on an end-group tag, which ends the read just as tag
                    // 0 does at the end of input.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (this.label != null) {
            output.writeMessage(2, this.label);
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
        if (this.title != null) {
            output.writeMessage(6, this.title);
        }
        if (this.payload != null && this.payload.length > 0) {
            output.writeBytes(7, this.payload);
        }
    }
}
