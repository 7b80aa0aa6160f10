package unnamed;

/** Stand-in for protobuf-nano's WireFormatNano constants (also seen as ProtoConstants). */
public final class FieldDefaults {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[][] EMPTY_BLOBS = new byte[0][];
    public static final String[] EMPTY_NAMES = new String[0];
    public static final boolean[] EMPTY_FLAGS = new boolean[0];
    public static final int[] EMPTY_IDS = new int[0];
    public static final int[] EMPTY_VALUES = EMPTY_IDS;

    /** Number of consecutive fields with this tag from the current one on; the reader is not moved. */
    public static int getRepeatedFieldSize(InputReader input, int tag) throws ParseException {
        int count = 1;
        int start = input.bufferPos;
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindTo(start);
        return count;
    }
}
