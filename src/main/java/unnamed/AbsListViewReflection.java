/*
 * Looks up three hidden list-view methods by reflection once, when the class loads, and makes them
 * callable through the public static fields.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AbsListViewReflection {
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;
    /**
     * True only when all three lookups succeeded. Check it before invoking any field, because a
     * failed lookup leaves that field and every later one null.
     */
    public static final boolean reflectionReady;

    static {
        Method positionSelectorMethod0 = null;
        Method setRunningToPositionMethod = null;
        Method setTargetPositionMethod = null;
        boolean reflectionReady0 = false;
        try {
            positionSelectorMethod0 = AbsListView.class.getDeclaredMethod(
                    "positionSelector",
                    Integer.TYPE, View.class, Boolean.TYPE, float.class, float.class);
            positionSelectorMethod0.setAccessible(true);

            setRunningToPositionMethod =
                    AdapterView.class.getDeclaredMethod("setSelectedPositionInt", Integer.TYPE);
            setRunningToPositionMethod.setAccessible(true);

            setTargetPositionMethod =
                    AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", Integer.TYPE);
            setTargetPositionMethod.setAccessible(true);

            reflectionReady0 = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // The fields are assigned after the try so that each final field gets exactly one value,
        // whether or not a lookup threw.
        reflectionReady = reflectionReady0;
        positionSelectorMethod = positionSelectorMethod0;
        setSelectedPositionIntMethod = setRunningToPositionMethod;
        setNextSelectedPositionIntMethod = setTargetPositionMethod;
    }
}
