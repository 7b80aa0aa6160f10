/*
 * Moves the host view along with window insets animations so that it appears to start from where
 * it was before the insets changed. onPrepare records the view's screen top in host.iconResId
 * before layout changes. onStart measures the new top, keeps the difference in host.lightColor and
 * translates the view by it. onProgress hands the current animations to host.applyTranslation once
 * per frame, and onEnd resets the translation. The holders map keeps one AnimationHolder per
 * platform animation across these calls.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimation$Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation$Callback {
    public List animationList;
    public final OutputSizeCollector host;
    public ArrayList mutableAnimations;
    /**
     * Filled on first sight of an animation in any callback and emptied of it in onEnd, so only
     * running animations stay in it.
     */
    public final HashMap holders = new HashMap();

    public InsetsAnimationCallback(OutputSizeCollector outputSizeCollector) {
        super(0);
        this.host = outputSizeCollector;
    }

    public final AnimationHolder getOrCreateHolder(WindowInsetsAnimation windowInsetsAnimation) {
        HashMap map = this.holders;
        AnimationHolder holder = (AnimationHolder) map.get(windowInsetsAnimation);
        if (holder != null) {
            return holder;
        }
        AnimationHolder created = new AnimationHolder(0, null, 0L);
        // This class extends an API 30 type, so when its callbacks run the check passes and impl
        // is set, which onProgress relies on.
        if (Build.VERSION.SDK_INT >= 30) {
            created.impl = new PlatformAnimation(windowInsetsAnimation);
        }
        map.put(windowInsetsAnimation, created);
        return created;
    }

    public final void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        OutputSizeCollector outputSizeCollector = this.host;
        getOrCreateHolder(windowInsetsAnimation);
        ((View) outputSizeCollector.versionCode).setTranslationY(0.0f);
        this.holders.remove(windowInsetsAnimation);
    }

    public final void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        OutputSizeCollector outputSizeCollector = this.host;
        getOrCreateHolder(windowInsetsAnimation);
        View view = (View) outputSizeCollector.versionCode;
        int[] location = (int[]) outputSizeCollector.versionName;
        view.getLocationOnScreen(location);
        outputSizeCollector.iconResId = location[1];
    }

    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        // One list is reused and cleared on each frame. animationList is a read-only view of that
        // same list, so the host always sees this frame's holders.
        ArrayList arrayList = this.mutableAnimations;
        if (arrayList == null) {
            ArrayList created = new ArrayList(list.size());
            this.mutableAnimations = created;
            this.animationList = Collections.unmodifiableList(created);
        } else {
            arrayList.clear();
        }
        // The loop walks backwards, so the holders end up in reverse order of the platform list.
        for (int index = list.size() - 1; index >= 0; index--) {
            WindowInsetsAnimation animation = (WindowInsetsAnimation) list.get(index);
            AnimationHolder holder = getOrCreateHolder(animation);
            float fraction = animation.getFraction();
            PlatformAnimation impl = holder.impl;
            impl.setFraction(fraction);
            this.mutableAnimations.add(holder);
        }
        OutputSizeCollector outputSizeCollector = this.host;
        InsetsSnapshot snapshot = InsetsSnapshot.wrap(null, windowInsets);
        outputSizeCollector.applyTranslation(snapshot, this.animationList);
        return snapshot.toWindowInsets();
    }

    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        OutputSizeCollector outputSizeCollector = this.host;
        getOrCreateHolder(windowInsetsAnimation);
        InsetsValues lower = InsetsValues.of(bounds.getLowerBound());
        InsetsValues upper = InsetsValues.of(bounds.getUpperBound());
        View view = (View) outputSizeCollector.versionCode;
        int[] location = (int[]) outputSizeCollector.versionName;
        view.getLocationOnScreen(location);
        int top = location[1];
        // For example, a top of 1500 in onPrepare and 900 now gives 600. The view is pushed down
        // by 600 and so starts where it was before.
        outputSizeCollector.lightColor = outputSizeCollector.iconResId - top;
        view.setTranslationY(outputSizeCollector.lightColor);
        BoundsFactory.prepare();
        // The platform bounds are only converted and rebuilt, not changed.
        return BoundsFactory.create(lower.toPlatformInsets(), upper.toPlatformInsets());
    }
}
