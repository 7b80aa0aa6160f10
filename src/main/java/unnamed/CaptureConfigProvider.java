/*
 * Builds a read-only use-case configuration for a UseCaseKind and mode by filling one
 * MutableOptions and freezing it. It inserts a session setup and a capture setup, each with a
 * request template chosen from the kind's ordinal and the mode, plus the matching option
 * unpackers. It also adds the display's current rotation for every kind, a preview size cap for
 * PREVIEW and a streaming flag for video and stream-sharing kinds. The collection arguments of
 * both setups are copies of newly created empty collections.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CaptureConfigProvider implements HelperFactory {
    /**
     * Resolved once in the constructor and reused by every create call to read the preview size
     * and the display rotation.
     */
    public final DisplayInfoProvider cameraProvider;

    public CaptureConfigProvider(Context context) {
        this.cameraProvider = DisplayInfoProvider.getInstance(context);
    }

    @Override
    public final ReadableConfig create(final UseCaseKind captureType, final int mode) {
        // Default for the ordinal-0 case; it is replaced by 1 unless mode is 2.
        int firstTemplate = 5;
        final MutableOptions optionsBuilder = MutableOptions.create();
        final LinkedHashSet linkedHashSet = new LinkedHashSet();
        final HashSet hashSet = new HashSet();
        final MutableOptions optionsBuilder2 = MutableOptions.create();
        final ArrayList arrayList2 = new ArrayList();
        final TagMap defaultOptions = MutableTagMap.create();
        final ArrayList arrayList3 = new ArrayList();
        final ArrayList arrayList4 = new ArrayList();
        final ArrayList arrayList5 = new ArrayList();
        // Session template: ordinal 0 gives 5 when mode is 2 and 1 otherwise, ordinal 3 gives 3,
        // and any other ordinal gives 1. Example: ordinal 0 with mode 1 yields 1.
        final int ordinal = captureType.ordinal();
        int template;
        if (ordinal != 0) {
            int fallbackTemplate;
            if (ordinal != 3) {
                fallbackTemplate = 1;
            }
            else {
                fallbackTemplate = 3;
            }
            template = fallbackTemplate;
        }
        else {
            if (mode != 2) {
                firstTemplate = 1;
            }
            template = firstTemplate;
        }
        final OptionKey sessionKey = UseCaseOptions.SESSION_CONFIG;
        // static defaults are read but not used
        final Object sessionDefault = SessionSetup.DEFAULT;
        // Each collection is copied into a new ArrayList, so the setup does not hold the local
        // collections themselves.
        final ArrayList linkedHashSetCopy = new ArrayList(linkedHashSet);
        final ArrayList arrayList3Copy = new ArrayList(arrayList3);
        final ArrayList arrayList4Copy = new ArrayList(arrayList4);
        final ArrayList arrayList5Copy = new ArrayList(arrayList5);
        final Object captureDefault = CaptureSetup.DEFAULT;
        final ArrayList hashSetCopy = new ArrayList(hashSet);
        final ImmutableOptions options = ImmutableOptions.from(optionsBuilder2);
        final ArrayList arrayList2Copy = new ArrayList(arrayList2);
        final TagMap defaultTags = TagMap.DEFAULT;
        // Tags are copied entry by entry into a new ArrayMap, so the TagMap given to CaptureSetup
        // is separate from the mutable tag map's own storage.
        final ArrayMap tagCopy = new ArrayMap();
        final ArrayMap tags = defaultOptions.tags;
        for (String key : (Set<String>) tags.keySet()) {
            tagCopy.put(key, tags.get(key));
        }
        final TagMap tagMap = new TagMap(tagCopy);
        final CaptureSetup captureSetup = new CaptureSetup(hashSetCopy, options, template, arrayList2Copy, false, tagMap, null);
        optionsBuilder.insert(sessionKey, new SessionSetup(linkedHashSetCopy, arrayList3Copy, arrayList4Copy, arrayList5Copy, captureSetup, null, null, null));
        optionsBuilder.insert(UseCaseOptions.SESSION_OPTION_UNPACKER, SessionUnpacker.INSTANCE);
        final HashSet hashSet2 = new HashSet();
        final MutableOptions optionsBuilder3 = MutableOptions.create();
        final ArrayList arrayList6 = new ArrayList();
        final TagMap defaultOptions2 = MutableTagMap.create();
        // The capture template uses the same ordinal split, but for ordinal 0 any mode other than
        // 2 gives 2 instead of 1. Example: ordinal 0 with mode 1 yields session template 1 but
        // capture template 2; ordinal 3 yields 3 for both.
        final int ordinal2 = captureType.ordinal();
        int template2;
        if (ordinal2 != 0) {
            int fallbackTemplate2;
            if (ordinal2 != 3) {
                fallbackTemplate2 = 1;
            }
            else {
                fallbackTemplate2 = 3;
            }
            template2 = fallbackTemplate2;
        }
        else {
            int firstTemplate2;
            if (mode == 2) {
                firstTemplate2 = 5;
            }
            else {
                firstTemplate2 = 2;
            }
            template2 = firstTemplate2;
        }
        final OptionKey captureKey = UseCaseOptions.CAPTURE_CONFIG;
        final ArrayList hashSet2Copy = new ArrayList(hashSet2);
        final ImmutableOptions options2 = ImmutableOptions.from(optionsBuilder3);
        final ArrayList arrayList6Copy = new ArrayList(arrayList6);
        final TagMap defaultTags2 = TagMap.DEFAULT;
        final ArrayMap tagCopy2 = new ArrayMap();
        final ArrayMap tags2 = defaultOptions2.tags;
        for (String key : (Set<String>) tags2.keySet()) {
            tagCopy2.put(key, tags2.get(key));
        }
        final TagMap tagMap2 = new TagMap(tagCopy2);
        optionsBuilder.insert(captureKey, new CaptureSetup(hashSet2Copy, options2, template2, arrayList6Copy, false, tagMap2, null));
        // Only IMAGE_CAPTURE gets the image-capture unpacker; every other kind uses the generic
        // capture unpacker.
        optionsBuilder.insert(UseCaseOptions.CAPTURE_OPTION_UNPACKER, (captureType == UseCaseKind.IMAGE_CAPTURE) ? ImageCaptureUnpacker.INSTANCE : CaptureUnpacker.INSTANCE);
        final UseCaseKind previewType = UseCaseKind.PREVIEW;
        final DisplayInfoProvider cameraProvider = this.cameraProvider;
        // The preview size cap is added only for PREVIEW, while target rotation below is set for
        // every kind from the display looked up with true.
        if (captureType == previewType) {
            optionsBuilder.insert(OutputOptions.MAX_RESOLUTION, cameraProvider.getPreviewSize());
        }
        optionsBuilder.insert(OutputOptions.TARGET_ROTATION, cameraProvider.getDisplay(true).getRotation());
        if (captureType == UseCaseKind.VIDEO_CAPTURE || captureType == UseCaseKind.STREAM_SHARING) {
            optionsBuilder.insert(UseCaseOptions.STREAMING_FLAG, true);
        }
        // optionsBuilder is local to this call, so nothing else can insert into it once the result
        // is built.
        return ImmutableOptions.from(optionsBuilder);
    }
}
