/*
 * Message type with no known fields. Decoding consumes and discards every field, the computed size
 * is always 0 and writing emits nothing, so a round trip drops any data it was given.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Field 12 of ExtendedMessage; no field of it is read. */
public final class FieldEntry extends MessageNano {
    /**
     * One shared zero-length array, created lazily by emptyArray under the library's init lock;
     * volatile lets the double-checked null test see the finished array.
     */
    public static volatile FieldEntry[] cachedEmptyArray;

    public FieldEntry() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    public static FieldEntry[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new FieldEntry[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // skipField returns false at an end-group tag, which ends this message when it
                    // sits inside a group.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    }
}
