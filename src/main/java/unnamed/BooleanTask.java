package unnamed;

/**
 * A task with one flag, chosen by kind. Kind 2 resets the PIN pad of a CredentialViewModel: the
 * digits being typed always, a kept first entry too when the flag is off.
 */
public final class BooleanTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BooleanTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                CredentialViewModel model = (CredentialViewModel) target;
                model.pinConfig.value = 0;
                model.pinConfig.digitCount = 0;
                if (!flag) {
                    model.pinInput = null;
                }
                model.uiStateLiveData.post(model.createCurrentUiState());
                break;
        }
    }
}
