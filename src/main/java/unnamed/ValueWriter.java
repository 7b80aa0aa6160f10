/*
 * Writes one value into an EncoderContext: type 0 casts it to String and calls addString, and any
 * other type casts it to Boolean and calls addBoolean, so a value of the wrong class fails with
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class ValueWriter implements ValueEncoder {
    public final int type;

    public ValueWriter(int intValue) {
        this.type = intValue;
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                ((EncoderContext) obj2).addString(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ((EncoderContext) obj2).addBoolean(bool);
                return;
        }
    }
}
