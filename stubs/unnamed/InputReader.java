package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for protobuf-nano's CodedInputByteBufferNano: reads the proto2 wire format from the
 * first len bytes of an array. The message classes touch bufferPos, lastTag and currentLimit
 * directly, so they are fields here.
 */
public final class InputReader {
    private final byte[] buffer;
    private int bufferSize;
    private int bufferSizeAfterLimit;
    public int bufferPos;
    public int lastTag;
    public int currentLimit = Integer.MAX_VALUE;

    public InputReader(int len, byte[] arr) {
        this.buffer = arr;
        this.bufferSize = len;
    }

    public int readTag() throws ParseException {
        if (this.bufferPos == this.bufferSize) {
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readRawVarint32();
        if (this.lastTag == 0) {
            throw new ParseException("Protocol message contained an invalid tag (zero).");
        }
        return this.lastTag;
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    public boolean skipField(int tag) throws ParseException {
        switch (tag & 7) {
            case 0:
                readInt32();
                return true;
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                int inner;
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                if (this.lastTag != (((tag >>> 3) << 3) | 4)) {
                    throw new ParseException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case 4:
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                throw new ParseException("Protocol message tag had invalid wire type.");
        }
    }

    public int readInt32() throws ParseException {
        return readRawVarint32();
    }

    public long readInt64() throws ParseException {
        return readRawVarint64();
    }

    public boolean readBool() throws ParseException {
        return readRawVarint32() != 0;
    }

    public String readString() throws ParseException {
        int size = readRawVarint32();
        checkSize(size);
        String result = new String(this.buffer, this.bufferPos, size, StandardCharsets.UTF_8);
        this.bufferPos += size;
        return result;
    }

    public byte[] readBytes() throws ParseException {
        int size = readRawVarint32();
        checkSize(size);
        if (size == 0) {
            return FieldDefaults.EMPTY_BYTES;
        }
        byte[] result = new byte[size];
        System.arraycopy(this.buffer, this.bufferPos, result, 0, size);
        this.bufferPos += size;
        return result;
    }

    public void readMessage(RequestEncoder msg) throws ParseException {
        int oldLimit = pushLimit(readRawVarint32());
        msg.mergeFrom(this);
        if (this.lastTag != 0) {
            throw new ParseException("Protocol message end-group tag did not match expected tag.");
        }
        this.currentLimit = oldLimit;
        recomputeLimit();
    }

    public int pushLimit(int byteLimit) throws ParseException {
        if (byteLimit < 0) {
            throw new ParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        byteLimit += this.bufferPos;
        int oldLimit = this.currentLimit;
        if (byteLimit > oldLimit) {
            throw truncated();
        }
        this.currentLimit = byteLimit;
        recomputeLimit();
        return oldLimit;
    }

    public void recomputeLimit() {
        this.bufferSize += this.bufferSizeAfterLimit;
        int bufferEnd = this.bufferSize;
        if (bufferEnd > this.currentLimit) {
            this.bufferSizeAfterLimit = bufferEnd - this.currentLimit;
            this.bufferSize -= this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
    }

    public int bytesUntilLimit() {
        if (this.currentLimit == Integer.MAX_VALUE) {
            return -1;
        }
        return this.currentLimit - this.bufferPos;
    }

    /** Appends the unpacked values of a repeated int32 field whose first tag was just read. */
    public int[] readInt32s(int[] existing, int tag) throws ParseException {
        int count = FieldDefaults.getRepeatedFieldSize(this, tag);
        int index = existing == null ? 0 : existing.length;
        int[] values = new int[index + count];
        if (index != 0) {
            System.arraycopy(existing, 0, values, 0, index);
        }
        for (; index < values.length - 1; index++) {
            values[index] = readInt32();
            readTag();
        }
        values[index] = readInt32();
        return values;
    }

    /** Appends the values of a packed repeated int32 field. */
    public int[] readPackedInt32s(int[] existing) throws ParseException {
        int oldLimit = pushLimit(readInt32());
        int start = this.bufferPos;
        int count = 0;
        while (bytesUntilLimit() > 0) {
            readInt32();
            count++;
        }
        rewindTo(start);
        int index = existing == null ? 0 : existing.length;
        int[] values = new int[index + count];
        if (index != 0) {
            System.arraycopy(existing, 0, values, 0, index);
        }
        for (; index < values.length; index++) {
            values[index] = readInt32();
        }
        this.currentLimit = oldLimit;
        recomputeLimit();
        return values;
    }

    public void rewindTo(int position) {
        this.bufferPos = position;
    }

    private void checkSize(int size) throws ParseException {
        if (size < 0) {
            throw new ParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        if (size > this.bufferSize - this.bufferPos) {
            throw truncated();
        }
    }

    private void skipRawBytes(int size) throws ParseException {
        checkSize(size);
        this.bufferPos += size;
    }

    private byte readRawByte() throws ParseException {
        if (this.bufferPos == this.bufferSize) {
            throw truncated();
        }
        return this.buffer[this.bufferPos++];
    }

    private int readRawVarint32() throws ParseException {
        return (int) readRawVarint64();
    }

    private long readRawVarint64() throws ParseException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ParseException("CodedInputStream encountered a malformed varint.");
    }

    private static ParseException truncated() {
        return new ParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
}
