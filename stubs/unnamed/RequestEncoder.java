package unnamed;

/**
 * Stand-in for the protobuf-nano runtime's MessageNano (also seen as ProtoMessage): the base of
 * every wire message. Subclasses override computeSerializedSize() or computeSize().
 */
public abstract class RequestEncoder {
    public int cachedSize = -1;

    public static byte[] encode(RequestEncoder msg) {
        byte[] result = new byte[msg.getSerializedSize()];
        ProtoOutput output = new ProtoOutput(result);
        try {
            msg.writeTo(output);
        } catch (WriteException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
        output.checkNoSpaceLeft();
        return result;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        this.cachedSize = size;
        return size;
    }

    public int computeSerializedSize() {
        return computeSize();
    }

    public int computeSize() {
        return 0;
    }

    public abstract RequestEncoder mergeFrom(InputReader input) throws ParseException;

    public abstract void writeTo(ProtoOutput output) throws WriteException;
}
