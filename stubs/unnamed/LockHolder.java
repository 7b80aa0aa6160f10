package unnamed;

/** Stand-in for protobuf-nano's InternalNano.LAZY_INIT_LOCK (also seen as ProtoInternal). */
public final class LockHolder {
    public static final Object LOCK = new Object();
}
