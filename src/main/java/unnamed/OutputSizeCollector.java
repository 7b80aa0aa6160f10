/*
 * Bundles several unrelated helpers that share one set of untyped slots, whose meaning depends on
 * the constructor used. The notification constructor fills them for createChannel and
 * showSessionNotification. The camera constructor fills them for getSupportedOutputSizes, which
 * filters the camera's output sizes, groups them by aspect ratio and orders them through the
 * static size helpers. The plain context constructor backs hasPushService and the lazily loaded
 * version getters. Methods cast the slots to the type their role needs, so each method must be
 * called on an instance built by the matching constructor; the no-argument constructor leaves
 * every slot at its default.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.talnono.authenticator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class OutputSizeCollector {

    /**
     * Tag passed to CameraLog.warn when no sizes are found or an aspect-ratio code is not
     * recognised.
     */
    private static final String LOG_TAG = "SupportedOutputSizesCollector";

    // Shared slots: depending on the constructor these hold the notification manager,
    // the camera details or the context, plus the values that belong to that role.
    public Object target;
    /**
     * Brand color in notification mode, used for channel lights and the notification tint; lens
     * facing in camera mode.
     */
    public int primaryNumber;
    /**
     * Small-icon resource in notification mode, sensor rotation in camera mode, the push-service
     * cache in context mode, and the start offset for applyTranslation.
     */
    public int secondaryNumber;
    /**
     * Notification title, camera target ratio, cached version code string, or the View that
     * applyTranslation moves.
     */
    public Object primaryData;
    /**
     * Notification sound URI, the LegacySizeSorter in camera mode, or the cached version name.
     */
    public Object secondaryData;

    /**
     * Mode 2 prepares notification state and, on API 26 and later, registers four channels. The
     * three high-importance channels take their lights color and sound from createChannel, which
     * reads primaryNumber and secondaryData, so those are assigned before the calls. Any other
     * mode just keeps the context for the push and version helpers.
     */
    public OutputSizeCollector(Context context, int mode) {
        switch (mode) {
            case 2:
                this.target = context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                primaryData = context.getString(R.string.notification_title);
                primaryNumber = ContextCompat.getColor(context, R.color.brand_primary);
                secondaryData = Settings.System.DEFAULT_NOTIFICATION_URI;
                secondaryNumber = R.drawable.ic_notification;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createChannel("login", NotificationManager.IMPORTANCE_HIGH, "Logins");
                    createChannel("message", NotificationManager.IMPORTANCE_HIGH, "Messages");
                    createChannel("transaction", NotificationManager.IMPORTANCE_HIGH, "Transactions");
                    createChannel("session", NotificationManager.IMPORTANCE_LOW, "Sessions");
                }
                return;
            default:
                // Zero marks the check in hasPushService as not yet done.
                secondaryNumber = 0;
                this.target = context;
                return;
        }
    }

    /**
     * Returns the sender id when present. Otherwise it returns the application id, unless that id
     * starts with "1:"; then it returns the second colon-separated field, or null if that field is
     * missing or empty. Example: "1:123:android:ab" gives "123".
     */
    public static String getToken(AppInstance firebaseApp) {
        firebaseApp.ensureNotDeleted();
        AppOptions firebaseOptions = firebaseApp.options;
        String messagingSenderId = firebaseOptions.senderId;
        if (messagingSenderId != null) {
            return messagingSenderId;
        }
        firebaseApp.ensureNotDeleted();
        String applicationId = firebaseOptions.applicationId;
        if (!applicationId.startsWith("1:")) {
            return applicationId;
        }
        String[] parts = applicationId.split(":");
        if (parts.length < 2) {
            return null;
        }
        String appIdSuffix = parts[1];
        if (appIdSuffix.isEmpty()) {
            return null;
        }
        return appIdSuffix;
    }

    /**
     * Seeds the list with 4:3 and 16:9, then adds a size's exact ratio only when that ratio is not
     * already listed and no listed ratio matches the size under RatioDistanceComparator.matches.
     * Ratios added earlier in the loop count, so near-duplicates collapse to the first one seen.
     * Empty input returns just the two seeds.
     */
    public static ArrayList<Rational> collectAspectRatios(ArrayList<Size> sizeList) {
        ArrayList<Rational> list = new ArrayList<>();
        list.add(RatioDistanceComparator.RATIO_4_3);
        list.add(RatioDistanceComparator.RATIO_16_9);

        for (Size size : sizeList) {
            Rational key = new Rational(size.getWidth(), size.getHeight());
            if (!list.contains(key)) {
                boolean needToAddToList = true;
                for (Rational knownRatio : list) {
                    if (RatioDistanceComparator.matches(knownRatio, size)) {
                        needToAddToList = false;
                        break;
                    }
                }
                if (needToAddToList) {
                    list.add(key);
                }
            }
        }
        return list;
    }

    /**
     * Maps a ratio code to a Rational oriented for the device: 0 gives 4:3 or 3:4, and 1 gives
     * 16:9 or 9:16. A code of -1 returns null silently; any other code also returns null but logs
     * a warning first.
     */
    public static Rational getAspectRatio(int aspectRatio, boolean landscape) {
        if (aspectRatio != -1) {
            if (aspectRatio == 0) {
                return landscape ? RatioDistanceComparator.RATIO_4_3 : RatioDistanceComparator.RATIO_3_4;
            }
            if (aspectRatio == 1) {
                return landscape ? RatioDistanceComparator.RATIO_16_9 : RatioDistanceComparator.RATIO_9_16;
            }
            CameraLog.warn(LOG_TAG);
        }
        return null;
    }

    /**
     * Every key from collectAspectRatios gets a list, possibly empty. A size is added under each
     * key it matches, so one size can appear under several ratios. Sizes keep their input order
     * within a group, but HashMap key order carries no meaning, which is why callers sort the
     * keys.
     */
    public static HashMap<Rational, List<Size>> groupSizesByAspectRatio(ArrayList<Size> containedSizes) {
        HashMap<Rational, List<Size>> result = new HashMap<>();

        for (Rational ratio : collectAspectRatios(containedSizes)) {
            result.put(ratio, new ArrayList<>());
        }

        for (Size size : containedSizes) {
            for (Rational key : result.keySet()) {
                if (RatioDistanceComparator.matches(key, size)) {
                    result.get(key).add(size);
                }
            }
        }

        return result;
    }

    /**
     * Walks from the end and collects sizes that are narrower or shorter than the bound, stopping
     * at the first size that covers it in both dimensions. Those sizes are removed and the rest
     * reversed; with keepRemovedInBottom the removed ones are appended in their original order.
     * Example with [4000x3000, 1920x1080, 640x480] and bound 1280x720: 640x480 is removed,
     * 1920x1080 stops the walk, and the result is [1920x1080, 4000x3000, 640x480]. Only a run at
     * the end is collected, so an undersized entry earlier in the list stays.
     */
    public static void removeSizesSmallerThan(List<Size> sizes, Size size, boolean keepRemovedInBottom) {
        List<Size> removedSizes = new ArrayList<>();
        for (int i = sizes.size() - 1; i >= 0; i--) {
            Size currentSize = sizes.get(i);
            if (currentSize.getWidth() >= size.getWidth() && currentSize.getHeight() >= size.getHeight()) {
                break;
            }
            removedSizes.add(0, currentSize);
        }
        sizes.removeAll(removedSizes);
        Collections.reverse(sizes);
        if (keepRemovedInBottom) {
            sizes.addAll(removedSizes);
        }
    }

    /**
     * Mirrors removeSizesSmallerThan but walks from the start, collecting sizes wider or taller
     * than the bound until one fits in both dimensions, and does not reverse the remainder. Each
     * collected size is inserted at index 0, so appended sizes come back in reverse order:
     * [4000x3000, 1920x1080, 640x480] with bound 1280x720 becomes [640x480, 1920x1080, 4000x3000].
     */
    public static void removeSizesLargerThan(List<Size> sizes, Size size, boolean keepRemovedInBottom) {
        List<Size> removedSizes = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            Size currentSize = sizes.get(i);
            if (currentSize.getWidth() <= size.getWidth() && currentSize.getHeight() <= size.getHeight()) {
                break;
            }
            removedSizes.add(0, currentSize);
        }
        sizes.removeAll(removedSizes);
        if (keepRemovedInBottom) {
            sizes.addAll(removedSizes);
        }
    }

    /**
     * Requires target to hold a NotificationManager and runs only on API 26 or later, because it
     * builds a NotificationChannel. High importance adds lights in primaryNumber's color and a
     * vibration of no delay then 500 ms. Any importance above default also plays the secondaryData
     * sound URI, so both fields must be set first.
     */
    public void createChannel(String id, int importance, String name) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        if (importance == NotificationManager.IMPORTANCE_HIGH) {
            channel.enableLights(true);
            channel.setLightColor(primaryNumber);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[] {0, 500});
        }
        if (importance > NotificationManager.IMPORTANCE_DEFAULT) {
            channel.setSound((Uri) secondaryData, null);
        }
        ((NotificationManager) target).createNotificationChannel(channel);
    }

    /**
     * Loads on first null and returns whatever primaryData then holds. If the package lookup
     * failed it stays null, and the next call tries again. It is synchronized together with
     * loadVersionInfo, so one lookup fills both fields.
     */
    public synchronized String getVersionCode() {
        if ((String) primaryData == null) {
            loadVersionInfo();
        }
        return (String) primaryData;
    }

    /**
     * Same lazy pattern as getVersionCode, reading secondaryData.
     */
    public synchronized String getVersionName() {
        if ((String) secondaryData == null) {
            loadVersionInfo();
        }
        return (String) secondaryData;
    }

    /**
     * Custom ordered sizes are returned outright. Otherwise sizes come from the config's
     * per-format list or, if absent, from the camera in target, and are sorted by area. With no
     * resolution selector the legacy path runs. With a selector, sizes are grouped by ratio,
     * groups are ordered by distance to a primary ratio, then capped by max resolution and trimmed
     * by the resolution strategy before flattening. Requires the camera constructor, since target,
     * primaryData and secondaryData are cast to camera types.
     */
    public List getSupportedOutputSizes(UseCaseSettings config) {
        ExtensionKeys outputConfig = (ExtensionKeys) config;
        ArrayList configSizes = outputConfig.getCustomOrderedSizes();
        if (configSizes != null) {
            return configSizes;
        }

        ProviderPair resolutionSelections = outputConfig.getResolutionSelector();
        List imageInputSizes = outputConfig.getSupportedResolutions();
        int targetFormat = config.getInputFormat();
        Rational preferredRatio = null;

        Size[] formatSizes = null;
        if (imageInputSizes != null) {
            // Takes the first pair whose format matches; later pairs for the same format are
            // ignored.
            for (Pair inputFormat : (List<Pair>) imageInputSizes) {
                if (((Integer) inputFormat.first).intValue() == targetFormat) {
                    formatSizes = (Size[]) inputFormat.second;
                    break;
                }
            }
        }
        List allSizes = (formatSizes != null) ? Arrays.asList(formatSizes) : null;

        if (allSizes == null) {
            allSizes = ((CameraDetails) target).getSupportedResolutions(targetFormat);
        }
        ArrayList<Size> sortedSizes = new ArrayList<>(allSizes);
        Collections.sort(sortedSizes, new SizeAreaComparator(true));
        // An empty list only logs. The legacy path then returns it empty, and the selector path
        // yields an empty result because every group is empty.
        if (sortedSizes.isEmpty()) {
            CameraLog.warn(LOG_TAG);
        }

        if (resolutionSelections == null) {
            // Legacy path: it needs the LegacySizeSorter created by the camera constructor.
            LegacySizeSorter sizeSorter = (LegacySizeSorter) secondaryData;
            if (!sortedSizes.isEmpty()) {
                ArrayList<Size> candidateSizes = new ArrayList<>(sortedSizes);
                Collections.sort(candidateSizes, new SizeAreaComparator(true));
                ArrayList<Size> filteredSizes = new ArrayList<>();

                Size maxSize = outputConfig.getMaxResolution();
                Size largestSize = candidateSizes.get(0);
                // The cap is the configured max resolution, lowered to the first sorted size when
                // that size's area is smaller. With no max configured, that first size alone is
                // the cap.
                if (maxSize != null) {
                    if (SizeHelper.getArea(largestSize) < maxSize.getHeight() * maxSize.getWidth()) {
                        maxSize = largestSize;
                    }
                } else {
                    maxSize = largestSize;
                }

                Size targetSize = sizeSorter.getTargetSize(outputConfig);
                // The floor is normally VGA_SIZE. It drops to ZERO_SIZE when even the cap's area
                // is below it, so small sensors keep all their sizes. It drops to the target size
                // when the target's area is below VGA_SIZE, so a small requested size is not
                // filtered out.
                Size minSize = SizeHelper.VGA_SIZE;
                int minArea = SizeHelper.getArea(minSize);
                if (SizeHelper.getArea(maxSize) < minArea) {
                    minSize = SizeHelper.ZERO_SIZE;
                } else if (targetSize != null && targetSize.getHeight() * targetSize.getWidth() < minArea) {
                    minSize = targetSize;
                }

                // Keeps sizes whose area lies between floor and cap inclusive, skipping
                // duplicates.
                for (Size size : candidateSizes) {
                    if (SizeHelper.getArea(size) <= maxSize.getHeight() * maxSize.getWidth()
                            && size.getHeight() * size.getWidth() >= SizeHelper.getArea(minSize)
                            && !filteredSizes.contains(size)) {
                        filteredSizes.add(size);
                    }
                }

                // Throws when the floor and cap leave nothing usable, rather than returning an
                // empty list.
                if (filteredSizes.isEmpty()) {
                    throw new IllegalArgumentException(
                            "All supported output sizes are filtered out according to current resolution selection settings. \nminSize = "
                                    + minSize + "\nmaxSize = " + maxSize + "\ninitial size list: " + candidateSizes);
                }

                // An explicit ratio code wins. Otherwise the ratio comes from the target size,
                // preferring a collected ratio that matches it so it lines up with the group keys,
                // and falling back to the target's exact ratio.
                if (outputConfig.hasTargetAspectRatio()) {
                    preferredRatio = getAspectRatio(outputConfig.getTargetAspectRatio(), sizeSorter.landscape);
                } else {
                    Size sorterTargetSize = sizeSorter.getTargetSize(outputConfig);
                    if (sorterTargetSize != null) {
                        for (Rational ratio : collectAspectRatios(filteredSizes)) {
                            if (RatioDistanceComparator.matches(ratio, sorterTargetSize)) {
                                preferredRatio = ratio;
                                break;
                            }
                        }
                        if (preferredRatio == null) {
                            preferredRatio = new Rational(sorterTargetSize.getWidth(), sorterTargetSize.getHeight());
                        }
                    }
                }

                // The default resolution only feeds the trimming below; ratio selection above has
                // already finished without it.
                if (targetSize == null) {
                    targetSize = outputConfig.getDefaultResolution();
                }

                sortedSizes = new ArrayList<>();
                new HashMap<>();
                // Without a preferred ratio, the filtered list is only trimmed against the target.
                // With one, each ratio group is trimmed, and groups are ordered by closeness to
                // the preferred ratio, with the sensor ratio also passed to the comparator. The
                // groups are then flattened, skipping sizes already added from an earlier group.
                if (preferredRatio == null) {
                    sortedSizes.addAll(filteredSizes);
                    if (targetSize != null) {
                        removeSizesSmallerThan(sortedSizes, targetSize, true);
                    }
                } else {
                    HashMap<Rational, List<Size>> groupedSizes = groupSizesByAspectRatio(filteredSizes);
                    if (targetSize != null) {
                        for (Rational key : groupedSizes.keySet()) {
                            removeSizesSmallerThan(groupedSizes.get(key), targetSize, true);
                        }
                    }
                    ArrayList<Rational> orderedRatios = new ArrayList<>(groupedSizes.keySet());
                    Collections.sort(orderedRatios, new RatioDistanceComparator(preferredRatio, sizeSorter.sensorRatio));
                    for (Rational ratio : orderedRatios) {
                        for (Size size : groupedSizes.get(ratio)) {
                            if (!sortedSizes.contains(size)) {
                                sortedSizes.add(size);
                            }
                        }
                    }
                }
            }
            return sortedSizes;
        }

        Size maxSize = outputConfig.getMaxResolution();
        outputConfig.getRotation();
        if (!config.isInputFormatSet()) {
            config.getInputFormat();
        }
        ProviderPair resolutionFilters = outputConfig.getResolutionSelectorOrDefault();
        ContentBinding aspectRatioStrategy = resolutionFilters.aspectRatioStrategy;

        HashMap<Rational, List<Size>> groupedResolutions = groupSizesByAspectRatio(sortedSizes);

        // Landscape is true when the camera target ratio is missing or at least as wide as tall;
        // for example, 4032:3024 gives landscape and a primary ratio of 4:3. The primary ratio
        // here is always the code-0 ratio, 4:3 or 3:4.
        Rational targetRatio = (Rational) primaryData;
        boolean landscape = targetRatio == null || targetRatio.getNumerator() >= targetRatio.getDenominator();
        aspectRatioStrategy.getClass();
        Rational primaryRatio = getAspectRatio(0, landscape);

        ArrayList<Rational> orderedRatios = new ArrayList<>(groupedResolutions.keySet());
        Collections.sort(orderedRatios, new RatioDistanceComparator(primaryRatio, targetRatio));

        // The LinkedHashMap fixes the sorted ratio order for the flattening at the end.
        LinkedHashMap<Rational, List<Size>> sortedResolutionMap = new LinkedHashMap<>();
        for (Rational aspectRatio : orderedRatios) {
            sortedResolutionMap.put(aspectRatio, groupedResolutions.get(aspectRatio));
        }

        // Lists are cut in place to sizes whose area is at most the max area. A group can become
        // empty and then contributes nothing.
        if (maxSize != null) {
            final int maxAllowedArea = maxSize.getHeight() * maxSize.getWidth();
            for (Rational key : sortedResolutionMap.keySet()) {
                List<Size> sizeList = sortedResolutionMap.get(key);
                List<Size> sizesBelowMaxAllowed = new ArrayList<>();
                for (Size size : sizeList) {
                    if (SizeHelper.getArea(size) <= maxAllowedArea) {
                        sizesBelowMaxAllowed.add(size);
                    }
                }
                sizeList.clear();
                sizeList.addAll(sizesBelowMaxAllowed);
            }
        }

        // Each non-empty group is trimmed by the fallback rule unless the strategy equals DEFAULT.
        // Rule 0 keeps only the exact bound size if present. Rules 1 and 2 act on sizes below the
        // bound and rules 3 and 4 on sizes above it; rules 1 and 3 move those sizes to the bottom,
        // while rules 2 and 4 drop them. Any other rule leaves the group unchanged.
        ResolutionInfo preferredResolution = resolutionFilters.resolutionStrategy;
        if (preferredResolution != null) {
            for (Rational key : sortedResolutionMap.keySet()) {
                List<Size> sizeList = sortedResolutionMap.get(key);
                if (sizeList.isEmpty() || preferredResolution.equals(ResolutionInfo.DEFAULT)) {
                    continue;
                }

                final Size resolution = preferredResolution.boundSize;

                switch (preferredResolution.fallbackRule) {
                    case 0:
                        boolean contains = sizeList.contains(resolution);
                        sizeList.clear();
                        if (contains) {
                            sizeList.add(resolution);
                        }
                        break;
                    case 1:
                        removeSizesSmallerThan(sizeList, resolution, true);
                        break;
                    case 2:
                        removeSizesSmallerThan(sizeList, resolution, false);
                        break;
                    case 3:
                        removeSizesLargerThan(sizeList, resolution, true);
                        break;
                    case 4:
                        removeSizesLargerThan(sizeList, resolution, false);
                        break;
                }
            }
        }

        // Flattens in ratio order. The contains check matters because a size can sit in several
        // groups.
        ArrayList<Size> orderedResult = new ArrayList<>();
        for (List<Size> sizeList : sortedResolutionMap.values()) {
            for (Size size : sizeList) {
                if (!orderedResult.contains(size)) {
                    orderedResult.add(size);
                }
            }
        }

        return orderedResult;
    }

    // The cached state is 0 while unchecked or unavailable, 1 for service registration
    // and 2 for the broadcast token request.
    public boolean hasPushService() {
        // A denied permission returns false without caching, so the check repeats on every call.
        // Past that check the state always ends nonzero. When PlatformCheck.isAtLeastO is false, a
        // resolvable register service gives 1. Otherwise a resolvable token receiver, or
        // isAtLeastO being true, gives 2, and anything else gives 1.
        synchronized (this) {
            if (secondaryNumber == 0) {
                PackageManager packageManager = ((Context) target).getPackageManager();
                if (packageManager.checkPermission(
                        "com.google.android.c2dm.permission.SEND", "com.google.android.gms")
                        == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
                if (!PlatformCheck.isAtLeastO()) {
                    Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
                    intent.setPackage("com.google.android.gms");
                    List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(intent, 0);
                    if (resolveInfos != null && resolveInfos.size() > 0) {
                        secondaryNumber = 1;
                        return true;
                    }
                }
                Intent tokenIntent = new Intent("com.google.iid.TOKEN_REQUEST");
                tokenIntent.setPackage("com.google.android.gms");
                List<ResolveInfo> resolveInfos2 = packageManager.queryBroadcastReceivers(tokenIntent, 0);
                if (resolveInfos2 != null && resolveInfos2.size() > 0) {
                    secondaryNumber = 2;
                } else if (PlatformCheck.isAtLeastO()) {
                    secondaryNumber = 2;
                } else {
                    secondaryNumber = 1;
                }
            }
            return secondaryNumber != 0;
        }
    }

    /**
     * Moves the View in primaryData for the first running animation whose type mask includes the
     * IME bit. Its Y translation comes from Interpolation.lerp between secondaryNumber and 0 at
     * the animation's interpolated fraction. Later matching animations and the compat argument do
     * not affect the result.
     */
    public void applyTranslation(WindowInsetsState compat, List runningAnimations) {
        for (InsetsAnimation animation : (List<InsetsAnimation>) runningAnimations) {
            // 8 is the IME inset type
            if ((animation.impl.getTypeMask() & 8) != 0) {
                float translation = Interpolation.lerp(secondaryNumber, 0, animation.impl.getInterpolatedFraction());
                ((View) primaryData).setTranslationY(translation);
                break;
            }
        }
    }

    /**
     * Requires target to hold a Context. On a failed lookup both fields keep their old values. On
     * success the version code is stored as a decimal string and the name as given.
     */
    public synchronized void loadVersionInfo() {
        String pkgName = ((Context) target).getPackageName();
        PackageInfo info;
        try {
            info = ((Context) target).getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
            info = null;
        }
        if (info != null) {
            primaryData = Integer.toString(info.versionCode);
            this.secondaryData = info.versionName;
        }
    }

    /**
     * Requires the notification constructor, since it uses the manager, color, icon and title
     * slots. It cancels notification 313, asks the auth service for records with request kind 88,
     * converts each slot, and counts sessions with status 2.
     */
    public void showSessionNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) this.target;

        notificationManager.cancel(313);

        TalnoNo.getInitializedInstance().linkConfig.getClass();
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 88;
        ExtendedMessage response = AuthServiceClient.requestAndHandleError(request);
        ProtoSettings[] records;
        ArrayList<ChallengeInfo> sessionList;
        // A null response or an empty slot array gives an empty list, which leads to cancelling
        // notification 316.
        if (response != null && (records = response.slots) != null && records.length > 0) {
            sessionList = new ArrayList<>();
            for (ProtoSettings record : records) {
                sessionList.add(ModelConverters.toSessionResult(record));
            }
        } else {
            sessionList = new ArrayList<>();
        }

        int sessionCount = 0;
        for (ChallengeInfo session : sessionList) {
            int status = session.status;
            if (status != 4 && status != 5 && status == 2) {
                sessionCount++;
            }
        }
        // With no counted sessions the ongoing notification is withdrawn. Otherwise it shows the
        // count and opens the app's launch activity.
        if (sessionCount == 0) {
            notificationManager.cancel(316);
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Request code 316 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot. A
            // mutability flag such as FLAG_IMMUTABLE is required for PendingIntents on API 31 and
            // later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 316, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "session");
            notificationBuilder.setColor(primaryNumber);
            notificationBuilder.setSmallIcon(secondaryNumber);
            notificationBuilder.setContentTitle((String) this.primaryData);
            notificationBuilder.setContentText(
                    context.getString(R.string.notification_sessions, Integer.valueOf(sessionCount)));
            notificationBuilder.setContentIntent(pendingIntent);
            // Ongoing keeps the user from swiping the notification away. It is replaced on the
            // next call, or cancelled when the count drops to zero.
            notificationBuilder.setOngoing(true);

            notificationManager.notify(316, notificationBuilder.build());
        }
    }

    /**
     * Camera mode stores lens facing and sensor rotation, and derives the target ratio from the
     * view size. Without a view size it uses the JPEG size that SizeAreaComparator(false) ranks
     * highest. With no JPEG sizes the ratio is null, which getSupportedOutputSizes treats as
     * landscape. The ratio and a LegacySizeSorter built from it fill the slots that
     * getSupportedOutputSizes reads.
     */
    public OutputSizeCollector(CameraDetails cameraInfo, Size targetViewSize) {
        this.target = cameraInfo;
        primaryNumber = cameraInfo.getLensFacing();
        secondaryNumber = cameraInfo.getSensorRotationDegrees();

        Rational targetRatio;
        if (targetViewSize != null) {
            targetRatio = new Rational(targetViewSize.getWidth(), targetViewSize.getHeight());
        } else {
            // 256 is the JPEG image format
            List jpegSizes = cameraInfo.getSupportedResolutions(256);

            if (jpegSizes.isEmpty()) {
                targetRatio = null;
            } else {
                Size maxJpegSize = (Size) Collections.max(jpegSizes, new SizeAreaComparator(false));
                targetRatio = new Rational(maxJpegSize.getWidth(), maxJpegSize.getHeight());
            }
        }

        primaryData = targetRatio;
        secondaryData = new LegacySizeSorter(cameraInfo, targetRatio);
    }

    /**
     * Leaves every slot at its default value.
     */
    public OutputSizeCollector() {}
}
