/*
 * Holds a schema, its encoded text and its object table, and decodes from the first chars of text
 * the flags integer that getSyntax reads.
 */
package unnamed;

public final class MessageInfo {
  public final ProtoSchema info;
  public final String text;
  public final Object[] objects;
  public final int flags;

  public MessageInfo(ProtoSchema info, String text, Object[] objects) {
    this.info = info;
    this.text = text;
    this.objects = objects;
    // The flags are packed into the leading chars, 13 bits per char at or above 0xD800.
    char c = text.charAt(0);
    if (c < 0xD800) {
      flags = c;
      return;
    }
    int result = c & 0x1FFF;
    int shift = 13;
    int idx = 1;
    while (true) {
      c = text.charAt(idx++);
      if (c >= 0xD800) {
        result |= (c & 0x1FFF) << shift;
        shift += 13;
      } else {
        break;
      }
    }
    flags = result | (c << shift);
  }

  public final ProtoSchema getInfo() {
    return info;
  }

  public final int getSyntax() {
    int value = flags;
    // Bit 1 is checked before bit 4, so flags 5 gives 1, flags 4 gives 3 and flags 0 gives 2.
    if ((value & 1) != 0) {
      return 1;
    }
    if ((value & 4) == 4) {
      return 3;
    }
    return 2;
  }

  public final String getText() {
    return text;
  }

  public final Object[] getObjects() {
    return objects;
  }
}
