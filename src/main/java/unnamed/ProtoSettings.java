/*
 * Nano protobuf message with one scalar, enum, boolean, bytes or sub-message field per number from
 * 1 to 26, with gaps. A field holding its default (zero, false, null or an empty byte array) is
 * left out of both computeSerializedSize and writeTo, so the two methods must use the same
 * conditions. mergeFrom reads tags until input ends, overlaying values onto this object and
 * merging into existing sub-messages, and writeTo emits fields in ascending number order.
 */
package unnamed;


import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class ProtoSettings extends MessageNano {
   public int intValue;
   public int mode;
   public ProtoRecord itemEntry;
   public boolean flag6;
   public boolean flag7;
   public boolean flag10;
   public int state;
   public BytesPayload bytesPayload;
   public GroupEntry groupEntry;
   public boolean flag14;
   public byte[] bytes15;
   public byte[] bytes16;
   public boolean flag17;
   public long longValue;
   public byte[] bytes19;
   public Metadata metadata;
   public LocationEntry locationEntry;
   public AliasEntry aliasEntry;
   public boolean flag23;
   public boolean flag24;
   public int category;
   public boolean flag26;
   public static volatile ProtoSettings[] emptyArrayCache;

   /**
    * Every field starts at the value the serializers treat as absent; all three byte fields share
    * WireFormatNano.EMPTY_BYTES, which mergeFrom replaces instead of writing into.
    */
   public ProtoSettings() {
      super();
      this.intValue = 0;
      this.mode = 0;
      this.itemEntry = null;
      this.flag6 = false;
      this.flag7 = false;
      this.flag10 = false;
      this.state = 0;
      this.bytesPayload = null;
      this.groupEntry = null;
      this.flag14 = false;
      byte[] empty = WireFormatNano.EMPTY_BYTES;
      this.bytes15 = empty;
      this.bytes16 = empty;
      this.flag17 = false;
      this.longValue = 0L;
      this.bytes19 = empty;
      this.metadata = null;
      this.locationEntry = null;
      this.aliasEntry = null;
      this.flag23 = false;
      this.flag24 = false;
      this.category = 0;
      this.flag26 = false;
      // -1 marks the serialized size as not yet computed, per the MessageNano convention.
      this.cachedSize = -1;
   }

   @Override
   public int computeSerializedSize() {
      // Sums the encoded length of each non-default field; it must skip exactly the fields writeTo
      // skips, or a parent's length prefix for this message would be wrong.
      int intValue = this.intValue;
      int size;
      if(intValue != 0) {
         // A negative int32 is sign-extended to ten varint bytes, so intValue -1 costs 1 tag byte
         // plus 10, 11 in all.
         size = CodedOutputByteBufferNano.computeInt32Size(1, intValue);
      } else {
         size = 0;
      }

      int mode = this.mode;
      if(mode != 0) {
         size += CodedOutputByteBufferNano.computeEnumSize(2, mode);
      }

      ProtoRecord itemEntry = this.itemEntry;
      if(itemEntry != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(3, itemEntry);
      }

      // A true boolean encodes as its tag plus one byte: 2 bytes for fields 6 to 14, whose tags
      // fit in one byte, and 3 for field 17 upward.
      if(this.flag6) {
         size = SizeSum.addBooleanSize(6, size);
      }

      if(this.flag7) {
         size = SizeSum.addBooleanSize(7, size);
      }

      if(this.flag10) {
         size = SizeSum.addBooleanSize(10, size);
      }

      int state = this.state;
      if(state != 0) {
         size += CodedOutputByteBufferNano.computeEnumSize(11, state);
      }

      BytesPayload bytesPayload = this.bytesPayload;
      if(bytesPayload != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(12, bytesPayload);
      }

      GroupEntry groupEntry = this.groupEntry;
      if(groupEntry != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(13, groupEntry);
      }

      if(this.flag14) {
         size = SizeSum.addBooleanSize(14, size);
      }

      byte[] bytes15 = this.bytes15;
      byte[] empty = WireFormatNano.EMPTY_BYTES;
      // Arrays.equals compares contents, so any zero-length array, not just the shared
      // EMPTY_BYTES, counts as absent.
      if(!Arrays.equals(bytes15, empty)) {
         byte[] value = this.bytes15;
         // Layout is tag, varint length, then payload: 3 bytes in field 15 cost 1 + 1 + 3 = 5, and
         // in field 16, whose tag needs two bytes, 6.
         int tagSize = CodedOutputByteBufferNano.computeTagSize(15);
         size = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(value.length), value.length, tagSize, size);
      }

      if(!Arrays.equals(this.bytes16, empty)) {
         byte[] value = this.bytes16;
         int tagSize = CodedOutputByteBufferNano.computeTagSize(16);
         size = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(value.length), value.length, tagSize, size);
      }

      if(this.flag17) {
         size = SizeSum.addBooleanSize(17, size);
      }

      long longValue = this.longValue;
      // Any nonzero long counts, negatives included; -1 in field 18 costs 2 tag bytes plus 10
      // varint bytes.
      if(longValue != 0L) {
         size += CodedOutputByteBufferNano.computeInt64Size(18, longValue);
      }

      if(!Arrays.equals(this.bytes19, empty)) {
         byte[] value = this.bytes19;
         int tagSize = CodedOutputByteBufferNano.computeTagSize(19);
         size = SizeSum.of(CodedOutputByteBufferNano.computeRawVarint32Size(value.length), value.length, tagSize, size);
      }

      Metadata metadata = this.metadata;
      if(metadata != null) {
         // A present sub-message is sized with its tag, a length prefix and its own size even when
         // it has no fields set, so an empty Metadata here still costs 2 + 1 = 3 bytes.
         size += CodedOutputByteBufferNano.computeMessageSize(20, metadata);
      }

      LocationEntry locationEntry = this.locationEntry;
      if(locationEntry != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(21, locationEntry);
      }

      AliasEntry aliasEntry = this.aliasEntry;
      if(aliasEntry != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(22, aliasEntry);
      }

      if(this.flag23) {
         size = SizeSum.addBooleanSize(23, size);
      }

      if(this.flag24) {
         size = SizeSum.addBooleanSize(24, size);
      }

      int category = this.category;
      if(category != 0) {
         // Enums are sized as varints of their number; category 11 in field 25 costs 2 tag bytes
         // plus 1.
         size += CodedOutputByteBufferNano.computeEnumSize(25, category);
      }

      if(this.flag26) {
         size = SizeSum.addBooleanSize(26, size);
      }

      return size;
   }

   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         // Each tag packs field number and wire type as number * 8 + type, so 8 is field 1 varint,
         // 26 field 3 length-delimited, 130 field 16 bytes and 208 field 26 varint.
         int tag = input.readTag();
         byte[] payload16;
         GroupEntry newGroup;
         LocationEntry newLocation;
         AliasEntry newAlias;
         Metadata newMetadata;
         byte[] payload19;
         switch(tag) {
         // Tag 0 means the input is exhausted, ending the merge with whatever fields were read.
         case 0:
            return this;
         case 8:
            this.intValue = input.readInt32();
            break;
         case 16: {
            // Values outside the known enum set are ignored.
            int value = input.readInt32();
            // 3 is not in the list, so an incoming 3 leaves mode as it was.
            if(value == 0 || value == 1 || value == 2 || value == 4 || value == 5) {
               this.mode = value;
            }
            break;
         }
         case 26:
            // An existing sub-message is reused, so repeated occurrences of field 3 merge into one
            // object instead of replacing it.
            if(this.itemEntry == null) {
               this.itemEntry = new ProtoRecord();
            }

            input.readMessage(this.itemEntry);
            break;
         case 48:
            this.flag6 = input.readBool();
            break;
         case 56:
            this.flag7 = input.readBool();
            break;
         case 80:
            this.flag10 = input.readBool();
            break;
         case 88: {
            int value = input.readInt32();
            switch(value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
               // Falls through to default, which only breaks; values 7 and up, or negatives, keep
               // the previous state.
               this.state = value;
            default:
               break;
            }
            break;
         }
         case 98:
            if(this.bytesPayload == null) {
               this.bytesPayload = new BytesPayload();
            }

            input.readMessage(this.bytesPayload);
            break;
         case 106:
            GroupEntry group = this.groupEntry;
            if(group == null) {
               newGroup = new GroupEntry();
               this.groupEntry = newGroup;
               group = newGroup;
            }

            input.readMessage(group);
            break;
         case 112:
            this.flag14 = input.readBool();
            break;
         case 122:
            // Bytes fields are replaced wholesale by the latest occurrence, unlike sub-messages.
            this.bytes15 = input.readBytes();
            break;
         case 130:
            payload16 = input.readBytes();
            this.bytes16 = payload16;
            break;
         case 136:
            this.flag17 = input.readBool();
            break;
         case 144:
            this.longValue = input.readInt64();
            break;
         case 154:
            payload19 = input.readBytes();
            this.bytes19 = payload19;
            break;
         case 162:
            if(this.metadata == null) {
               // A new Metadata has its flag and label set to defaults before the payload is read
               // into it.
               newMetadata = new Metadata(0);
               newMetadata.flag = false;
               newMetadata.label = "";
               this.metadata = newMetadata;
            }

            input.readMessage(this.metadata);
            break;
         case 170:
            if(this.locationEntry == null) {
               newLocation = new LocationEntry();
               newLocation.value = 0L;
               this.locationEntry = newLocation;
            }

            input.readMessage(this.locationEntry);
            break;
         case 178:
            if(this.aliasEntry == null) {
               newAlias = new AliasEntry();
               newAlias.name = "";
               // The shared zero-length AliasItem array is made lazily; the second null check,
               // inside InternalNano.LAZY_INIT_LOCK, stops a thread that waited on the lock from
               // creating another array.
               if(AliasItem.items == null) {
                  Object lock = InternalNano.LAZY_INIT_LOCK;
                  synchronized(lock) {
                     if(AliasItem.items == null) {
                        AliasItem[] emptyItems = new AliasItem[0];
                        AliasItem.items = emptyItems;
                     }
                  }
               }

               // Each new AliasEntry starts with that shared empty array as its items.
               newAlias.items = AliasItem.items;
               this.aliasEntry = newAlias;
            }

            input.readMessage(this.aliasEntry);
            break;
         case 184:
            this.flag23 = input.readBool();
            break;
         case 192:
            this.flag24 = input.readBool();
            break;
         case 200: {
            int value = input.readInt32();
            switch(value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
               // Accepts 0 to 11; any other number read for field 25 is dropped and category stays
               // unchanged.
               this.category = value;
            default:
               break;
            }
            break;
         }
         case 208:
            this.flag26 = input.readBool();
            break;
         default:
            // Unknown fields are skipped; skipField returns false on an end-group tag, which also
            // ends this message.
            if(!input.skipField(tag)) {
               return this;
            }
         }
      }
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes fields in ascending number order under the same non-default tests
      // computeSerializedSize uses.
      int number = this.intValue;
      if(number != 0) {
         output.writeInt32(1, number);
      }

      number = this.mode;
      if(number != 0) {
         // Enums go out as their plain number; mergeFrom reads them back as int32 and keeps only
         // the known values.
         output.writeEnum(2, number);
      }

      ProtoRecord itemEntry = this.itemEntry;
      if(itemEntry != null) {
         // A non-null sub-message is written even if all its own fields are defaults, so null, not
         // emptiness, decides whether field 3 appears.
         output.writeMessage(3, itemEntry);
      }

      boolean flag = this.flag6;
      if(flag) {
         output.writeBool(6, flag);
      }

      flag = this.flag7;
      if(flag) {
         output.writeBool(7, flag);
      }

      flag = this.flag10;
      if(flag) {
         output.writeBool(10, flag);
      }

      number = this.state;
      if(number != 0) {
         output.writeEnum(11, number);
      }

      BytesPayload bytesPayload = this.bytesPayload;
      if(bytesPayload != null) {
         output.writeMessage(12, bytesPayload);
      }

      GroupEntry groupEntry = this.groupEntry;
      if(groupEntry != null) {
         output.writeMessage(13, groupEntry);
      }

      flag = this.flag14;
      if(flag) {
         output.writeBool(14, flag);
      }

      byte[] bytes15 = this.bytes15;
      byte[] empty = WireFormatNano.EMPTY_BYTES;
      // Same content test as sizing: a zero-length array that is not EMPTY_BYTES is still omitted.
      if(!Arrays.equals(bytes15, empty)) {
         output.writeBytes(15, this.bytes15);
      }

      if(!Arrays.equals(this.bytes16, empty)) {
         output.writeBytes(16, this.bytes16);
      }

      flag = this.flag17;
      if(flag) {
         output.writeBool(17, flag);
      }

      long longValue = this.longValue;
      if(longValue != 0L) {
         // Written as a plain varint int64, matching readInt64 in mergeFrom and computeInt64Size
         // above.
         output.writeInt64(18, longValue);
      }

      if(!Arrays.equals(this.bytes19, empty)) {
         output.writeBytes(19, this.bytes19);
      }

      Metadata metadata = this.metadata;
      if(metadata != null) {
         output.writeMessage(20, metadata);
      }

      LocationEntry locationEntry = this.locationEntry;
      if(locationEntry != null) {
         output.writeMessage(21, locationEntry);
      }

      AliasEntry aliasEntry = this.aliasEntry;
      if(aliasEntry != null) {
         output.writeMessage(22, aliasEntry);
      }

      // Booleans are written only when true, so a false value and an absent field decode the same.
      boolean tailFlag = this.flag23;
      if(tailFlag) {
         output.writeBool(23, tailFlag);
      }

      tailFlag = this.flag24;
      if(tailFlag) {
         output.writeBool(24, tailFlag);
      }

      number = this.category;
      if(number != 0) {
         // A category outside 0 to 11 set directly on the field is written as is, though mergeFrom
         // drops such a value when reading it.
         output.writeEnum(25, number);
      }

      tailFlag = this.flag26;
      if(tailFlag) {
         output.writeBool(26, tailFlag);
      }

   }
}
