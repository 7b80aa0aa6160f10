/*
 * Holds the option key for a stream use case and tables of which capture types each use case may
 * serve, filled only on API 33 and up. withStreamUseCase writes the value into options.
 * isSupportedCombination checks a capture type, or a shared group of types, against the tables,
 * and supportsStreamUseCase checks the capture settings. Below API 33 the tables stay empty and
 * isSupportedCombination always returns false.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class StreamUseCaseCompat {
    public static final OptionKey STREAM_USE_CASE_OPTION;
    public static final HashMap SUPPORTED_STREAM_SETS;
    public static final HashMap STREAM_SHARING_SETS;

    static {
        // Long.TYPE is the primitive long class, so the option holds a long value.
        Class cls = Long.TYPE;
        STREAM_USE_CASE_OPTION = new OptionKey("camera2.streamSpec.streamUseCase", cls, null);
        SUPPORTED_STREAM_SETS = new HashMap();
        STREAM_SHARING_SETS = new HashMap();
        if (Build.VERSION.SDK_INT >= 33) {
            HashSet hashSet = new HashSet();
            hashSet.add(CaptureType.PREVIEW);
            hashSet.add(CaptureType.METERING_REPEATING);
            HashMap hashMap = SUPPORTED_STREAM_SETS;
            // Keys are boxed as Long (4L, not 4) to match the Long.valueOf lookups; an Integer key
            // would never match.
            hashMap.put(4L, hashSet);
            HashSet hashSet2 = new HashSet();
            hashSet2.add(CaptureType.PREVIEW);
            hashSet2.add(CaptureType.METERING_REPEATING);
            hashSet2.add(CaptureType.IMAGE_ANALYSIS);
            hashMap.put(1L, hashSet2);
            HashSet hashSet3 = new HashSet();
            hashSet3.add(CaptureType.IMAGE_CAPTURE);
            hashMap.put(2L, hashSet3);
            HashSet hashSet4 = new HashSet();
            hashSet4.add(CaptureType.VIDEO_CAPTURE);
            hashMap.put(3L, hashSet4);
            HashSet hashSet5 = new HashSet();
            hashSet5.add(CaptureType.PREVIEW);
            hashSet5.add(CaptureType.IMAGE_CAPTURE);
            hashSet5.add(CaptureType.VIDEO_CAPTURE);
            // Sharing sets list every capture type that a shared stream must carry for that use
            // case.
            HashMap hashMap2 = STREAM_SHARING_SETS;
            hashMap2.put(4L, hashSet5);
            HashSet hashSet6 = new HashSet();
            hashSet6.add(CaptureType.PREVIEW);
            hashSet6.add(CaptureType.VIDEO_CAPTURE);
            hashMap2.put(3L, hashSet6);
        }
    }

    // Returns null when the options already carry the requested stream use case.
    public static OptionsView withStreamUseCase(OptionsView options, long j) {
        // getClass throws a NullPointerException for null options before any lookup.
        options.getClass();
        OptionKey optionKey = STREAM_USE_CASE_OPTION;
        if (ViewOwner.hasOption(options, optionKey) && ((Long) ViewOwner.getOption(options, optionKey)).longValue() == j) {
            // Null means the value already matches, so no new view is built.
            return null;
        }
        // Otherwise the options are copied into a builder, the value is set and a new view is
        // returned.
        OptionsBuilder builder = OptionsBuilder.from(options);
        builder.insertOption(optionKey, Long.valueOf(j));
        return new OptionsView(9, builder);
    }

    public static boolean isSupportedCombination(CaptureType captureType, long j, List list) {
        if (Build.VERSION.SDK_INT < 33) {
            return false;
        }
        if (captureType != CaptureType.STREAM_SHARING) {
            HashMap hashMap = SUPPORTED_STREAM_SETS;
            // For a single capture type, the use case must be a key and its set must contain that
            // type: use case 1 accepts IMAGE_ANALYSIS, and use case 2 does not.
            if (!hashMap.containsKey(Long.valueOf(j)) || !((Set) hashMap.get(Long.valueOf(j))).contains(captureType)) {
                return false;
            }
            return true;
        } else if (!STREAM_SHARING_SETS.containsKey(Long.valueOf(j))) {
            return false;
        } else {
            Set set = (Set) STREAM_SHARING_SETS.get(Long.valueOf(j));
            // A shared stream must match the set in both size and membership: use case 3 accepts
            // [PREVIEW, VIDEO_CAPTURE] but rejects [PREVIEW], whose size of 1 differs from 2.
            if (list.size() != set.size()) {
                return false;
            }
            for (CaptureType type : (List<CaptureType>) list) {
                if (!set.contains(type)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean supportsStreamUseCase(ReadableConfig config, CaptureType captureType) {
        // An explicit true for ZSL_DISABLED rules the use case out; an absent value counts as
        // false.
        if (((Boolean) config.retrieveOptionOrDefault(UseCaseOptions.ZSL_DISABLED, Boolean.FALSE)).booleanValue()) {
            return false;
        }
        OptionKey optionKey = ImageCaptureOptions.CAPTURE_MODE;
        if (!config.containsOption(optionKey)) {
            return false;
        }
        int captureMode = ((Integer) config.retrieveOption(optionKey)).intValue();
        // Only capture type ordinal 0 with capture mode 2 passes; a missing mode has already
        // failed above.
        return captureType.ordinal() == 0 && captureMode == 2;
    }
}
