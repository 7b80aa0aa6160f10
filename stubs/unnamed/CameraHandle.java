// Stand-in for a CameraX camera (CameraInternal), on a device whose cameras are those in `attached`
// (none unless a test or the start attaches one): a lens facing (1 back, 0 front), output sizes, and
// the frames it is given, which go to the image analysis bound to it.
package unnamed;

import android.util.Size;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraHandle {
    public static final List<CameraHandle> attached = new CopyOnWriteArrayList<>();

    public final int lensFacing;
    public final List<Size> outputSizes;
    public ScannerAnalysis analysis;
    public Size analysisSize;

    public CameraHandle(int lensFacing, Size... outputSizes) {
        this.lensFacing = lensFacing;
        this.outputSizes = Arrays.asList(outputSizes);
    }

    public boolean hasTransform() {
        return true;
    }

    public void deliver(CameraFrame frame) {
        ScannerAnalysis bound = analysis;
        if (bound == null) {
            frame.close();
        } else {
            bound.processor.offer(frame);
        }
    }

    // The analysis gets the largest size when its resolution strategy has no bound size (highest
    // available), otherwise the size nearest the bound, 640x480 by default.
    void bind(ScannerAnalysis useCase) {
        ProviderPair selector = (ProviderPair) ((ImageAnalysisBuilder) useCase.currentConfig).options.values.get(ExtensionKeys.OPTION_RESOLUTION_SELECTOR);
        Size bound = selector != null ? selector.resolutionStrategy.boundSize : SizeHelper.VGA_SIZE;
        Comparator<Size> order = bound == null
                ? Comparator.comparingInt(size -> -size.getWidth() * size.getHeight())
                : Comparator.comparingInt(size -> Math.abs(size.getWidth() * size.getHeight() - bound.getWidth() * bound.getHeight()));
        analysisSize = outputSizes.stream().min(order).orElse(null);
        analysis = useCase;
    }
}
