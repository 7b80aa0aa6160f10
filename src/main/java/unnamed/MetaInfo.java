package unnamed;

/** Meta values (ExtendedMessage field 18) or the option list of a layout-0 ConfigMessage. */
public final class MetaInfo extends RequestEncoder {
    public int[] values;
    public OptionEntry[] options;

    public MetaInfo(int kind) {
        this.values = FieldDefaults.EMPTY_VALUES;
        this.options = OptionEntry.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.values != null) {
            for (int value : this.values) {
                size += ProtoOutput.computeInt32Size(1, value);
            }
        }
        if (this.options != null) {
            for (OptionEntry element : this.options) {
                if (element != null) {
                    size += ProtoOutput.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public RequestEncoder mergeFrom(InputReader input) throws ParseException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.values = input.readInt32s(this.values, 8);
                    break;
                case 10:
                    this.values = input.readPackedInt32s(this.values);
                    break;
                case 18: {
                    int count = FieldDefaults.getRepeatedFieldSize(input, 18);
                    int index = this.options == null ? 0 : this.options.length;
                    OptionEntry[] values = new OptionEntry[index + count];
                    if (index != 0) {
                        System.arraycopy(this.options, 0, values, 0, index);
                    }
                    for (; index < values.length - 1; index++) {
                        values[index] = new OptionEntry();
                        input.readMessage(values[index]);
                        input.readTag();
                    }
                    values[index] = new OptionEntry();
                    input.readMessage(values[index]);
                    this.options = values;
                    break;
                }
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(ProtoOutput output) throws WriteException {
        if (this.values != null) {
            for (int value : this.values) {
                output.writeInt32(1, value);
            }
        }
        if (this.options != null) {
            for (OptionEntry element : this.options) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
    }
}
