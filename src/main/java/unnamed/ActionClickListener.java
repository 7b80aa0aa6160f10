package unnamed;

import android.content.Intent;
import android.view.View;

import com.talnono.authenticator.SettingsActivity;

// Click listener that dispatches on the action type it was created with.
public final class ActionClickListener implements View.OnClickListener {
  public final int type;
  public final Object target;

  public ActionClickListener(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override public final void onClick(View v) {
    Object t = target;
    switch (type) {
      case 4: {
        AccountHolder viewer = (AccountHolder) t;
        TalnoNo.getInitializedInstance().linkConfig.clearDevice(viewer.account);
        break;
      }
      case 5: {
        TokenRevoker presenter = (TokenRevoker) t;
        TalnoNo.getInitializedInstance().linkConfig.clearDevice(presenter.account);
        presenter.closeSheet(false, false);
        break;
      }
      default: {
        // Relaunch the app through its launcher activity.
        SettingsActivity activity = (SettingsActivity) t;
        Intent intent = new Intent()
            .setClassName(activity.getPackageName(), "com.talnono.authenticator.Launcher");
        intent.addFlags(268566528);
        activity.startActivity(intent);
        activity.finish();
        break;
      }
    }
  }
}
