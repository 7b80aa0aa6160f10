/*
 * Nano protobuf message with four optional bytes fields, numbered 1 to 4, for key, value,
 * signature and extra data. computeSerializedSize and writeTo apply the same rule in the same
 * order, skipping any field equal to the empty array, so the computed size matches what is
 * written. mergeFrom reads the same four fields back and skips any other field.
 */
package unnamed;


import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class BytesPayload extends MessageNano
{
    /**
     * Every field starts as WireFormatNano.EMPTY_BYTES, which also serves as the absent marker: an
     * empty value is neither counted nor written, so after a round trip it reads back as the empty
     * default.
     */
    public byte[] extraData;
    public byte[] keyData;
    public byte[] signatureData;
    public byte[] valueData;
    
    public BytesPayload() {
        this.keyData = WireFormatNano.EMPTY_BYTES;
        this.valueData = WireFormatNano.EMPTY_BYTES;
        this.signatureData = WireFormatNano.EMPTY_BYTES;
        this.extraData = WireFormatNano.EMPTY_BYTES;
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }
    
    @Override
    public final int computeSerializedSize() {
        int size;
        if (!Arrays.equals(this.keyData, WireFormatNano.EMPTY_BYTES)) {
            size = CodedOutputByteBufferNano.computeBytesSize(1, this.keyData);
        }
        else {
            size = 0;
        }
        if (!Arrays.equals(this.valueData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.valueData);
        }
        if (!Arrays.equals(this.signatureData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.signatureData);
        }
        if (!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraData);
        }
        return size;
    }
    
    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano inputReader) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by 3 and or'ed with wire type 2
            // (length-delimited), so fields 1 to 4 arrive as 10, 18, 26 and 34; for example, field
            // 3 gives 3*8+2 = 26. A tag of 0 means the input is exhausted.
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
                    // Unknown fields are skipped so that messages with extra fields still parse;
                    // skipField returning false ends parsing at that point.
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
    public final void writeTo(final CodedOutputByteBufferNano protoOutput) throws IOException {
        if (!Arrays.equals(this.keyData, WireFormatNano.EMPTY_BYTES)) {
            protoOutput.writeBytes(1, this.keyData);
        }
        if (!Arrays.equals(this.valueData, WireFormatNano.EMPTY_BYTES)) {
            protoOutput.writeBytes(2, this.valueData);
        }
        if (!Arrays.equals(this.signatureData, WireFormatNano.EMPTY_BYTES)) {
            protoOutput.writeBytes(3, this.signatureData);
        }
        if (!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
            protoOutput.writeBytes(4, this.extraData);
        }
    }
}
