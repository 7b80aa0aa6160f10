package unnamed;

import java.io.IOException;

/** Stand-in for protobuf-nano's InvalidProtocolBufferNanoException (also seen as JA). */
public class ParseException extends IOException {
    public ParseException(String message) {
        super(message);
    }
}
