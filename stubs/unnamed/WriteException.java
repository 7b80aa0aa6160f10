package unnamed;

import java.io.IOException;

/** Stand-in for protobuf-nano's CodedOutputByteBufferNano.OutOfSpaceException. */
public class WriteException extends IOException {
    public WriteException(String message) {
        super(message);
    }
}
