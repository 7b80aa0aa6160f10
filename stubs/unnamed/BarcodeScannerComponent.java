// Stand-in for ML Kit's barcode-scanning component: one scanner client per set of options, and the
// executor scans run on.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class BarcodeScannerComponent {
    public final Map<BarcodeOptions, ScannerClient> clients = new HashMap<>() {
        @Override
        public ScannerClient get(Object options) {
            return computeIfAbsent((BarcodeOptions) options, ScannerClient::new);
        }
    };
    public final ExecutorSelector executorSelector = new ExecutorSelector();

    public static final class ExecutorSelector {
        final Executor executor = Executors.newSingleThreadExecutor();
        public final Supplier<Executor> executorProvider = () -> executor;
    }
}
