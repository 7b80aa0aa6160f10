/*
 * A nano protobuf message with many optional int, long, boolean, string, bytes and nested fields,
 * plus a lazily created shared empty array. computeSerializedSize and writeTo visit the fields in
 * the same ascending field-number order. Both skip any field equal to its default (0, false, empty
 * string, zero-length bytes, null), so default fields cost no bytes. mergeFrom reads tags back
 * into the fields until the input ends. Fields 14 and 18 are zigzag-encoded, while the other ints
 * use plain varints.
 */
package unnamed;


import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class ProtoRecord extends MessageNano {
    /**
     * Created once by emptyArray and then shared. It is volatile so the double-checked
     * initialization publishes it.
     */
    public static volatile ProtoRecord[] EMPTY_ARRAY;
    public String author;
    public String category;
    public int depth;
    public String description;
    public boolean enabled;
    public long expiresAt;
    public byte[] iconBytes;
    public byte[] keyBytes;
    public int kind;
    public int level;
    public byte[] previewBytes;
    public long seed;
    public byte[] signature;
    public String source;
    public byte[] thumbnail;
    public String title;
    public int version;
    public int timeoutMs;
    public byte[] valueBytes;
    /**
     * retryCount and level go on the wire zigzag-encoded.
     */
    public int retryCount = 0;
    public byte[] headerBytes = WireFormatNano.EMPTY_BYTES;
    public byte[] footerBytes = WireFormatNano.EMPTY_BYTES;
    public boolean hidden = false;
    public long createdAt = 0L;
    public long updatedAt = 0L;
    public boolean locked = false;
    public byte[] checksum = WireFormatNano.EMPTY_BYTES;
    /**
     * Null means field 30 is absent.
     */
    public GroupEntry nested = null;
    public boolean pinned = false;
    public boolean archived = false;
    public int revision = 0;
    public byte[] contentBytes = WireFormatNano.EMPTY_BYTES;
    public int width = 0;
    public int height = 0;

    /**
     * Sets the strings to empty and the byte arrays to the shared empty array. Unassigned fields
     * keep zero or false, so a fresh record serializes to zero bytes. cachedSize -1 marks the size
     * as not yet computed.
     */
    public ProtoRecord() {
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        this.keyBytes = empty;
        this.valueBytes = empty;
        this.kind = 0;
        this.version = 0;
        this.timeoutMs = 0;
        this.title = "";
        this.headerBytes = empty;
        this.footerBytes = empty;
        this.signature = empty;
        this.checksum = empty;
        this.thumbnail = empty;
        this.previewBytes = empty;
        this.contentBytes = empty;
        this.iconBytes = empty;
        this.author = "";
        this.source = "";
        this.category = "";
        this.description = "";
        this.cachedSize = -1;
    }

    /**
     * Double-checked locking on InternalNano.LAZY_INIT_LOCK. The unlocked read serves the usual
     * case, and the second check inside the lock stops concurrent first callers from creating two
     * arrays.
     */
    public static ProtoRecord[] emptyArray() {
        if (EMPTY_ARRAY == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new ProtoRecord[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    @Override
    public final int computeSerializedSize() {
        int computeSerializedSize = 0;
        int kindValue = this.kind;
        if (kindValue != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, kindValue);
        }
        int versionValue = this.version;
        if (versionValue != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, versionValue);
        }
        int timeout = this.timeoutMs;
        if (timeout != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, timeout);
        }
        String titleValue = this.title;
        // String fields must be non-null because equals is called on them. An empty string counts
        // as unset.
        if (!titleValue.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, titleValue);
        }
        byte[] keys = this.keyBytes;
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        // Bytes are compared by content, so any zero-length array is skipped. Otherwise the tag
        // size, the varint length and the payload go to SizeSum.of with the running total. For
        // example, 200 key bytes are 1 + 2 + 200 = 203.
        if (!Arrays.equals(keys, empty)) {
            byte[] bytes = this.keyBytes;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(11), computeSerializedSize);
        }
        if (!Arrays.equals(this.valueBytes, empty)) {
            byte[] bytes = this.valueBytes;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(12), computeSerializedSize);
        }
        // Booleans are counted only when true.
        if (this.enabled) {
            computeSerializedSize = SizeSum.addBooleanSize(13, computeSerializedSize);
        }
        int retries = this.retryCount;
        if (retries != 0) {
            // Zigzag moves the sign into the low bit, so retryCount -1 becomes 1 and takes one
            // byte instead of ten.
            computeSerializedSize += CodedOutputByteBufferNano.computeRawVarint32Size((retries >> 31) ^ (retries << 1)) + CodedOutputByteBufferNano.computeTagSize(14);
        }
        if (!Arrays.equals(this.headerBytes, empty)) {
            byte[] bytes = this.headerBytes;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(15), computeSerializedSize);
        }
        if (!Arrays.equals(this.footerBytes, empty)) {
            byte[] bytes = this.footerBytes;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(16), computeSerializedSize);
        }
        if (this.hidden) {
            computeSerializedSize = SizeSum.addBooleanSize(17, computeSerializedSize);
        }
        int levelValue = this.level;
        if (levelValue != 0) {
            // Field 18's tag is 144, which needs two varint bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeTagSize(18) + CodedOutputByteBufferNano.computeRawVarint32Size((levelValue >> 31) ^ (levelValue << 1));
        }
        long created = this.createdAt;
        if (created != 0) {
            // Longs use plain int64 varints, so negative values take ten bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(21, created);
        }
        long updated = this.updatedAt;
        if (updated != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(22, updated);
        }
        if (this.locked) {
            computeSerializedSize = SizeSum.addBooleanSize(23, computeSerializedSize);
        }
        if (!Arrays.equals(this.signature, empty)) {
            byte[] bytes = this.signature;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(24), computeSerializedSize);
        }
        long expires = this.expiresAt;
        if (expires != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(25, expires);
        }
        if (!Arrays.equals(this.checksum, empty)) {
            byte[] bytes = this.checksum;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(26), computeSerializedSize);
        }
        GroupEntry nestedEntry = this.nested;
        if (nestedEntry != null) {
            // Counts the tag, the length prefix and the nested message's own size.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(30, nestedEntry);
        }
        if (this.pinned) {
            computeSerializedSize = SizeSum.addBooleanSize(31, computeSerializedSize);
        }
        if (this.archived) {
            computeSerializedSize = SizeSum.addBooleanSize(32, computeSerializedSize);
        }
        int revisionValue = this.revision;
        if (revisionValue != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(33, revisionValue);
        }
        if (!Arrays.equals(this.thumbnail, empty)) {
            byte[] bytes = this.thumbnail;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(34), computeSerializedSize);
        }
        if (!Arrays.equals(this.previewBytes, empty)) {
            byte[] bytes = this.previewBytes;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(35), computeSerializedSize);
        }
        if (!Arrays.equals(this.contentBytes, empty)) {
            byte[] bytes = this.contentBytes;
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, CodedOutputByteBufferNano.computeTagSize(36), computeSerializedSize);
        }
        int widthValue = this.width;
        if (widthValue != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(37, widthValue);
        }
        int heightValue = this.height;
        if (heightValue != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(38, heightValue);
        }
        int depthValue = this.depth;
        if (depthValue != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(39, depthValue);
        }
        long seedValue = this.seed;
        if (seedValue != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(40, seedValue);
        }
        String authorValue = this.author;
        if (!authorValue.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(41, authorValue);
        }
        String sourceValue = this.source;
        if (!sourceValue.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(42, sourceValue);
        }
        String categoryValue = this.category;
        if (!categoryValue.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(43, categoryValue);
        }
        byte[] icon = this.iconBytes;
        if (!Arrays.equals(icon, empty)) {
            computeSerializedSize = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(icon.length), icon.length, CodedOutputByteBufferNano.computeTagSize(44), computeSerializedSize);
        }
        String descriptionValue = this.description;
        if (!descriptionValue.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(45, descriptionValue);
        }
        return computeSerializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.kind = input.readInt32();
                    break;
                case 24:
                    this.version = input.readInt32();
                    break;
                case 72:
                    this.timeoutMs = input.readInt32();
                    break;
                case 82:
                    this.title = input.readString();
                    break;
                case 90:
                    this.keyBytes = input.readBytes();
                    break;
                case 98:
                    this.valueBytes = input.readBytes();
                    break;
                case 104:
                    this.enabled = input.readBool();
                    break;
                case 112:
                    // Undoes the zigzag from writeTo. Raw 3 gives (3 >>> 1) ^ -1 = -2, and raw 4
                    // gives 2.
                    int rawRetries = input.readInt32();
                    this.retryCount = (rawRetries >>> 1) ^ (-(rawRetries & 1));
                    break;
                case 122:
                    this.headerBytes = input.readBytes();
                    break;
                case 130:
                    this.footerBytes = input.readBytes();
                    break;
                case 136:
                    this.hidden = input.readBool();
                    break;
                case 144:
                    int rawLevel = input.readInt32();
                    this.level = (rawLevel >>> 1) ^ (-(rawLevel & 1));
                    break;
                case 168:
                    this.createdAt = input.readInt64();
                    break;
                case 176:
                    this.updatedAt = input.readInt64();
                    break;
                case 184:
                    this.locked = input.readBool();
                    break;
                case 194:
                    this.signature = input.readBytes();
                    break;
                case 200:
                    this.expiresAt = input.readInt64();
                    break;
                case 210:
                    this.checksum = input.readBytes();
                    break;
                case 242:
                    // An existing nested entry is reused, so repeated field-30 occurrences merge
                    // into it rather than replacing it.
                    if (this.nested == null) {
                        this.nested = new GroupEntry();
                    }
                    input.readMessage(this.nested);
                    break;
                case 248:
                    this.pinned = input.readBool();
                    break;
                case 256:
                    this.archived = input.readBool();
                    break;
                case 264:
                    this.revision = input.readInt32();
                    break;
                case 274:
                    this.thumbnail = input.readBytes();
                    break;
                case 282:
                    this.previewBytes = input.readBytes();
                    break;
                case 290:
                    this.contentBytes = input.readBytes();
                    break;
                case 296:
                    this.width = input.readInt32();
                    break;
                case 304:
                    this.height = input.readInt32();
                    break;
                case 312:
                    this.depth = input.readInt32();
                    break;
                case 320:
                    this.seed = input.readInt64();
                    break;
                case 330:
                    this.author = input.readString();
                    break;
                case 338:
                    this.source = input.readString();
                    break;
                case 346:
                    this.category = input.readString();
                    break;
                case 354:
                    this.iconBytes = input.readBytes();
                    break;
                case 362:
                    this.description = input.readString();
                    break;
                default:
                    // Unknown fields are skipped. skipField returns false on an end-group tag,
                    // which ends this message.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int kindValue = this.kind;
        if (kindValue != 0) {
            output.writeInt32(1, kindValue);
        }
        int versionValue = this.version;
        if (versionValue != 0) {
            output.writeInt32(3, versionValue);
        }
        int timeout = this.timeoutMs;
        if (timeout != 0) {
            output.writeInt32(9, timeout);
        }
        String titleValue = this.title;
        if (!titleValue.equals("")) {
            output.writeString(10, titleValue);
        }
        byte[] keys = this.keyBytes;
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        if (!Arrays.equals(keys, empty)) {
            output.writeBytes(11, this.keyBytes);
        }
        if (!Arrays.equals(this.valueBytes, empty)) {
            output.writeBytes(12, this.valueBytes);
        }
        boolean enabledValue = this.enabled;
        if (enabledValue) {
            output.writeBool(13, enabledValue);
        }
        int retries = this.retryCount;
        if (retries != 0) {
            // Writes tag 14 as a varint by hand, then the zigzag value. For example, retryCount -3
            // becomes (-1) ^ (-6) = 5.
            output.writeTag(14, 0);
            output.writeRawVarint32((retries >> 31) ^ (retries << 1));
        }
        if (!Arrays.equals(this.headerBytes, empty)) {
            output.writeBytes(15, this.headerBytes);
        }
        if (!Arrays.equals(this.footerBytes, empty)) {
            output.writeBytes(16, this.footerBytes);
        }
        boolean hiddenValue = this.hidden;
        if (hiddenValue) {
            output.writeBool(17, hiddenValue);
        }
        int levelValue = this.level;
        if (levelValue != 0) {
            output.writeTag(18, 0);
            // Same zigzag as retryCount, so level 2 is written as 4.
            output.writeRawVarint32((levelValue >> 31) ^ (levelValue << 1));
        }
        long created = this.createdAt;
        if (created != 0) {
            output.writeInt64(21, created);
        }
        long updated = this.updatedAt;
        if (updated != 0) {
            output.writeInt64(22, updated);
        }
        boolean lockedValue = this.locked;
        if (lockedValue) {
            output.writeBool(23, lockedValue);
        }
        if (!Arrays.equals(this.signature, empty)) {
            output.writeBytes(24, this.signature);
        }
        long expires = this.expiresAt;
        if (expires != 0) {
            output.writeInt64(25, expires);
        }
        if (!Arrays.equals(this.checksum, empty)) {
            output.writeBytes(26, this.checksum);
        }
        GroupEntry nestedEntry = this.nested;
        if (nestedEntry != null) {
            // Emits the tag, the nested size and then the nested bytes.
            output.writeMessage(30, nestedEntry);
        }
        boolean pinnedValue = this.pinned;
        if (pinnedValue) {
            output.writeBool(31, pinnedValue);
        }
        boolean archivedValue = this.archived;
        if (archivedValue) {
            output.writeBool(32, archivedValue);
        }
        int revisionValue = this.revision;
        if (revisionValue != 0) {
            output.writeInt32(33, revisionValue);
        }
        if (!Arrays.equals(this.thumbnail, empty)) {
            output.writeBytes(34, this.thumbnail);
        }
        if (!Arrays.equals(this.previewBytes, empty)) {
            output.writeBytes(35, this.previewBytes);
        }
        if (!Arrays.equals(this.contentBytes, empty)) {
            output.writeBytes(36, this.contentBytes);
        }
        int widthValue = this.width;
        if (widthValue != 0) {
            output.writeInt32(37, widthValue);
        }
        int heightValue = this.height;
        if (heightValue != 0) {
            output.writeInt32(38, heightValue);
        }
        int depthValue = this.depth;
        if (depthValue != 0) {
            output.writeInt32(39, depthValue);
        }
        long seedValue = this.seed;
        if (seedValue != 0) {
            output.writeInt64(40, seedValue);
        }
        String authorValue = this.author;
        if (!authorValue.equals("")) {
            output.writeString(41, authorValue);
        }
        String sourceValue = this.source;
        if (!sourceValue.equals("")) {
            output.writeString(42, sourceValue);
        }
        String categoryValue = this.category;
        if (!categoryValue.equals("")) {
            output.writeString(43, categoryValue);
        }
        byte[] icon = this.iconBytes;
        if (!Arrays.equals(icon, empty)) {
            output.writeBytes(44, icon);
        }
        if (!this.description.equals("")) {
            output.writeString(45, this.description);
        }
    }
}
