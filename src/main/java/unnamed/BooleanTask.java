package unnamed;

/**
 * A task with one flag, chosen by kind. Kind 2 resets the PIN pad of a CredentialViewModel: the
 * digits being typed; a first PIN already chosen stays.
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
                model.uiStateLiveData.post(model.createCurrentUiState());
                break;
        }
    }
}
