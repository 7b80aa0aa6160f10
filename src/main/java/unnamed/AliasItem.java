/*
 * Protobuf-nano message with key (string field 1), value (string field 2) and type (int32 field
 * 3). Default values (empty strings and 0) are neither counted nor written, so they read back as
 * the constructor's defaults.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** One entry of an AliasEntry. */
public final class AliasItem extends MessageNano {
    /**
     * Shared zero-length array for empty repeated fields. It is created lazily with double-checked
     * locking under the nano library's lock, and volatile makes the published array visible to all
     * threads.
     */
    public static volatile AliasItem[] items;
    public String key;
    public String value;
    public int type;

    public AliasItem() {
        this.key = "";
        this.value = "";
        this.type = 0;
        this.cachedSize = -1;
    }

    public static AliasItem[] emptyArray() {
        if (items == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (items == null) {
                    items = new AliasItem[0];
                }
            }
        }
        return items;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.key != null && !this.key.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if (this.value != null && !this.value.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        // A type of 0 is left out and reads back as 0.
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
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
                case 10:
                    this.key = input.readString();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                // Tag 24 is field 3 as a varint, since (3 << 3) | 0 = 24.
                case 24:
                    this.type = input.readInt32();
                    break;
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
        if (this.key != null && !this.key.isEmpty()) {
            output.writeString(1, this.key);
        }
        if (this.value != null && !this.value.isEmpty()) {
            output.writeString(2, this.value);
        }
        if (this.type != 0) {
            output.writeInt32(3, this.type);
        }
    }
}
