/*
 * Copies selected per-frame timings from a window's FrameMetrics into the owning
 * FrameMetricsCollector. Each bit of the owner's trackingFlags enables one slot: the bit with
 * value 2^k guards metrics[k], and recordDuration receives that slot plus one metric read by id.
 * For example, a flag value of 5 (bits 1 and 4) records into slots 0 and 2 only.
 */
package unnamed;

import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {

    public final FrameMetricsCollector owner;

    public FrameMetricsListener(FrameMetricsCollector ownerFrameMetricsCollector) {
        this.owner = ownerFrameMetricsCollector;
    }

    @Override
    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int i) {
        FrameMetricsCollector hg = owner;
        // Flags are read from the owner on every callback, so a change to trackingFlags applies
        // from the next frame.
        if ((hg.trackingFlags & 1) != 0) {
            FrameMetricsCollector.recordDuration(hg.metrics[0], frameMetrics.getMetric(8));
        }
        FrameMetricsCollector hg2 = owner;
        if ((hg2.trackingFlags & 2) != 0) {
            FrameMetricsCollector.recordDuration(hg2.metrics[1], frameMetrics.getMetric(1));
        }
        FrameMetricsCollector hg3 = owner;
        if ((hg3.trackingFlags & 4) != 0) {
            FrameMetricsCollector.recordDuration(hg3.metrics[2], frameMetrics.getMetric(3));
        }
        FrameMetricsCollector hg4 = owner;
        if ((hg4.trackingFlags & 8) != 0) {
            FrameMetricsCollector.recordDuration(hg4.metrics[3], frameMetrics.getMetric(4));
        }
        FrameMetricsCollector hg5 = owner;
        if ((hg5.trackingFlags & 16) != 0) {
            FrameMetricsCollector.recordDuration(hg5.metrics[4], frameMetrics.getMetric(5));
        }
        FrameMetricsCollector hg6 = owner;
        // The 64 check runs before the 32 check; each writes a different slot, so the order does
        // not change the result.
        if ((hg6.trackingFlags & 64) != 0) {
            FrameMetricsCollector.recordDuration(hg6.metrics[6], frameMetrics.getMetric(7));
        }
        FrameMetricsCollector hg7 = owner;
        if ((hg7.trackingFlags & 32) != 0) {
            FrameMetricsCollector.recordDuration(hg7.metrics[5], frameMetrics.getMetric(6));
        }
        FrameMetricsCollector hg8 = owner;
        if ((hg8.trackingFlags & 128) != 0) {
            FrameMetricsCollector.recordDuration(hg8.metrics[7], frameMetrics.getMetric(0));
        }
        FrameMetricsCollector hg9 = owner;
        if ((hg9.trackingFlags & 256) != 0) {
            FrameMetricsCollector.recordDuration(hg9.metrics[8], frameMetrics.getMetric(2));
        }
    }
}
