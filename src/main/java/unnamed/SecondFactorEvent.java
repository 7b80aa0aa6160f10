/*
 * A session event that asks the handler to launch the second-factor screen unless it is marked
 * stopped, and carries error details for that step.
 */
package unnamed;

import com.talnono.authenticator.authentication.SecondFactorActivity;

public final class SecondFactorEvent extends SessionEvent {
    public ErrorInfo secondFactorInfo;
    public boolean stopped;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
        if (!stopped) {
            handler.launchActivity(SecondFactorActivity.class);
        }
    }
}
