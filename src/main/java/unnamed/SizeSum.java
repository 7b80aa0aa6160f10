package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

/** Size additions that R8 outlined from the message classes. */
public final class SizeSum {
    public static int of(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static int addBooleanSize(int fieldNumber, int size) {
        return size + CodedOutputByteBufferNano.computeBoolSize(fieldNumber, true);
    }
}
