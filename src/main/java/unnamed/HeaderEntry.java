/*
 * Holds the flags, sizes, texts and limits of a prompt as protobuf fields 1 to 13 and 15 to 22.
 * Each field is sized and written only when it differs from its proto3 default (0, false or the
 * empty string), and mergeFrom reads each tag into one field, with later tags overwriting earlier
 * ones. computeSerializedSize and writeTo test the same conditions in the same field order, so a
 * field added to one must be added to the other and to mergeFrom. Field number 14 is not mapped,
 * so input carrying it is skipped like any unknown field.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Second-factor prompt. */
public final class HeaderEntry extends MessageNano {
    public int type;
    public boolean enabled;
    public boolean visible;
    public boolean locked;
    public int width;
    public int height;
    public int offset;
    public int limit;
    public boolean selected;
    /**
     * Field 10 is the only int64; it is sized with computeInt64Size, so a negative value takes 10
     * bytes.
     */
    public long timestamp;
    public boolean expired;
    public boolean fallbackMode;
    public int kind;
    public String title;
    public String subtitle;
    public String description;
    public String confirmText;
    public String cancelText;
    public int authenticatorLevel;
    public int retryCount;
    /**
     * Field 22 is stored and written exactly as read, with no unit conversion in this class.
     */
    public int timeoutSeconds;

    /**
     * Sets every field to its proto3 default so an unset field is neither counted nor written; -1
     * marks the size as not yet computed.
     */
    public HeaderEntry() {
        this.type = 0;
        this.enabled = false;
        this.visible = false;
        this.locked = false;
        this.width = 0;
        this.height = 0;
        this.offset = 0;
        this.limit = 0;
        this.selected = false;
        this.timestamp = 0L;
        this.expired = false;
        this.fallbackMode = false;
        this.kind = 0;
        this.title = "";
        this.subtitle = "";
        this.description = "";
        this.confirmText = "";
        this.cancelText = "";
        this.authenticatorLevel = 0;
        this.retryCount = 0;
        this.timeoutSeconds = 0;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // Fields 1 to 13 have numbers below 16, so each key is one byte; an int32 value 5 in field
        // 1 costs 1 + 1 = 2 bytes, while a negative int32 takes 10 value bytes.
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        // A true bool costs 2 bytes: one key byte and one value byte.
        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
        }
        if (this.visible) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.visible);
        }
        if (this.locked) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.locked);
        }
        if (this.width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.width);
        }
        if (this.height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.height);
        }
        if (this.offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.offset);
        }
        if (this.limit != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.limit);
        }
        if (this.selected) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.selected);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.timestamp);
        }
        if (this.expired) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, this.expired);
        }
        if (this.fallbackMode) {
            size += CodedOutputByteBufferNano.computeBoolSize(12, this.fallbackMode);
        }
        if (this.kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.kind);
        }
        // Field 15 is the last with a one-byte key (15 << 3 | 2 = 122); fields 16 to 22 need two
        // key bytes, so subtitle "x" costs 2 + 1 + 1 = 4 bytes.
        if (this.title != null && !this.title.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.title);
        }
        if (this.subtitle != null && !this.subtitle.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.subtitle);
        }
        if (this.description != null && !this.description.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.description);
        }
        if (this.confirmText != null && !this.confirmText.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.confirmText);
        }
        if (this.cancelText != null && !this.cancelText.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.cancelText);
        }
        // Fields 20 to 22 are varints with two-byte keys, so retryCount 3 costs 3 bytes.
        if (this.authenticatorLevel != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, this.authenticatorLevel);
        }
        if (this.retryCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(21, this.retryCount);
        }
        if (this.timeoutSeconds != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(22, this.timeoutSeconds);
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
                // Each case tag is field << 3 | wire type: varints use 0 (field 5 gives 40) and
                // strings use 2 (field 15 gives 122).
                case 8:
                    this.type = input.readInt32();
                    break;
                case 16:
                    this.enabled = input.readBool();
                    break;
                case 24:
                    this.visible = input.readBool();
                    break;
                case 32:
                    this.locked = input.readBool();
                    break;
                case 40:
                    this.width = input.readInt32();
                    break;
                case 48:
                    this.height = input.readInt32();
                    break;
                case 56:
                    this.offset = input.readInt32();
                    break;
                case 64:
                    this.limit = input.readInt32();
                    break;
                case 72:
                    this.selected = input.readBool();
                    break;
                // Tag 80 is field 10, read as int64; every other numeric field is read as int32.
                case 80:
                    this.timestamp = input.readInt64();
                    break;
                case 88:
                    this.expired = input.readBool();
                    break;
                case 96:
                    this.fallbackMode = input.readBool();
                    break;
                case 104:
                    this.kind = input.readInt32();
                    break;
                // Tags 122 to 154 are the five strings, fields 15 to 19.
                case 122:
                    this.title = input.readString();
                    break;
                case 130:
                    this.subtitle = input.readString();
                    break;
                case 138:
                    this.description = input.readString();
                    break;
                case 146:
                    this.confirmText = input.readString();
                    break;
                case 154:
                    this.cancelText = input.readString();
                    break;
                // Tags 160, 168 and 176 are fields 20 to 22, read as int32 varints.
                case 160:
                    this.authenticatorLevel = input.readInt32();
                    break;
                case 168:
                    this.retryCount = input.readInt32();
                    break;
                case 176:
                    this.timeoutSeconds = input.readInt32();
                    break;
                // Unknown fields, field 14 included, are discarded; skipField returns false at an
                // end-group tag, which ends this message.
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
        // Writes fields in ascending number order with the same default tests as
        // computeSerializedSize, so the written length equals the computed size.
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        if (this.enabled) {
            output.writeBool(2, this.enabled);
        }
        if (this.visible) {
            output.writeBool(3, this.visible);
        }
        if (this.locked) {
            output.writeBool(4, this.locked);
        }
        if (this.width != 0) {
            output.writeInt32(5, this.width);
        }
        if (this.height != 0) {
            output.writeInt32(6, this.height);
        }
        if (this.offset != 0) {
            output.writeInt32(7, this.offset);
        }
        if (this.limit != 0) {
            output.writeInt32(8, this.limit);
        }
        if (this.selected) {
            output.writeBool(9, this.selected);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(10, this.timestamp);
        }
        if (this.expired) {
            output.writeBool(11, this.expired);
        }
        if (this.fallbackMode) {
            output.writeBool(12, this.fallbackMode);
        }
        if (this.kind != 0) {
            output.writeInt32(13, this.kind);
        }
        // Null and empty strings are both omitted, so decoding gives back "" for either.
        if (this.title != null && !this.title.isEmpty()) {
            output.writeString(15, this.title);
        }
        if (this.subtitle != null && !this.subtitle.isEmpty()) {
            output.writeString(16, this.subtitle);
        }
        if (this.description != null && !this.description.isEmpty()) {
            output.writeString(17, this.description);
        }
        if (this.confirmText != null && !this.confirmText.isEmpty()) {
            output.writeString(18, this.confirmText);
        }
        if (this.cancelText != null && !this.cancelText.isEmpty()) {
            output.writeString(19, this.cancelText);
        }
        if (this.authenticatorLevel != 0) {
            output.writeInt32(20, this.authenticatorLevel);
        }
        if (this.retryCount != 0) {
            output.writeInt32(21, this.retryCount);
        }
        if (this.timeoutSeconds != 0) {
            output.writeInt32(22, this.timeoutSeconds);
        }
    }
}
