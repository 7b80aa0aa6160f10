/*
 * Holds one int64 as protobuf field 1, counted and written only when nonzero, so zero and an
 * absent field decode alike.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Session location (ProtoSettings field 21). */
public final class LocationEntry extends MessageNano {
    public long value;

    public LocationEntry() {
        this.value = 0L;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // Key 8 takes one byte and value 1 one more, giving 2 bytes; a negative value takes a
        // 10-byte varint.
        if (this.value != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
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
                    // A repeated field 1 overwrites the earlier value.
                    this.value = input.readInt64();
                    break;
                // Unknown fields are discarded; skipField returns false at an end-group tag, which
                // ends the message.
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.value != 0L) {
            output.writeInt64(1, this.value);
        }
    }
}
