package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
      case 0: {
        // Clear input field and reset state.
        InputField view = (InputField) t;
        EditText input = view.editText;
        if (input != null) {
          Editable text = input.getText();
          if (text != null) {
            text.clear();
          }
          view.reset();
        }
        break;
      }
      case 1: {
        ((Navigator) t).navigateBack();
        break;
      }
      case 2: {
        ((Presenter) t).dismiss();
        throw null;
      }
      case 3: {
        // Toggle password visibility.
        PasswordToggle presenter = (PasswordToggle) t;
        TextView inputView = presenter.textView;
        if (inputView != null) {
          int start = inputView.getSelectionEnd();
          TextView view = presenter.textView;
          if (
              view != null
              && view.getTransformationMethod() instanceof PasswordTransformationMethod
          ) {
            presenter.textView.setTransformationMethod(null);
          } else {
            presenter.textView.setTransformationMethod(
                PasswordTransformationMethod.getInstance()
            );
          }
          if (start >= 0) {
            presenter.textView.setSelection(start);
          }
          presenter.refresh();
        }
        break;
      }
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
        int defaultFlag = SettingsActivity.DEFAULT_FLAG;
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
