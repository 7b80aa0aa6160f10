/*
 * Reads one animation attribute from the platform activity animation style and returns its
 * resource id, or -1 when the style does not define it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class AnimationAttrResolver {

    public static int resolveAnimationAttr(Context context, int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                new int[]{attr});
        int animation = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return animation;
    }
}
