/*
 * Holds three strings and a byte array as protobuf fields 1 to 4, all length-delimited. Values
 * start empty rather than null. Sizing and writing skip a field that is null or empty, so an empty
 * value and an absent field decode alike. A decoded field replaces the old value rather than
 * merging with it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Server info (label, logo content, option, value). */
public final class GroupEntry extends MessageNano {
    /**
     * Shared zero-length array made lazily under the library's init lock; volatile lets the
     * double-checked null test see the finished array.
     */
    public static volatile GroupEntry[] cachedEmptyArray;
    public String label;
    public byte[] content;
    public String option;
    public String value;

    /**
     * Defaults are the proto3 empty values, so fields are non-null after construction; -1 marks
     * the size as not yet computed.
     */
    public GroupEntry() {
        this.label = "";
        this.content = WireFormatNano.EMPTY_BYTES;
        this.option = "";
        this.value = "";
        this.cachedSize = -1;
    }

    public static GroupEntry[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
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
        // A string costs key, length varint and UTF-8 bytes; label "ab" gives 1 + 1 + 2 = 4 bytes.
        if (this.label != null && !this.label.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
        }
        if (this.content != null && this.content.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
        }
        if (this.option != null && !this.option.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.option);
        }
        if (this.value != null && !this.value.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.value);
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
                // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2 (field << 3 | 2), e.g.
                // 3 << 3 | 2 = 26.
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
                // Unknown fields are discarded, and skipField returning false at an end-group tag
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
        // Uses the same null-or-empty tests as computeSerializedSize, so the written bytes match
        // the computed size.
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
