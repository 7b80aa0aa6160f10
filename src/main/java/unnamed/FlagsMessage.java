package unnamed;

/** Party of a flow step (layout-0 ConfigMessage field 4). */
public final class FlagsMessage extends RequestEncoder {
    public int[] primaryValues;
    public int[] secondaryValues;
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public boolean tertiaryFlag;

    public FlagsMessage() {
        this.primaryValues = FieldDefaults.EMPTY_VALUES;
        this.secondaryValues = FieldDefaults.EMPTY_VALUES;
        this.primaryFlag = false;
        this.secondaryFlag = false;
        this.tertiaryFlag = false;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.primaryValues != null) {
            for (int value : this.primaryValues) {
                size += ProtoOutput.computeInt32Size(1, value);
            }
        }
        if (this.secondaryValues != null) {
            for (int value : this.secondaryValues) {
                size += ProtoOutput.computeInt32Size(2, value);
            }
        }
        if (this.primaryFlag) {
            size += ProtoOutput.computeBoolSize(3, this.primaryFlag);
        }
        if (this.secondaryFlag) {
            size += ProtoOutput.computeBoolSize(4, this.secondaryFlag);
        }
        if (this.tertiaryFlag) {
            size += ProtoOutput.computeBoolSize(5, this.tertiaryFlag);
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
                case 8: {
                    int count = FieldDefaults.getRepeatedFieldSize(input, 8);
                    int index = this.primaryValues == null ? 0 : this.primaryValues.length;
                    int[] values = new int[index + count];
                    if (index != 0) {
                        System.arraycopy(this.primaryValues, 0, values, 0, index);
                    }
                    for (; index < values.length - 1; index++) {
                        values[index] = input.readInt32();
                        input.readTag();
                    }
                    values[index] = input.readInt32();
                    this.primaryValues = values;
                    break;
                }
                case 10: {
                    int oldLimit = input.pushLimit(input.readInt32());
                    int start = input.bufferPos;
                    int count = 0;
                    while (input.bytesUntilLimit() > 0) {
                        input.readInt32();
                        count++;
                    }
                    input.rewindTo(start);
                    int index = this.primaryValues == null ? 0 : this.primaryValues.length;
                    int[] values = new int[index + count];
                    if (index != 0) {
                        System.arraycopy(this.primaryValues, 0, values, 0, index);
                    }
                    for (; index < values.length; index++) {
                        values[index] = input.readInt32();
                    }
                    this.primaryValues = values;
                    input.currentLimit = oldLimit;
                    input.recomputeLimit();
                    break;
                }
                case 16: {
                    int count = FieldDefaults.getRepeatedFieldSize(input, 16);
                    int index = this.secondaryValues == null ? 0 : this.secondaryValues.length;
                    int[] values = new int[index + count];
                    if (index != 0) {
                        System.arraycopy(this.secondaryValues, 0, values, 0, index);
                    }
                    for (; index < values.length - 1; index++) {
                        values[index] = input.readInt32();
                        input.readTag();
                    }
                    values[index] = input.readInt32();
                    this.secondaryValues = values;
                    break;
                }
                case 18: {
                    int oldLimit = input.pushLimit(input.readInt32());
                    int start = input.bufferPos;
                    int count = 0;
                    while (input.bytesUntilLimit() > 0) {
                        input.readInt32();
                        count++;
                    }
                    input.rewindTo(start);
                    int index = this.secondaryValues == null ? 0 : this.secondaryValues.length;
                    int[] values = new int[index + count];
                    if (index != 0) {
                        System.arraycopy(this.secondaryValues, 0, values, 0, index);
                    }
                    for (; index < values.length; index++) {
                        values[index] = input.readInt32();
                    }
                    this.secondaryValues = values;
                    input.currentLimit = oldLimit;
                    input.recomputeLimit();
                    break;
                }
                case 24:
                    this.primaryFlag = input.readBool();
                    break;
                case 32:
                    this.secondaryFlag = input.readBool();
                    break;
                case 40:
                    this.tertiaryFlag = input.readBool();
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
    public void writeTo(ProtoOutput output) throws WriteException {
        if (this.primaryValues != null) {
            for (int value : this.primaryValues) {
                output.writeInt32(1, value);
            }
        }
        if (this.secondaryValues != null) {
            for (int value : this.secondaryValues) {
                output.writeInt32(2, value);
            }
        }
        if (this.primaryFlag) {
            output.writeBool(3, this.primaryFlag);
        }
        if (this.secondaryFlag) {
            output.writeBool(4, this.secondaryFlag);
        }
        if (this.tertiaryFlag) {
            output.writeBool(5, this.tertiaryFlag);
        }
    }
}
