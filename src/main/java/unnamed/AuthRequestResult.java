package unnamed;

import com.talnono.authenticator.authentication.SecondFactorActivity;

public final class AuthRequestResult extends AuthRequestEvent {
    public ErrorInfo error;
    public boolean completed;

    @Override
    public final void dispatchTo(final AuthHandler handler) {
        if (!completed) {
            handler.launchActivity(SecondFactorActivity.class);
        }
    }
}
