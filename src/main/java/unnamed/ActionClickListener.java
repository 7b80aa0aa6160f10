/*
 * Handles a click according to the type code fixed at construction: codes 4 and 5 clear the
 * session held by target through the shared instance's linkConfig, the second also closing the
 * revoker's sheet, and any other code relaunches the app and finishes the settings screen.
 */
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
    // Target must match the type: AccountHolder for 4, TokenRevoker for 5 and SettingsActivity for
    // any other value, or the cast throws ClassCastException.
    switch (type) {
      case 4: {
        AccountHolder holder = (AccountHolder) target;
        TalnoNo.getInitializedInstance().linkConfig.clearSession(holder.session);
        break;
      }
      case 5: {
        TokenRevoker revoker = (TokenRevoker) target;
        TalnoNo.getInitializedInstance().linkConfig.clearSession(revoker.session);
        revoker.closeSheet(false, false);
        break;
      }
      default: {
        // Relaunch the app through its launcher activity.
        SettingsActivity activity = (SettingsActivity) target;
        Intent intent = new Intent()
            .setClassName(activity.getPackageName(), "com.talnono.authenticator.Launcher");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.finish();
        break;
      }
    }
  }
}
