/*
 * Holds two repeated int32 lists and three flags as protobuf fields 1 to 5. Decoding accepts each
 * list either as one tag per value or packed into one length-delimited run, while encoding always
 * writes one tag per value. Lists are written only when non-empty and flags only when true.
 * computeSerializedSize and writeTo test the same conditions, so the byte count matches what is
 * written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Party of a flow step (layout-0 ConfigMessage field 4). */
public final class FlagsMessage extends MessageNano {
    /**
     * Field 1 starts as the library's shared empty array; a null array is tolerated when sizing
     * and writing.
     */
    public int[] primaryValues;
    public int[] secondaryValues;
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public boolean tertiaryFlag;

    public FlagsMessage() {
        this.primaryValues = WireFormatNano.EMPTY_INT_ARRAY;
        this.secondaryValues = WireFormatNano.EMPTY_INT_ARRAY;
        this.primaryFlag = false;
        this.secondaryFlag = false;
        this.tertiaryFlag = false;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // Each value costs a one-byte key plus its varint; for {1, 300} that is (1+1) + (1+2) = 5
        // bytes, and a negative value takes a 10-byte varint.
        if (this.primaryValues != null) {
            for (int value : this.primaryValues) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, value);
            }
        }
        if (this.secondaryValues != null) {
            for (int value : this.secondaryValues) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, value);
            }
        }
        // False flags are omitted, as in proto3, so a decoded false and an absent field look the
        // same.
        if (this.primaryFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.primaryFlag);
        }
        if (this.secondaryFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.secondaryFlag);
        }
        if (this.tertiaryFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.tertiaryFlag);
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
                // Tag 8 is field 1 with the varint wire type (1 << 3 | 0); the list becomes the
                // array MetaInfo.readInt32s returns from the input and the current array.
                case 8:
                    this.primaryValues = MetaInfo.readInt32s(input, this.primaryValues, 8);
                    break;
                // Tag 10 is field 1 as a length-delimited packed run (1 << 3 | 2); both encodings
                // may appear in one message.
                case 10:
                    this.primaryValues = MetaInfo.readPackedInt32s(input, this.primaryValues);
                    break;
                // Tags 16 and 18 are the same unpacked and packed pair for field 2.
                case 16:
                    this.secondaryValues = MetaInfo.readInt32s(input, this.secondaryValues, 16);
                    break;
                case 18:
                    this.secondaryValues = MetaInfo.readPackedInt32s(input, this.secondaryValues);
                    break;
                // Tags 24, 32 and 40 are fields 3 to 5 as varints; a later occurrence overwrites
                // an earlier one.
                case 24:
                    this.primaryFlag = input.readBool();
                    break;
                case 32:
                    this.secondaryFlag = input.readBool();
                    break;
                case 40:
                    this.tertiaryFlag = input.readBool();
                    break;
                // Unknown fields are dropped rather than kept, so re-encoding loses them;
                // skipField returns false at an end-group tag, which ends the message.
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
        // Writes in field order with one tag per value, never packed, even when the input was
        // packed.
        if (this.primaryValues != null) {
            for (int value : this.primaryValues) {
                output.writeInt32(1, value);
            }
        }
        if (this.secondaryValues != null) {
            for (int value : this.secondaryValues) {
                output.writeInt32(2, value);
            }
        }
        if (this.primaryFlag) {
            output.writeBool(3, this.primaryFlag);
        }
        if (this.secondaryFlag) {
            output.writeBool(4, this.secondaryFlag);
        }
        if (this.tertiaryFlag) {
            output.writeBool(5, this.tertiaryFlag);
        }
    }
}
