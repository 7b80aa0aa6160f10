/*
 * A protobuf nano message with a bool field 1 and a string field 2. Default values (false, empty
 * string) are never written and decode back to the same defaults. computeSerializedSize and
 * writeTo follow identical rules.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Session metadata (ProtoSettings field 20). */
public final class Metadata extends MessageNano {
    public boolean flag;
    public String label;

    /**
     * These defaults match the omission checks below, so a message round-trips unchanged.
     */
    public Metadata(int kind) {
        this.flag = false;
        this.label = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.flag) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
        }
        // A null or empty label is omitted; after decoding it reads as "", not null.
        if (this.label != null && !this.label.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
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
                // Tag 8 is field 1 as a varint, and 18 is field 2 as length-delimited. A repeated
                // field keeps its last value.
                case 8:
                    this.flag = input.readBool();
                    break;
                case 18:
                    this.label = input.readString();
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
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.flag) {
            output.writeBool(1, this.flag);
        }
        if (this.label != null && !this.label.isEmpty()) {
            output.writeString(2, this.label);
        }
    }
}
