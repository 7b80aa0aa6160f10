/*
 * Animator callback that either drives one view's visibility or tracks an AnimationGroup,
 * depending on which constructor built it. In mode 0, onBegin makes the view visible and onTick
 * applies the stored visibility unless onSuspend came first. In mode 1, onBegin reports the group
 * start once per run. Also in mode 1, onTick counts finished animators and fires the end callback
 * once all of them have reported, then resets for the next run.
 */
package unnamed;

// Mode 0 toggles a single view's visibility; mode 1 tracks completion of an animation group
public final class AnimatorCallback2 extends AnimatorListenerBase {
    @Override
    public final void onBegin() {
        switch (this.mode) {
            case 0:
                ((VisibilityTarget) this.owner).view.setVisibility(0);
                return;
            default:
                if (!this.started) {
                    this.started = true;
                    GroupListener listener = ((AnimationGroup) this.owner).listener;
                    if (listener != null) {
                        listener.onStart();
                    }
                }
                return;
        }
    }

    @Override
    public void onSuspend() {
        switch (this.mode) {
            case 0:
                // Marks the view as suspended so a later onTick leaves its visibility alone.
                this.started = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTick() {
        switch (this.mode) {
            case 0:
                if (!this.started) {
                    ((VisibilityTarget) this.owner).view.setVisibility(this.step);
                }
                return;
            default: {
                int finished = ++this.step;
                AnimationGroup group = (AnimationGroup) this.owner;
                // With three animators, the third onTick brings the count to 3 and fires onEnd.
                // Resetting step and started lets the same group start again, and running is
                // cleared.
                if (finished == group.animators.size()) {
                    GroupListener listener = group.listener;
                    if (listener != null) {
                        listener.onEnd();
                    }
                    this.step = 0;
                    this.started = false;
                    group.running = false;
                }
                return;
            }
        }
    }

    public AnimatorCallback2(AnimationGroup group) {
        super();
        this.mode = 1;
        this.owner = group;
        this.started = false;
        this.step = 0;
    }

    public AnimatorCallback2(VisibilityTarget target, int visibility) {
        super();
        this.mode = 0;
        this.owner = target;
        this.step = visibility;
        this.started = false;
    }

    public final Object owner;
    /**
     * In mode 0, step holds the target visibility; in mode 1 it counts finished animators. started
     * is the suspend flag in mode 0 and the once-per-run start flag in mode 1.
     */
    public int step;
    public boolean started;
    public final int mode;
}
