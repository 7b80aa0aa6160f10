// Stand-in for CameraX's ImageAnalysis: hands camera frames to the analyzer on its executor, one at
// a time, keeping only the latest frame that arrives meanwhile (STRATEGY_KEEP_ONLY_LATEST).
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ScannerAnalysis extends UseCaseBase {
    public final Object analyzerLock = new Object();
    public final Processor processor = new Processor();
    public Object analyzer;

    public ScannerAnalysis(ImageAnalysisBuilder config) {
        super(config);
    }

    public static final class Processor {
        Executor executor;
        ActionCallback analyzer;
        CameraFrame current;
        CameraFrame pending;

        public synchronized void setAnalyzer(Executor executor, ActionCallback analyzer) {
            this.executor = executor;
            this.analyzer = analyzer;
        }

        synchronized void offer(CameraFrame frame) {
            if (analyzer == null) {
                frame.close();
            } else if (current == null) {
                dispatch(frame);
            } else {
                if (pending != null) {
                    pending.close();
                }
                pending = frame;
            }
        }

        void dispatch(CameraFrame frame) {
            current = frame;
            frame.onClose = () -> closed(frame);
            ActionCallback target = analyzer;
            try {
                executor.execute(() -> target.apply(frame));
            } catch (RejectedExecutionException e) {
                frame.close();
            }
        }

        synchronized void closed(CameraFrame frame) {
            if (current != frame) {
                return;
            }
            current = null;
            if (pending != null) {
                CameraFrame next = pending;
                pending = null;
                dispatch(next);
            }
        }
    }
}
