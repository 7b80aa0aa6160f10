/*
 * A protobuf nano message with two repeated fields: int32 field 1 (values) and OptionEntry field 2
 * (options). computeSerializedSize and writeTo cover the same fields in the same order and skip
 * null options. mergeFrom appends to whatever the arrays already hold. The two static helpers
 * decode repeated int32s, unpacked or packed, and are package-visible for other messages to reuse.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Meta values (ExtendedMessage field 18) or the option list of a layout-0 ConfigMessage. */
public final class MetaInfo extends MessageNano {
    public int[] values;
    public OptionEntry[] options;

    /**
     * Starting from empty arrays rather than null lets mergeFrom append without special cases. A
     * cachedSize of -1 marks the size as not yet computed.
     */
    public MetaInfo(int kind) {
        this.values = WireFormatNano.EMPTY_INT_ARRAY;
        this.options = OptionEntry.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.values != null) {
            for (int value : this.values) {
                // Each value is written unpacked, with its own tag. mergeFrom accepts both this
                // form and the packed form.
                size += CodedOutputByteBufferNano.computeInt32Size(1, value);
            }
        }
        if (this.options != null) {
            for (OptionEntry element : this.options) {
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
                // Tags are field number shifted left 3 bits, OR wire type. Here 8 is field 1 as a
                // varint, 10 is field 1 packed (length-delimited), and 18 is field 2 as an
                // embedded message.
                case 8:
                    this.values = readInt32s(input, this.values, 8);
                    break;
                case 10:
                    this.values = readPackedInt32s(input, this.values);
                    break;
                case 18: {
                    // Counts how many consecutive field-2 entries follow, starting with the one
                    // whose tag was just read, then rewinds so they can be read here.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int index = this.options == null ? 0 : this.options.length;
                    OptionEntry[] values = new OptionEntry[index + count];
                    if (index != 0) {
                        System.arraycopy(this.options, 0, values, 0, index);
                    }
                    // Reads the tag after every entry but the last; the outer loop reads the last
                    // one's following tag. Example: 2 existing options and 3 new ones make an
                    // array of 5. Entries 2 and 3 are read in the loop and entry 4 after it.
                    for (; index < values.length - 1; index++) {
                        values[index] = new OptionEntry();
                        input.readMessage(values[index]);
                        input.readTag();
                    }
                    values[index] = new OptionEntry();
                    input.readMessage(values[index]);
                    this.options = values;
                    break;
                }
                default:
                    // Unknown fields are skipped and not kept, so writeTo will not emit them
                    // again. A false result, such as on an end-group tag, stops parsing.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.values != null) {
            for (int value : this.values) {
                output.writeInt32(1, value);
            }
        }
        if (this.options != null) {
            for (OptionEntry element : this.options) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
    }

    /** Appends the unpacked values of a repeated int32 field whose first tag was just read. */
    static int[] readInt32s(CodedInputByteBufferNano input, int[] existing, int tag) throws IOException {
        // Uses the same count-then-fill pattern as the options field. For example, existing [5]
        // followed by two more tag-8 values gives an array of length 3.
        int count = WireFormatNano.getRepeatedFieldArrayLength(input, tag);
        int index = existing == null ? 0 : existing.length;
        int[] values = new int[index + count];
        if (index != 0) {
            System.arraycopy(existing, 0, values, 0, index);
        }
        for (; index < values.length - 1; index++) {
            values[index] = input.readInt32();
            input.readTag();
        }
        values[index] = input.readInt32();
        return values;
    }

    /** Appends the values of a packed repeated int32 field. */
    static int[] readPackedInt32s(CodedInputByteBufferNano input, int[] existing) throws IOException {
        // A packed field is a byte length followed by varints. The limit confines reads to those
        // bytes. A first pass counts the values, the rewind returns to the start, and a second
        // pass stores them. Example: the bytes 01 AC 02 count as 2 values, 1 and 300.
        int oldLimit = input.pushLimit(input.readInt32());
        int start = input.getPosition();
        int count = 0;
        while (input.getBytesUntilLimit() > 0) {
            input.readInt32();
            count++;
        }
        input.rewindToPosition(start);
        int index = existing == null ? 0 : existing.length;
        int[] values = new int[index + count];
        if (index != 0) {
            System.arraycopy(existing, 0, values, 0, index);
        }
        for (; index < values.length; index++) {
            values[index] = input.readInt32();
        }
        // Restores the enclosing limit so later fields of the message can be read.
        input.popLimit(oldLimit);
        return values;
    }
}
