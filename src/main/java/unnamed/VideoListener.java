/*
 * Callback base for events on a SessionHandle. Subclasses must implement the four abstract
 * methods. The open, start, close and surface-ready methods default to no-ops, so a subclass
 * overrides only those it needs.
 */
package unnamed;

import android.view.Surface;

public abstract class VideoListener {
    public abstract void onStart(SessionHandle session);

    public abstract void onStop(SessionHandle session);

    public abstract void onPause(SessionHandle session);

    public abstract void onResume(SessionHandle session);

    public void onOpened(SessionHandle session) {
    }

    public void onStarted(SessionHandle session) {
    }

    public void onClosed(SessionHandle session) {
    }

    public void onSurfaceReady(SessionHandle session, Surface surface) {
    }
}
