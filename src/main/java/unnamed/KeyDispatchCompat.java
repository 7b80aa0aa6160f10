/*
 * Gives key events an unhandled-key stage below API 28, using a tracker stored in a view tag.
 * preDispatchKeyEvent remembers the last event for each view and reports whether that key was
 * captured earlier. dispatchKeyEvent runs an activity or dialog through its own hooks, then the
 * window, then ViewKeyCompat.dispatchUnhandledKey, then KeyEvent.dispatch. From API 28 it only
 * delegates to the target. Reflected members are looked up once and cached in static fields shared
 * by all calls.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class KeyDispatchCompat {
    /**
     * Set after the first onMenuKeyEvent lookup even when that lookup failed, so reflection is
     * tried only once. In that case sOnMenuKeyEventMethod stays null.
     */
    public static boolean sHasKeyEventMethodChecked;
    public static Method sOnMenuKeyEventMethod;
    /**
     * The same once-only rule applies to the Dialog mOnKeyListener field.
     */
    public static boolean sOnKeyListenerChecked;
    public static Field sOnKeyListenerField;

    /**
     * Returns true only below API 28, when the event is new for this view and a key capture exists
     * for its key code. Passing the same event object again returns false.
     */
    public static boolean preDispatchKeyEvent(View view, KeyEvent keyEvent) {
        WeakHashMap trackedViews = ViewKeyCompat.trackedViews;
        boolean handled = false;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList viewsWithListeners = UnhandledKeyTracker.viewsWithListeners;
            UnhandledKeyTracker tracker = (UnhandledKeyTracker) view.getTag(R.id.tag_unhandled_key_event_manager);
            Reference reference = null;
            if (tracker == null) {
                tracker = new UnhandledKeyTracker();
                tracker.listenerViews = null;
                tracker.capturedKeys = null;
                tracker.lastEvent = null;
                view.setTag(R.id.tag_unhandled_key_event_manager, tracker);
            }
            Reference lastEvent = tracker.lastEvent;
            // Checks identity through a weak reference, so each event object is processed once per
            // view without the tracker keeping the event alive.
            if (lastEvent == null || lastEvent.get() != keyEvent) {
                tracker.lastEvent = new WeakReference<>(keyEvent);
                if (tracker.capturedKeys == null) {
                    tracker.capturedKeys = new SparseArray<>();
                }
                SparseArray capturedKeys = tracker.capturedKeys;
                // On key up (action 1) the capture is removed so the next press starts clean.
                // Other actions only look it up.
                if (keyEvent.getAction() == 1) {
                    int index = capturedKeys.indexOfKey(keyEvent.getKeyCode());
                    if (index >= 0) {
                        reference = (WeakReference) capturedKeys.valueAt(index);
                        capturedKeys.removeAt(index);
                    }
                }
                if (reference == null) {
                    reference = (WeakReference) capturedKeys.get(keyEvent.getKeyCode());
                }
                if (reference != null) {
                    View target = (View) reference.get();
                    if (target != null && target.isAttachedToWindow()) {
                        ArrayList listeners = (ArrayList) target.getTag(R.id.tag_unhandled_key_listeners);
                        if (listeners != null) {
                            int last = listeners.size() - 1;
                            if (last >= 0) {
                                listeners.get(last).getClass();
                                throw new ClassCastException();
                            }
                        }
                    }
                    // A found capture counts as handled even if its view is gone or detached.
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * Returns false for a null target. Otherwise it returns whether some stage consumed the event.
     */
    public static boolean dispatchKeyEvent(KeyEventTarget target, View view, Window.Callback callback, KeyEvent keyEvent) {
        boolean handled = true;
        boolean menuHandled = false;
        if (target == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return target.superDispatch(keyEvent);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature 8 is the action bar and key code 82 is the menu key. Only this pair reaches
            // the reflected onMenuKeyEvent, and a null result or an invocation failure lets
            // dispatch continue.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    if (!sHasKeyEventMethodChecked) {
                        try {
                            sOnMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                        sHasKeyEventMethodChecked = true;
                    }
                    Method method = sOnMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object invoke = method.invoke(actionBar, keyEvent);
                            if (invoke != null) {
                                menuHandled = ((Boolean) invoke).booleanValue();
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }
                    if (menuHandled) {
                        return true;
                    }
                }
            }
            // Each fallback runs only when the previous stage declined: the window, then the decor
            // view's unhandled-key listeners, then KeyEvent.dispatch with the activity as
            // receiver.
            if (!window.superDispatchKeyEvent(keyEvent)) {
                View decorView = window.getDecorView();
                if (!ViewKeyCompat.dispatchUnhandledKey(decorView, keyEvent)) {
                    handled = keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
                }
            }
            return handled;
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            if (!sOnKeyListenerChecked) {
                try {
                    // Reads the dialog's private key listener so it is consulted before the
                    // window. A missing or unreadable field counts as no listener.
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    sOnKeyListenerField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                sOnKeyListenerChecked = true;
            }
            Field field = sOnKeyListenerField;
            DialogInterface.OnKeyListener onKeyListener = null;
            if (field != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }
            // A listener that consumes the key ends dispatch with true. Otherwise the window,
            // decor view and KeyEvent.dispatch chain runs for the dialog.
            if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                Window dialogWindow = dialog.getWindow();
                if (!dialogWindow.superDispatchKeyEvent(keyEvent)) {
                    View decorView = dialogWindow.getDecorView();
                    if (!ViewKeyCompat.dispatchUnhandledKey(decorView, keyEvent)) {
                        handled = keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
                    }
                }
                return handled;
            }
            return true;
        } else if (view != null && ViewKeyCompat.dispatchUnhandledKey(view, keyEvent)) {
            return true;
        } else {
            return target.superDispatch(keyEvent);
        }
    }
}
