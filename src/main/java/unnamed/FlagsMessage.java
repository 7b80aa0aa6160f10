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
                case 8:
                    this.primaryValues = input.readInt32s(this.primaryValues, 8);
                    break;
                case 10:
                    this.primaryValues = input.readPackedInt32s(this.primaryValues);
                    break;
                case 16:
                    this.secondaryValues = input.readInt32s(this.secondaryValues, 16);
                    break;
                case 18:
                    this.secondaryValues = input.readPackedInt32s(this.secondaryValues);
                    break;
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
