/*
 * Protobuf nano message with one string field, description, carrying error text. An empty or null
 * description is not written, so it reads back as the empty string. mergeFrom accepts tag 10,
 * which is field 1 with the length-delimited wire type (1 × 8 + 2), and skips anything else.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Error text sent back with replies 402, 404 and 412. */
public final class ErrorDetail extends MessageNano {
    public String description;

    /**
     * Starts as the empty string with cachedSize -1, meaning not yet computed, so a new instance
     * encodes to zero bytes.
     */
    public ErrorDetail() {
        this.description = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.description != null && !this.description.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.description);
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
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.description != null && !this.description.isEmpty()) {
            output.writeString(1, this.description);
        }
    }
}
