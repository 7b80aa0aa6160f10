/*
 * A protobuf nano message for a transaction. Fields 1 to 6 are byte strings, 7 and 8 are int64
 * seconds, and 9 and 10 are bools. Empty or zero values are never written, and absent fields keep
 * the constructor defaults when decoded. computeSerializedSize must agree with writeTo field for
 * field, because an enclosing message, such as MetaInfo's field 2, writes this one with a length
 * prefix taken from its computed size.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Transaction to confirm. */
public final class OptionEntry extends MessageNano {
    /**
     * volatile makes the double-checked lazy init in emptyArray publish a fully built array to
     * other threads.
     */
    public static volatile OptionEntry[] cachedEmptyArray;
    public byte[] tid;
    public byte[] transactionData;
    public byte[] clientAdditionalData;
    public byte[] clientState;
    public byte[] serverAdditionalData;
    public byte[] serverState;
    public long createdAtSeconds;
    public long updatedAtSeconds;
    public boolean signed;
    public boolean canSign;

    /**
     * Each default is exactly what writeTo omits, so an absent field and a default field look the
     * same on the wire.
     */
    public OptionEntry() {
        this.tid = WireFormatNano.EMPTY_BYTES;
        this.transactionData = WireFormatNano.EMPTY_BYTES;
        this.clientAdditionalData = WireFormatNano.EMPTY_BYTES;
        this.clientState = WireFormatNano.EMPTY_BYTES;
        this.serverAdditionalData = WireFormatNano.EMPTY_BYTES;
        this.serverState = WireFormatNano.EMPTY_BYTES;
        this.createdAtSeconds = 0L;
        this.updatedAtSeconds = 0L;
        this.signed = false;
        this.canSign = false;
        this.cachedSize = -1;
    }

    /**
     * The first check avoids taking the lock once the array exists. The second, under the lock
     * shared by nano messages, keeps two threads from each creating one.
     */
    public static OptionEntry[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new OptionEntry[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // Null and zero-length byte arrays are both omitted; either one decodes back as the empty
        // default.
        if (this.tid != null && this.tid.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, this.tid);
        }
        if (this.transactionData != null && this.transactionData.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.transactionData);
        }
        if (this.clientAdditionalData != null && this.clientAdditionalData.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.clientAdditionalData);
        }
        if (this.clientState != null && this.clientState.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.clientState);
        }
        if (this.serverAdditionalData != null && this.serverAdditionalData.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, this.serverAdditionalData);
        }
        if (this.serverState != null && this.serverState.length > 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(6, this.serverState);
        }
        // A zero timestamp is omitted. A negative value would cost the full 10-byte varint,
        // because int64 is not zigzag-encoded.
        if (this.createdAtSeconds != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.createdAtSeconds);
        }
        if (this.updatedAtSeconds != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.updatedAtSeconds);
        }
        if (this.signed) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.signed);
        }
        if (this.canSign) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.canSign);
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
                // Byte fields use wire type 2: tags 10, 18, 26, 34, 42 and 50 are fields 1 to 6
                // (for example 10 = 1 << 3 | 2). Tags 56 to 80 are fields 7 to 10 as varints (for
                // example 56 = 7 << 3 | 0).
                case 10:
                    // Each read replaces the previous value, so if a field appears twice the last
                    // one wins.
                    this.tid = input.readBytes();
                    break;
                case 18:
                    this.transactionData = input.readBytes();
                    break;
                case 26:
                    this.clientAdditionalData = input.readBytes();
                    break;
                case 34:
                    this.clientState = input.readBytes();
                    break;
                case 42:
                    this.serverAdditionalData = input.readBytes();
                    break;
                case 50:
                    this.serverState = input.readBytes();
                    break;
                case 56:
                    this.createdAtSeconds = input.readInt64();
                    break;
                case 64:
                    this.updatedAtSeconds = input.readInt64();
                    break;
                case 72:
                    this.signed = input.readBool();
                    break;
                case 80:
                    this.canSign = input.readBool();
                    break;
                default:
                    // Unknown fields are dropped, not kept for writeTo. A false result, such as an
                    // end-group tag, stops parsing.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.tid != null && this.tid.length > 0) {
            output.writeBytes(1, this.tid);
        }
        if (this.transactionData != null && this.transactionData.length > 0) {
            output.writeBytes(2, this.transactionData);
        }
        if (this.clientAdditionalData != null && this.clientAdditionalData.length > 0) {
            output.writeBytes(3, this.clientAdditionalData);
        }
        if (this.clientState != null && this.clientState.length > 0) {
            output.writeBytes(4, this.clientState);
        }
        if (this.serverAdditionalData != null && this.serverAdditionalData.length > 0) {
            output.writeBytes(5, this.serverAdditionalData);
        }
        if (this.serverState != null && this.serverState.length > 0) {
            output.writeBytes(6, this.serverState);
        }
        if (this.createdAtSeconds != 0L) {
            output.writeInt64(7, this.createdAtSeconds);
        }
        if (this.updatedAtSeconds != 0L) {
            output.writeInt64(8, this.updatedAtSeconds);
        }
        if (this.signed) {
            output.writeBool(9, this.signed);
        }
        if (this.canSign) {
            output.writeBool(10, this.canSign);
        }
    }
}
