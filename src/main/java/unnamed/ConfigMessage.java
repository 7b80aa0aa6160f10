/*
 * Encodes and decodes a protocol buffer nano message whose wire layout depends on the final kind
 * field: kind 0 uses one set of six fields and every other kind uses another. The untyped fields
 * primary, secondary and tertiary hold different types per layout, so computeSerializedSize,
 * mergeFrom and writeTo each cast them according to kind. computeSerializedSize and writeTo follow
 * the same field order and skip the same default values, so the size computed matches the bytes
 * written.
 */
package unnamed;


import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class ConfigMessage extends MessageNano {

    /**
     * Shared zero-length array returned by emptyArray; it is volatile so the lazy double-checked
     * creation publishes it to other threads.
     */
    public static volatile ConfigMessage[] cachedEmptyArray;
    public int mode;
    /**
     * In kind 0 a FlagsMessage, otherwise a GroupEntry; null means the field is absent and is
     * neither sized nor written.
     */
    public MessageNano primary;
    /**
     * In kind 0 a RecordListMessage, otherwise a byte array that is written only when it differs
     * from WireFormatNano.EMPTY_BYTES.
     */
    public Object secondary;
    /**
     * In kind 0 a MetaInfo, otherwise a ProtoRecord array whose null elements are skipped when
     * sizing and writing.
     */
    public Object tertiary;
    public int rate;
    public boolean flagEnabled;

    /** Selects which message layout this instance uses. */
    public final int kind;

    /**
     * Kind 1 also prepares the default-layout fields, setting secondary to the empty byte array
     * and tertiary to an empty record array; any other kind leaves secondary and tertiary null,
     * which the kind 0 layout reads as absent nested messages.
     */
    public ConfigMessage(int i) {
        this.kind = i;
        if (i != 1) {
            this.mode = 0;
            this.primary = null;
            return;
        }
        this.mode = 0;
        this.primary = null;
        this.secondary = WireFormatNano.EMPTY_BYTES;
        this.tertiary = ProtoRecord.emptyArray();
        this.rate = 0;
        this.flagEnabled = false;
        this.cachedSize = -1;
    }

    public static ConfigMessage[] emptyArray() {
        // The first check avoids taking the lock once the array exists; the second check under the
        // lock stops two threads that both saw null from creating separate arrays.
        if (cachedEmptyArray == null) {
            Object lock = InternalNano.LAZY_INIT_LOCK;
            synchronized (lock) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ConfigMessage[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    public final int computeSerializedSize() {
        switch (this.kind) {
            case 0:
                // Kind 0 layout: fields 1 and 2 are int32, field 3 is a boolean, and fields 4 to 6
                // are nested messages; zero, false and null values add nothing, matching what
                // writeTo omits.
                int size = 0;
                int modeValue = this.mode;
                if (modeValue != 0) {
                    size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, modeValue);
                }
                int rateValue = this.rate;
                if (rateValue != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, rateValue);
                }
                if (this.flagEnabled) {
                    size = SizeSum.addBooleanSize(3, size);
                }
                FlagsMessage flags = (FlagsMessage) this.primary;
                if (flags != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, flags);
                }
                RecordListMessage recordList = (RecordListMessage) this.secondary;
                if (recordList != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, recordList);
                }
                MetaInfo optionList = (MetaInfo) this.tertiary;
                return optionList != null ? size + CodedOutputByteBufferNano.computeMessageSize(6, optionList) : size;
            default:
                // Default layout: field 1 is int32, 2 is a nested GroupEntry, 3 is bytes, 4 is
                // repeated ProtoRecord, 5 is uint32 and 6 is a boolean.
                int total = 0;
                int currentMode = this.mode;
                if (currentMode != 0) {
                    total = 0 + CodedOutputByteBufferNano.computeInt32Size(1, currentMode);
                }
                GroupEntry groupEntry = (GroupEntry) this.primary;
                if (groupEntry != null) {
                    total += CodedOutputByteBufferNano.computeMessageSize(2, groupEntry);
                }
                if (!Arrays.equals((byte[]) this.secondary, WireFormatNano.EMPTY_BYTES)) {
                    byte[] bytes = (byte[]) this.secondary;
                    int tagSize = CodedOutputByteBufferNano.computeTagSize(3);
                    // A bytes field costs its tag, the varint holding its length and the bytes
                    // themselves, and SizeSum.of receives those parts plus the running total; for
                    // 10 bytes in field 3 the parts are 1, 1 and 10.
                    total = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(bytes.length), bytes.length, tagSize, total);
                }
                ProtoRecord[] recordArray = (ProtoRecord[]) this.tertiary;
                if (recordArray != null && recordArray.length > 0) {
                    // Each non-null record adds its own tagged, length-prefixed size; null
                    // elements are skipped here and in writeTo, so both agree.
                    for (int index = 0; index < ((ProtoRecord[]) this.tertiary).length; index++) {
                        ProtoRecord protoRecord = ((ProtoRecord[]) this.tertiary)[index];
                        if (protoRecord != null) {
                            total += CodedOutputByteBufferNano.computeMessageSize(4, protoRecord);
                        }
                    }
                }
                int currentRate = this.rate;
                if (currentRate != 0) {
                    total += CodedOutputByteBufferNano.computeUInt32Size(5, currentRate);
                }
                return this.flagEnabled ? SizeSum.addBooleanSize(6, total) : total;
        }
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano inputReader) throws IOException {
        boolean done;
        switch (this.kind) {
            case 0:
                do {
                    done = false;
                    // A tag is the field number shifted left by 3, with the wire type in the low
                    // bits. Tags 8, 16 and 24 are fields 1 to 3 as varints, and tags 34, 42 and 50
                    // are fields 4 to 6 as length-delimited values (4 << 3 | 2 = 34). A tag of 0
                    // means the input is exhausted.
                    int tag = inputReader.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            if (tag != 16) {
                                if (tag != 24) {
                                    if (tag == 34) {
                                        // Nested messages are created on first sight and then
                                        // merged into, so a field that appears twice in the input
                                        // merges both occurrences into one object.
                                        if (((FlagsMessage) this.primary) == null) {
                                            FlagsMessage flags = new FlagsMessage();
                                            flags.secondaryValues = flags.primaryValues = WireFormatNano.EMPTY_INT_ARRAY;
                                            flags.primaryFlag = false;
                                            flags.secondaryFlag = false;
                                            flags.tertiaryFlag = false;
                                            this.primary = flags;
                                        }
                                        inputReader.readMessage((FlagsMessage) this.primary);
                                    } else if (tag == 42) {
                                        if (((RecordListMessage) this.secondary) == null) {
                                            RecordListMessage recordList = new RecordListMessage(1);
                                            recordList.records = ProtoRecord.emptyArray();
                                            recordList.enabled = false;
                                            this.secondary = recordList;
                                        }
                                        inputReader.readMessage((RecordListMessage) this.secondary);
                                    } else if (tag == 50) {
                                        if (((MetaInfo) this.tertiary) == null) {
                                            MetaInfo optionList = new MetaInfo(0);
                                            optionList.options = OptionEntry.emptyArray();
                                            this.tertiary = optionList;
                                        }
                                        inputReader.readMessage((MetaInfo) this.tertiary);
                                    } else if (!inputReader.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    this.flagEnabled = inputReader.readBool();
                                }
                            } else {
                                int value = inputReader.readInt32();
                                // Values outside 0 to 4 are read and dropped, leaving the previous
                                // value; a 7 on the wire leaves rate unchanged, and the same rule
                                // guards mode below.
                                if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                                    this.rate = value;
                                }
                            }
                        } else {
                            int value = inputReader.readInt32();
                            if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                                this.mode = value;
                            }
                        }
                    } else {
                        return this;
                    }
                } while (!done);
                return this;
            default:
                int fieldTag;
                do {
                    // Default-layout tags: 8 is field 1, 18 and 26 are fields 2 and 3 as
                    // length-delimited values, 34 is repeated field 4, and 40 and 48 are fields 5
                    // and 6 as varints.
                    fieldTag = inputReader.readTag();
                    if (fieldTag != 0) {
                        if (fieldTag != 8) {
                            if (fieldTag != 18) {
                                if (fieldTag != 26) {
                                    if (fieldTag != 34) {
                                        if (fieldTag != 40) {
                                            if (fieldTag != 48) {
                                                if (!inputReader.skipField(fieldTag)) {
                                                    // skipField returning false leaves the loop and
                                                    // returns the message merged so far.
                                                    break;
                                                }
                                            } else {
                                                this.flagEnabled = inputReader.readBool();
                                            }
                                        } else {
                                            this.rate = inputReader.readInt32();
                                        }
                                    } else {
                                        // getRepeatedFieldArrayLength counts the consecutive
                                        // field-4 entries starting at the current one without
                                        // consuming them; new records are appended after any
                                        // already held.
                                        int count = WireFormatNano.getRepeatedFieldArrayLength(inputReader, 34);
                                        ProtoRecord[] existing = (ProtoRecord[]) this.tertiary;
                                        int index = existing == null ? 0 : existing.length;
                                        ProtoRecord[] merged = new ProtoRecord[count + index];
                                        if (index != 0) {
                                            System.arraycopy(existing, 0, merged, 0, index);
                                        }
                                        // Every record but the last is followed by reading the
                                        // next tag, which the count guarantees is another field-4
                                        // tag. The last record is read without it, so the outer
                                        // loop reads the following tag. Example: two held records
                                        // and a count of 3 give an array of 5, filled at indexes
                                        // 2, 3 and 4.
                                        while (index < merged.length - 1) {
                                            ProtoRecord protoRecord = new ProtoRecord();
                                            merged[index] = protoRecord;
                                            inputReader.readMessage(protoRecord);
                                            inputReader.readTag();
                                            index++;
                                        }
                                        ProtoRecord lastRecord = new ProtoRecord();
                                        merged[index] = lastRecord;
                                        inputReader.readMessage(lastRecord);
                                        this.tertiary = merged;
                                    }
                                } else {
                                    // Field 3 replaces the held bytes rather than appending to
                                    // them.
                                    this.secondary = inputReader.readBytes();
                                }
                            } else {
                                if (((GroupEntry) this.primary) == null) {
                                    this.primary = new GroupEntry();
                                }
                                inputReader.readMessage((GroupEntry) this.primary);
                            }
                        } else {
                            // Field 1 accepts 0 to 6 here, unlike the kind 0 layout's 0 to 4;
                            // other values leave mode as it was.
                            int value = inputReader.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    this.mode = value;
                                    break;
                            }
                        }
                    }
                } while (fieldTag != 0);
                return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano protoOutput) throws IOException {
        switch (this.kind) {
            case 0:
                // Writes in the same order and with the same omissions as computeSerializedSize;
                // changing one without the other makes the declared size disagree with the written
                // bytes.
                int modeValue = this.mode;
                if (modeValue != 0) {
                    protoOutput.writeInt32(1, modeValue);
                }
                int rateValue = this.rate;
                if (rateValue != 0) {
                    protoOutput.writeInt32(2, rateValue);
                }
                if (this.flagEnabled) {
                    protoOutput.writeBool(3, this.flagEnabled);
                }
                FlagsMessage flags = (FlagsMessage) this.primary;
                if (flags != null) {
                    protoOutput.writeMessage(4, flags);
                }
                RecordListMessage recordList = (RecordListMessage) this.secondary;
                if (recordList != null) {
                    protoOutput.writeMessage(5, recordList);
                }
                MetaInfo optionList = (MetaInfo) this.tertiary;
                if (optionList != null) {
                    protoOutput.writeMessage(6, optionList);
                    return;
                }
                return;
            default:
                int currentMode = this.mode;
                if (currentMode != 0) {
                    protoOutput.writeInt32(1, currentMode);
                }
                GroupEntry groupEntry = (GroupEntry) this.primary;
                if (groupEntry != null) {
                    protoOutput.writeMessage(2, groupEntry);
                }
                if (!Arrays.equals((byte[]) this.secondary, WireFormatNano.EMPTY_BYTES)) {
                    byte[] bytes = (byte[]) this.secondary;
                    protoOutput.writeBytes(3, bytes);
                }
                ProtoRecord[] recordArray = (ProtoRecord[]) this.tertiary;
                if (recordArray != null && recordArray.length > 0) {
                    int index = 0;
                    while (true) {
                        // The array is re-read from the field on each pass, and null elements are
                        // skipped.
                        ProtoRecord[] current = (ProtoRecord[]) this.tertiary;
                        if (index >= current.length) {
                            break;
                        }
                        ProtoRecord protoRecord = current[index];
                        if (protoRecord != null) {
                            protoOutput.writeMessage(4, protoRecord);
                        }
                        index++;
                    }
                }
                int currentRate = this.rate;
                if (currentRate != 0) {
                    // Field 5 is written as uint32 here and counted with computeUInt32Size in
                    // computeSerializedSize.
                    protoOutput.writeUInt32(5, currentRate);
                }
                if (this.flagEnabled) {
                    protoOutput.writeBool(6, this.flagEnabled);
                    return;
                }
                return;
        }
    }
}
