package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The confirm screen's model: holds the confirm request the core has pending (login, enrol or
 * transaction) and answers it. Listens to the SDK while the screen lives.
 */
public final class ConfirmController extends ViewModel implements AuthListener {
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> done = new MutableLiveData<>();
    public final MutableLiveData<AuthRequest> request = new MutableLiveData<>();
    public final MutableLiveData<TransactionResultEvent> result = new MutableLiveData<>();
    public ChallengeInfo session;
    public UserAccount selected;
    public boolean pending;

    public ConfirmController() {
        TalnoNo.getInitializedInstance().addListener(this);
        new Thread(new ControllerTask(this, 0)).start();
    }

    @Override
    public final void onCleared() {
        TalnoNo.getInitializedInstance().removeListener(this);
    }

    @Override
    public final void onAuthRequest(AuthRequest event) {
        if (event instanceof ErrorNotifyEvent) {
            error.postValue(((ErrorNotifyEvent) event).error.getMessage());
        } else if (event instanceof TransactionResultEvent) {
            result.postValue((TransactionResultEvent) event);
        } else if (event instanceof LoginConfirmEvent || event instanceof EnrolConfirmEvent || event instanceof TransactionConfirmEvent) {
            // A transaction names no session: it goes to the core as session 0.
            session = event instanceof TransactionConfirmEvent ? new ChallengeInfo() : ((SessionEvent) event).session;
            selected = event instanceof TransactionConfirmEvent ? ((TransactionConfirmEvent) event).account : null;
            pending = true;
            request.postValue(event);
        } else if (event == null) {
            // Nothing is pending any more.
            pending = false;
            done.postValue(true);
        }
    }

    /**
     * Sends the choice to the core (kind 83): the picked account for a login, the transaction's
     * account, none for an enrolment. A login or enrolment is then done; a transaction waits for
     * its result.
     */
    public final void confirm() {
        AuthRequest current = request.getValue();
        pending = false;
        try {
            AccountManager.confirm(session, selected);
        } catch (ConfirmFailedException e) {
            // The core refused: it says why with an error event.
            AppLog.error(e);
            pending = true;
            return;
        }
        if (!(current instanceof TransactionConfirmEvent)) {
            done.postValue(true);
        }
    }

    /**
     * Cancels the request at the core (kind 84) if it is still pending, then closes.
     */
    public final void cancel() {
        if (pending) {
            pending = false;
            AccountManager.clearSession(session);
        }
        done.postValue(true);
    }
}
