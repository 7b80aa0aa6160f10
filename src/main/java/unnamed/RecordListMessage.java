/*
 * A protobuf nano message with a repeated ProtoRecord field 1 and a bool field 2. mergeFrom
 * appends records to any already present. computeSerializedSize and writeTo skip null records and
 * a false flag, in the same field order. That agreement matters because the computed size becomes
 * the length prefix when this message is nested in another.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Accounts of a flow step (layout-0 ConfigMessage field 5). */
public final class RecordListMessage extends MessageNano {
    public ProtoRecord[] records;
    public boolean enabled;

    public RecordListMessage(int kind) {
        // The shared empty array lets mergeFrom append without a null check on the first merge.
        this.records = ProtoRecord.emptyArray();
        this.enabled = false;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.records != null) {
            for (ProtoRecord element : this.records) {
                if (element != null) {
                    // Null entries are left out of both the size and the output.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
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
                case 10: {
                    // Counts the consecutive tag-10 entries ahead, then rewinds. The new records
                    // are placed after the existing ones: for example, 1 existing record and 2 new
                    // ones give an array of 3. Tags between entries are read in the loop; the one
                    // after the last entry is read by the outer loop.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int index = this.records == null ? 0 : this.records.length;
                    ProtoRecord[] values = new ProtoRecord[index + count];
                    if (index != 0) {
                        System.arraycopy(this.records, 0, values, 0, index);
                    }
                    for (; index < values.length - 1; index++) {
                        values[index] = new ProtoRecord();
                        input.readMessage(values[index]);
                        input.readTag();
                    }
                    values[index] = new ProtoRecord();
                    input.readMessage(values[index]);
                    this.records = values;
                    break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0).
                case 16:
                    this.enabled = input.readBool();
                    break;
                default:
                    // Unknown fields are dropped; a false result stops parsing.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.records != null) {
            for (ProtoRecord element : this.records) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.enabled) {
            output.writeBool(2, this.enabled);
        }
    }
}
