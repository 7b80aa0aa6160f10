/*
 * Copies a builder's kind, count and value into final fields, casting each one to its declared
 * type.
 */
package unnamed;

public final class ParsedArgs {
    public final ArgKind kind;
    public final Integer count;
    public final ArgValue value;

    public ParsedArgs(ParsedArgsBuilder builder) {
        this.kind = (ArgKind) builder.kind;
        this.count = (Integer) builder.count;
        this.value = (ArgValue) builder.value;
    }
}
