package unnamed;

import android.view.View;

import com.talnono.authenticator.MainActivityKul;

public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivityKul activity;

    public ActivityClickListener(MainActivityKul mainActivityKul, int clickListenerType) {
        this.type = clickListenerType;
        this.activity = mainActivityKul;
    }

    @Override
    public final void onClick(View view) {
        MainActivityKul act = this.activity;
        // Type 0 launches the scanner, type 1 opens the navigator, and any other type shows the
        // info dialog.
        switch (this.type) {
            case 0:
                act.launchScanner();
                break;
            case 1:
                act.getClass();
                try {
                    act.appContainer.navigator.open(act);
                } catch (Exception e) {
                    AppLog.error(e);
                }
                break;
            default:
                String string = act.getString(2131886151);
                String string2 = act.getString(2131886150);
                String string3 = act.getString(2131886465);
                String string4 = act.getString(2131886466);
                InfoDialog builder = new InfoDialog();
                builder.title = string;
                builder.message = string2;
                builder.positiveLabel = string3;
                builder.negativeLabel = string4;
                // The dialog is tagged "b". An IllegalStateException from showDialog is swallowed,
                // so the click then does nothing.
                try {
                    builder.showDialog(act.getSupportFragmentManager(), "b");
                } catch (IllegalStateException unused) {
                }
                break;
        }
    }
}
