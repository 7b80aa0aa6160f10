/*
 * Config interface that declares one shared option key, typed to Executor, for storing an I/O
 * executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface IoExecutorOptions extends ReadableConfig {
    OptionKey IO_EXECUTOR_OPTION = new OptionKey("camerax.core.io.ioExecutor", Executor.class, null);
}
