/*
 * Protobuf-nano message with string field 1 (name) and repeated message field 2 (items). Size,
 * parse and write follow the same rules: an empty name and null elements are not written, and
 * unknown fields are skipped. Parsing adds items to any already present, so reading twice appends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Alias with its entries (ProtoSettings field 22). */
public final class AliasEntry extends MessageNano {
    public String name;
    public AliasItem[] items;

    public AliasEntry() {
        this.name = "";
        this.items = AliasItem.emptyArray();
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.name != null && !this.name.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.items != null) {
            for (AliasItem element : this.items) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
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
                // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10.
                case 10:
                    this.name = input.readString();
                    break;
                // Tag 18 is field 2, length-delimited, since (2 << 3) | 2 = 18.
                case 18: {
                    // Counts this entry plus the tag-18 entries directly after it, then rewinds,
                    // so the array can be sized once.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // New items go after existing ones. For example, 1 existing item and 3
                    // incoming give an array of 4.
                    int index = this.items == null ? 0 : this.items.length;
                    AliasItem[] values = new AliasItem[index + count];
                    if (index != 0) {
                        System.arraycopy(this.items, 0, values, 0, index);
                    }
                    // Each item except the last is followed by its own tag-18, which readTag
                    // consumes. After the last item the loop's readTag reads whatever comes next.
                    for (; index < values.length - 1; index++) {
                        values[index] = new AliasItem();
                        input.readMessage(values[index]);
                        input.readTag();
                    }
                    values[index] = new AliasItem();
                    input.readMessage(values[index]);
                    this.items = values;
                    break;
                }
                default:
                    // skipField returns false at an end-group tag, which ends this message.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.name != null && !this.name.isEmpty()) {
            output.writeString(1, this.name);
        }
        if (this.items != null) {
            for (AliasItem element : this.items) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
    }
}
