/*
 * Implements a protobuf-nano message with eighteen fields: two filtered enum-like ints, a uint32,
 * repeated bytes, strings, bools and uint32s, and several repeated and single nested messages.
 * parseFrom creates an empty instance and feeds a byte array through mergeFrom. mergeFrom
 * dispatches on each wire tag, appends repeated values after existing ones, and merges single
 * messages into any instance already present. computeSerializedSize and writeTo walk the fields in
 * the same field-number order and skip the same values (zero scalars, null messages, null
 * elements), so the computed size matches the bytes actually written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;




public final class ExtendedMessage extends MessageNano {
   /**
    * Field 1, an int32. mergeFrom accepts only values from its fixed list, and a value of 0 is
    * never serialized.
    */
   public int kind;
   /**
    * Field 2, sized and written as uint32 and read back with readInt32. A value of 0 is never
    * serialized.
    */
   public int version;
   /**
    * Fields 3 to 6 hold repeated primitives. Size, write and merge dereference these four arrays
    * without a null check, unlike the message arrays below, so they must stay non-null; the
    * constructor starts them as shared empty arrays.
    */
   public byte[][] blobs;
   public String[] names;
   public boolean[] flags;
   public int[] ids;
   /**
    * Fields 7, 8, 9, 11, 12 and 15 hold repeated messages. A null array or a null element is
    * tolerated and simply not serialized.
    */
   public ProtoRecord[] items;
   public ProtoSettings[] slots;
   public GroupEntry[] groups;
   /**
    * Single nested messages (fields 10, 13, 16, 17 and 18) are omitted when null and are created
    * on their first occurrence while merging.
    */
   public HeaderEntry header;
   public ConfigMessage[] params;
   public FieldEntry[] fields;
   public ConfigData extra;
   /**
    * Field 14, an int32 filtered against its own list of accepted values, like kind.
    */
   public int mode;
   public OptionEntry[] options;
   public DetailInfo details;
   public ErrorDetail layout;
   public MetaInfo meta;

   /**
    * Starts each field at its proto default: zero scalars, empty arrays and null messages. A
    * cachedSize of -1 tells MessageNano that the size has not been computed yet.
    */
   public ExtendedMessage() {
      this.kind = 0;
      this.version = 0;
      this.blobs = WireFormatNano.EMPTY_BYTES_ARRAY;
      this.names = WireFormatNano.EMPTY_STRING_ARRAY;
      this.flags = WireFormatNano.EMPTY_BOOLEAN_ARRAY;
      this.ids = WireFormatNano.EMPTY_INT_ARRAY;
      this.items = ProtoRecord.emptyArray();
      // Lazily creates the shared empty array under the common lock.
      if (ProtoSettings.emptyArrayCache == null) {
         Object lock = InternalNano.LAZY_INIT_LOCK;
         synchronized (lock) {
            // The test is repeated inside the lock so that two threads that both passed the outer
            // test still create only one shared array.
            if (ProtoSettings.emptyArrayCache == null) {
               ProtoSettings.emptyArrayCache = new ProtoSettings[0];
            }
         }
      }
      this.slots = ProtoSettings.emptyArrayCache;
      this.groups = GroupEntry.emptyArray();
      this.header = null;
      this.params = ConfigMessage.emptyArray();
      this.fields = FieldEntry.emptyArray();
      this.extra = null;
      this.mode = 0;
      this.options = OptionEntry.emptyArray();
      this.details = null;
      this.layout = null;
      this.meta = null;
      this.cachedSize = -1;
   }

   /**
    * Parses the whole array as one message. The reader is bounded to array.length, so mergeFrom
    * stops at tag 0 when the bytes run out.
    */
   public static ExtendedMessage parseFrom(byte[] array) throws InvalidProtocolBufferNanoException {
      ExtendedMessage message = new ExtendedMessage();
      int length = array.length;
      try {
         CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(array, 0, length);
         message.mergeFrom(input);
         // mergeFrom also returns on an end-group tag. This check rejects that case with
         // InvalidProtocolBufferNanoException, because a top-level message must end exactly at the
         // end of the array.
         input.checkLastTagWas(0);
         return message;
      } catch (InvalidProtocolBufferNanoException e) {
         throw e;
      } catch (IOException e) {
         throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
      }
   }

   @Override
   public final int computeSerializedSize() {
      int kind = this.kind;
      int size;
      // Zero scalars are not written, so they add nothing to the size.
      if (kind != 0) {
         size = CodedOutputByteBufferNano.computeInt32Size(1, kind);
      } else {
         size = 0;
      }

      int version = this.version;
      if (version != 0) {
         size += CodedOutputByteBufferNano.computeUInt32Size(2, version);
      }

      // Each non-null blob costs a length varint, its bytes, and one tag byte, since field 3's tag
      // (26) fits in one byte. For example, blobs of 2 and 200 bytes give (1+2)+(2+200)+2 = 207.
      if (this.blobs.length > 0) {
         int dataSize = 0;
         int count = 0;
         for(int index = 0; index < this.blobs.length; ++index) {
            byte[] blob = this.blobs[index];
            if (blob != null) {
               ++count;
               dataSize += CodedOutputByteBufferNano.computeRawVarint32Size(blob.length) + blob.length;
            }
         }

         size = size + dataSize + count;
      }

      // Strings follow the same scheme: computeStringSizeNoTag covers the UTF-8 length prefix and
      // bytes, and count adds one tag byte per non-null string.
      if (this.names.length > 0) {
         int dataSize = 0;
         int count = 0;
         for(int index = 0; index < this.names.length; ++index) {
            String name = this.names[index];
            if (name != null) {
               ++count;
               dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(name);
            }
         }

         size = size + dataSize + count;
      }

      boolean[] flags = this.flags;
      if (flags.length > 0) {
         // Flags are written unpacked: each bool takes one tag byte and one value byte, so 3 flags
         // add 6.
         size = size + flags.length + flags.length;
      }

      // ids cannot hold null, so every entry adds its varint size plus one tag byte. A negative id
      // takes 5 bytes as a raw varint, which matches what writeUInt32 emits.
      if (this.ids.length > 0) {
         int dataSize = 0;
         for(int index = 0; index < this.ids.length; ++index) {
            dataSize += CodedOutputByteBufferNano.computeRawVarint32Size(this.ids[index]);
         }

         size = size + dataSize + this.ids.length;
      }

      ProtoRecord[] items = this.items;
      // computeMessageSize includes the tag, the length prefix and the nested message's own size.
      // Null elements are skipped here exactly as in writeTo.
      if (items != null && items.length > 0) {
         for(int index = 0; index < this.items.length; ++index) {
            ProtoRecord item = this.items[index];
            if (item != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(7, item);
            }
         }
      }

      ProtoSettings[] slots = this.slots;
      if (slots != null && slots.length > 0) {
         for(int index = 0; index < this.slots.length; ++index) {
            ProtoSettings slot = this.slots[index];
            if (slot != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(8, slot);
            }
         }
      }

      GroupEntry[] groups = this.groups;
      if (groups != null && groups.length > 0) {
         for(int index = 0; index < this.groups.length; ++index) {
            GroupEntry group = this.groups[index];
            if (group != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(9, group);
            }
         }
      }

      HeaderEntry header = this.header;
      // A single message adds its size only when present. The same null test guards it in writeTo.
      if (header != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(10, header);
      }

      ConfigMessage[] params = this.params;
      if (params != null && params.length > 0) {
         for(int index = 0; index < this.params.length; ++index) {
            ConfigMessage param = this.params[index];
            if (param != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(11, param);
            }
         }
      }

      FieldEntry[] fields = this.fields;
      if (fields != null && fields.length > 0) {
         for(int index = 0; index < this.fields.length; ++index) {
            FieldEntry field = this.fields[index];
            if (field != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(12, field);
            }
         }
      }

      ConfigData extra = this.extra;
      if (extra != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(13, extra);
      }

      int mode = this.mode;
      // Field 14 is counted between fields 13 and 15 to keep field-number order, which writeTo
      // also follows.
      if (mode != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(14, mode);
      }

      OptionEntry[] options = this.options;
      if (options != null && options.length > 0) {
         for(int index = 0; index < this.options.length; ++index) {
            OptionEntry option = this.options[index];
            if (option != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(15, option);
            }
         }
      }

      DetailInfo details = this.details;
      if (details != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(16, details);
      }

      ErrorDetail layout = this.layout;
      if (layout != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(17, layout);
      }

      MetaInfo meta = this.meta;
      // Field 18 is the last one, so its size is added straight into the return value.
      return meta != null ? size + CodedOutputByteBufferNano.computeMessageSize(18, meta) : size;
   }

   @Override
   public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         // Field 1 arrives as a varint (wire type 0).
         case 8: {
            int value = input.readInt32();
            // Unknown values are ignored.
            switch(value) {
            case 0:
            case 1:
            case 110:
            case 111:
            case 200:
            case 201:
            case 700:
            case 701:
            case 720:
            case 721:
            case 900:
            case 901:
            case 990:
            case 991:
            case 5:
            case 40:
            case 60:
            case 100:
            case 300:
            case 666:
            case 910:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 800:
            case 801:
            case 802:
            case 803:
            case 804:
            case 805:
            case 806:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 600:
            case 601:
            case 602:
            case 603:
            case 604:
            case 710:
            case 711:
            case 712:
               // Listed values fall through to the default's break. A value outside the list, such
               // as 2, is read and dropped, so kind keeps whatever it held before.
               this.kind = value;
            default:
               break;
            }
            break;
         }
         case 16:
            // Field 2 takes any value without filtering.
            this.version = input.readInt32();
            break;
         case 26: {
            // getRepeatedFieldArrayLength looks ahead, counts the consecutive records that carry
            // this same tag (starting with the one just read), and rewinds. The new values are
            // then appended after the existing ones.
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            byte[][] blobs = this.blobs;
            int index = blobs.length;
            int total = count + index;
            byte[][] newBlobs = new byte[total][];
            if (index != 0) {
               System.arraycopy(blobs, 0, newBlobs, 0, index);
            }

            // Each element but the last is followed by readTag to consume the next tag 26. The
            // last one is not, so the outer loop's readTag sees the tag after the run. With 2
            // existing blobs and 3 on the wire, total is 5: indices 2 and 3 are read here and
            // index 4 just below.
            while(index < total - 1) {
               newBlobs[index] = input.readBytes();
               input.readTag();
               ++index;
            }

            newBlobs[index] = input.readBytes();
            this.blobs = newBlobs;
            break;
         }
         // Field 4 holds repeated strings, appended in the same way as blobs.
         case 34: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            String[] names = this.names;
            int index = names.length;
            int total = count + index;
            String[] newNames = new String[total];
            if (index != 0) {
               System.arraycopy(names, 0, newNames, 0, index);
            }

            while(index < total - 1) {
               newNames[index] = input.readString();
               input.readTag();
               ++index;
            }

            newNames[index] = input.readString();
            this.names = newNames;
            break;
         }
         // Field 5 in unpacked form, with one tag 40 before each bool.
         case 40: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
            boolean[] flags = this.flags;
            int index = flags.length;
            int total = count + index;
            boolean[] newFlags = new boolean[total];
            if (index != 0) {
               System.arraycopy(flags, 0, newFlags, 0, index);
            }

            while(index < total - 1) {
               newFlags[index] = input.readBool();
               input.readTag();
               ++index;
            }

            newFlags[index] = input.readBool();
            this.flags = newFlags;
            break;
         }
         // Field 5 in packed form (wire type 2): a length prefix followed by the raw bool varints.
         case 42: {
            // Packed form: count the values first, then read them.
            int oldLimit = input.pushLimit(input.readInt32());
            int start = input.getPosition();
            int count = 0;
            // The limit set by pushLimit ends this counting loop at the end of the payload.
            // Rewinding to start then lets the same bytes be read again into an array of the right
            // size.
            while(input.getBytesUntilLimit() > 0) {
               input.readBool();
               ++count;
            }

            input.rewindToPosition(start);
            boolean[] flags = this.flags;
            int index = flags.length;
            int total = count + index;
            boolean[] newFlags = new boolean[total];
            if (index != 0) {
               System.arraycopy(flags, 0, newFlags, 0, index);
            }

            while(index < total) {
               newFlags[index] = input.readBool();
               ++index;
            }

            this.flags = newFlags;
            // popLimit restores the enclosing limit so that parsing continues after the packed
            // payload.
            input.popLimit(oldLimit);
            break;
         }
         // Field 6 in unpacked form, with one tag 48 before each id, appended like blobs.
         case 48: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
            int[] ids = this.ids;
            int index = ids.length;
            int total = count + index;
            int[] newIds = new int[total];
            if (index != 0) {
               System.arraycopy(ids, 0, newIds, 0, index);
            }

            while(index < total - 1) {
               newIds[index] = input.readInt32();
               input.readTag();
               ++index;
            }

            newIds[index] = input.readInt32();
            this.ids = newIds;
            break;
         }
         // Field 6 in packed form, handled like packed field 5: count within the limit, rewind,
         // then read.
         case 50: {
            // Packed form: count the values first, then read them.
            int oldLimit = input.pushLimit(input.readInt32());
            int start = input.getPosition();
            int count = 0;
            while(input.getBytesUntilLimit() > 0) {
               input.readInt32();
               ++count;
            }

            input.rewindToPosition(start);
            int[] ids = this.ids;
            int index = ids.length;
            int total = count + index;
            int[] newIds = new int[total];
            if (index != 0) {
               System.arraycopy(ids, 0, newIds, 0, index);
            }

            while(index < total) {
               newIds[index] = input.readInt32();
               ++index;
            }

            this.ids = newIds;
            input.popLimit(oldLimit);
            break;
         }
         // Field 7: each element gets a fresh ProtoRecord that readMessage fills from its
         // length-delimited bytes. A null existing array is treated as empty rather than copied.
         case 58: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            ProtoRecord[] items = this.items;
            int index;
            if (items == null) {
               index = 0;
            } else {
               index = items.length;
            }

            int total = count + index;
            ProtoRecord[] newItems = new ProtoRecord[total];
            if (index != 0) {
               System.arraycopy(items, 0, newItems, 0, index);
            }

            while(index < total - 1) {
               newItems[index] = new ProtoRecord();
               input.readMessage(newItems[index]);
               input.readTag();
               ++index;
            }

            newItems[index] = new ProtoRecord();
            input.readMessage(newItems[index]);
            this.items = newItems;
            break;
         }
         // Field 8 follows the same append pattern, using ProtoSettings.
         case 66: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            ProtoSettings[] slots = this.slots;
            int index;
            if (slots == null) {
               index = 0;
            } else {
               index = slots.length;
            }

            int total = count + index;
            ProtoSettings[] newSlots = new ProtoSettings[total];
            if (index != 0) {
               System.arraycopy(slots, 0, newSlots, 0, index);
            }

            while(index < total - 1) {
               newSlots[index] = new ProtoSettings();
               input.readMessage(newSlots[index]);
               input.readTag();
               ++index;
            }

            newSlots[index] = new ProtoSettings();
            input.readMessage(newSlots[index]);
            this.slots = newSlots;
            break;
         }
         // Field 9 follows the same append pattern, using GroupEntry.
         case 74: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            GroupEntry[] groups = this.groups;
            int index;
            if (groups == null) {
               index = 0;
            } else {
               index = groups.length;
            }

            int total = count + index;
            GroupEntry[] newGroups = new GroupEntry[total];
            if (index != 0) {
               System.arraycopy(groups, 0, newGroups, 0, index);
            }

            while(index < total - 1) {
               newGroups[index] = new GroupEntry();
               input.readMessage(newGroups[index]);
               input.readTag();
               ++index;
            }

            newGroups[index] = new GroupEntry();
            input.readMessage(newGroups[index]);
            this.groups = newGroups;
            break;
         }
         case 82:
            // Field 10 is a single message. Its first occurrence creates it with every field at
            // its default, and later occurrences merge into the same instance.
            if (this.header == null) {
               HeaderEntry header = new HeaderEntry();
               header.type = 0;
               header.enabled = false;
               header.visible = false;
               header.locked = false;
               header.width = 0;
               header.height = 0;
               header.offset = 0;
               header.limit = 0;
               header.selected = false;
               header.timestamp = 0L;
               header.expired = false;
               this.header = header;
            }

            input.readMessage(this.header);
            break;
         // Field 11: elements are built with ConfigMessage(1) before readMessage fills them.
         case 90: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
            ConfigMessage[] params = this.params;
            int index;
            if (params == null) {
               index = 0;
            } else {
               index = params.length;
            }

            int total = count + index;
            ConfigMessage[] newParams = new ConfigMessage[total];
            if (index != 0) {
               System.arraycopy(params, 0, newParams, 0, index);
            }

            while(index < total - 1) {
               newParams[index] = new ConfigMessage(1);
               input.readMessage(newParams[index]);
               input.readTag();
               ++index;
            }

            newParams[index] = new ConfigMessage(1);
            input.readMessage(newParams[index]);
            this.params = newParams;
            break;
         }
         // Field 12 follows the same append pattern, using FieldEntry.
         case 98: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
            FieldEntry[] fields = this.fields;
            int index;
            if (fields == null) {
               index = 0;
            } else {
               index = fields.length;
            }

            int total = count + index;
            FieldEntry[] newFields = new FieldEntry[total];
            if (index != 0) {
               System.arraycopy(fields, 0, newFields, 0, index);
            }

            while(index < total - 1) {
               newFields[index] = new FieldEntry();
               input.readMessage(newFields[index]);
               input.readTag();
               ++index;
            }

            newFields[index] = new FieldEntry();
            input.readMessage(newFields[index]);
            this.fields = newFields;
            break;
         }
         // Field 13 merges into the existing ConfigData if one is already present.
         case 106:
            if (this.extra == null) {
               this.extra = new ConfigData();
            }

            input.readMessage(this.extra);
            break;
         // Field 14 is read as a varint and checked against its own list of accepted values.
         case 112: {
            int value = input.readInt32();
            // Unknown values are ignored.
            switch(value) {
            case 40:
            case 41:
            case 128:
            case 129:
            case 256:
            case 257:
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 64:
            case 112:
            case 288:
            case 304:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 320:
            case 321:
            case 322:
            case 32:
            case 33:
            case 34:
            case 35:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 80:
            case 81:
            case 82:
            case 272:
            case 273:
            case 274:
            case 275:
               // As with kind, an unlisted value such as 4 is dropped, and mode keeps its previous
               // value.
               this.mode = value;
            default:
               break;
            }
            break;
         }
         // Field 15 follows the same append pattern, using OptionEntry.
         case 122: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
            OptionEntry[] options = this.options;
            int index;
            if (options == null) {
               index = 0;
            } else {
               index = options.length;
            }

            int total = count + index;
            OptionEntry[] newOptions = new OptionEntry[total];
            if (index != 0) {
               System.arraycopy(options, 0, newOptions, 0, index);
            }

            while(index < total - 1) {
               newOptions[index] = new OptionEntry();
               input.readMessage(newOptions[index]);
               input.readTag();
               ++index;
            }

            newOptions[index] = new OptionEntry();
            input.readMessage(newOptions[index]);
            this.options = newOptions;
            break;
         }
         case 130:
            // Field 16: a new DetailInfo starts with zero numbers and null references before
            // merging.
            if (this.details == null) {
               DetailInfo details = new DetailInfo();
               details.code = 0;
               details.label = null;
               details.start = 0;
               details.end = 0;
               details.count = 0;
               details.title = null;
               details.payload = null;
               this.details = details;
            }

            input.readMessage(this.details);
            break;
         // Field 17 merges into the existing ErrorDetail if one is already present.
         case 138:
            if (this.layout == null) {
               this.layout = new ErrorDetail();
            }

            input.readMessage(this.layout);
            break;
         case 146:
            // Field 18: a new MetaInfo gets an empty values array before merging.
            if (this.meta == null) {
               MetaInfo meta = new MetaInfo(1);
               meta.values = WireFormatNano.EMPTY_INT_ARRAY;
               this.meta = meta;
            }

            input.readMessage(this.meta);
            break;
         // Unknown tags are skipped. skipField returns false on an end-group tag, which ends this
         // message.
         default:
            if (!input.skipField(tag)) {
               return this;
            }
            break;
         }
      }
   }

   @Override
   public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      int value = this.kind;
      if (value != 0) {
         output.writeInt32(1, value);
      }

      value = this.version;
      if (value != 0) {
         output.writeUInt32(2, value);
      }

      // Null blobs and null names are skipped, which matches the per-element count kept in
      // computeSerializedSize.
      if (this.blobs.length > 0) {
         value = 0;

         while(true) {
            byte[] blob;
            if (value >= this.blobs.length) {
               break;
            }

            blob = this.blobs[value];
            if (blob != null) {
               output.writeBytes(3, blob);
            }

            ++value;
         }
      }

      String name;
      if (this.names.length > 0) {
         for(value = 0; value < this.names.length; ++value) {
            name = this.names[value];
            if (name != null) {
               output.writeString(4, name);
            }
         }
      }

      // Flags and ids are always written one tag per element, never packed, although mergeFrom
      // accepts both forms.
      if (this.flags.length > 0) {
         for(value = 0; value < this.flags.length; ++value) {
            output.writeBool(5, this.flags[value]);
         }
      }

      if (this.ids.length > 0) {
         for(value = 0; value < this.ids.length; ++value) {
            // writeUInt32 emits the raw varint of each int, which is what computeRawVarint32Size
            // measured.
            output.writeUInt32(6, this.ids[value]);
         }
      }

      // Null message arrays and null elements are skipped; computeSerializedSize checks the same
      // things.
      if (this.items != null && this.items.length > 0) {
         for(value = 0; value < this.items.length; ++value) {
            ProtoRecord item = this.items[value];
            if (item != null) {
               output.writeMessage(7, item);
            }
         }
      }

      if (this.slots != null && this.slots.length > 0) {
         for(value = 0; value < this.slots.length; ++value) {
            ProtoSettings slot = this.slots[value];
            if (slot != null) {
               output.writeMessage(8, slot);
            }
         }
      }

      if (this.groups != null && this.groups.length > 0) {
         for(value = 0; value < this.groups.length; ++value) {
            GroupEntry group = this.groups[value];
            if (group != null) {
               output.writeMessage(9, group);
            }
         }
      }

      if (this.header != null) {
         output.writeMessage(10, this.header);
      }

      if (this.params != null && this.params.length > 0) {
         for(value = 0; value < this.params.length; ++value) {
            ConfigMessage param = this.params[value];
            if (param != null) {
               output.writeMessage(11, param);
            }
         }
      }

      if (this.fields != null && this.fields.length > 0) {
         for(value = 0; value < this.fields.length; ++value) {
            FieldEntry field = this.fields[value];
            if (field != null) {
               output.writeMessage(12, field);
            }
         }
      }

      if (this.extra != null) {
         output.writeMessage(13, this.extra);
      }

      // Field 14 is written between single field 13 and repeated field 15 to keep field-number
      // order.
      value = this.mode;
      if (value != 0) {
         output.writeInt32(14, value);
      }

      if (this.options != null && this.options.length > 0) {
         for(value = 0; value < this.options.length; ++value) {
            OptionEntry option = this.options[value];
            if (option != null) {
               output.writeMessage(15, option);
            }
         }
      }

      if (this.details != null) {
         output.writeMessage(16, this.details);
      }

      if (this.layout != null) {
         output.writeMessage(17, this.layout);
      }

      // Field 18 is written last, only when present, matching the final term of
      // computeSerializedSize.
      if (this.meta != null) {
         output.writeMessage(18, this.meta);
      }

   }
}
