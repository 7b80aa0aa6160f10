package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for protobuf-nano's CodedOutputByteBufferNano: writes the proto2 wire format into a
 * flat array. The static compute* methods give the encoded sizes; the shorter names are the same
 * methods under the names some message classes call them by.
 */
public final class ProtoOutput {
    private final byte[] buffer;
    private int position;

    public ProtoOutput(byte[] buffer) {
        this.buffer = buffer;
    }

    public void checkNoSpaceLeft() {
        if (this.position != this.buffer.length) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    public static int computeVarintSize(int value) {
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }

    public static int varint32Size(int value) {
        return computeVarintSize(value);
    }

    public static int computeLengthSize(int value) {
        return computeVarintSize(value);
    }

    public static int computeRawVarintSize(int value) {
        return computeVarintSize(value);
    }

    private static int computeVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int computeTagSize(int fieldNumber) {
        return computeVarintSize(fieldNumber << 3);
    }

    public static int tagSize(int fieldNumber) {
        return computeTagSize(fieldNumber);
    }

    public static int computeUtf8Size(String value) {
        return value.getBytes(StandardCharsets.UTF_8).length;
    }

    public static int utf8Length(String value) {
        return computeUtf8Size(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + (value >= 0 ? computeVarintSize(value) : 10);
    }

    public static int int32FieldSize(int fieldNumber, int value) {
        return computeInt32Size(fieldNumber, value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        return computeInt32Size(fieldNumber, value);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeVarintSize(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeVarint64Size(value);
    }

    public static int int64FieldSize(int fieldNumber, long value) {
        return computeInt64Size(fieldNumber, value);
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = computeUtf8Size(value);
        return computeTagSize(fieldNumber) + computeVarintSize(length) + length;
    }

    public static int computeBytesSize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeVarintSize(value.length) + value.length;
    }

    public static int computeMessageSize(int fieldNumber, RequestEncoder value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeVarintSize(size) + size;
    }

    public static int messageFieldSize(int fieldNumber, RequestEncoder value) {
        return computeMessageSize(fieldNumber, value);
    }

    private void writeRawByte(int value) throws WriteException {
        if (this.position == this.buffer.length) {
            throw new WriteException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        this.buffer[this.position++] = (byte) value;
    }

    private void writeRawBytes(byte[] value) throws WriteException {
        if (this.buffer.length - this.position < value.length) {
            throw new WriteException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        System.arraycopy(value, 0, this.buffer, this.position, value.length);
        this.position += value.length;
    }

    public void writeRawVarint32(int value) throws WriteException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    private void writeRawVarint64(long value) throws WriteException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeTag(int fieldNumber, int wireType) throws WriteException {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public void writeInt32(int fieldNumber, int value) throws WriteException {
        writeTag(fieldNumber, 0);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeEnum(int fieldNumber, int value) throws WriteException {
        writeInt32(fieldNumber, value);
    }

    public void writeUInt32(int fieldNumber, int value) throws WriteException {
        writeTag(fieldNumber, 0);
        writeRawVarint32(value);
    }

    public void writeInt64(int fieldNumber, long value) throws WriteException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws WriteException {
        writeTag(fieldNumber, 0);
        writeRawByte(value ? 1 : 0);
    }

    public void writeString(int fieldNumber, String value) throws WriteException {
        writeBytes(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(int fieldNumber, byte[] value) throws WriteException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.length);
        writeRawBytes(value);
    }

    public void writeMessage(int fieldNumber, RequestEncoder value) throws WriteException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }
}
