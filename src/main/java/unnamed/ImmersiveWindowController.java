/*
 * Switches the navigation bar style. Enabling clears translucent navigation, lets the window draw
 * bar backgrounds and ORs the light navigation flag into the current visibility bits, so other
 * flags stay set. Disabling passes the same flag to the inherited setSystemUiFlags.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersiveWindowController extends WindowController {
  public ImmersiveWindowController(Window window, AuthServiceClient statusUI) {
    super(window, statusUI);
  }

  @Override
  public final void setImmersive(boolean immersive) {
    if (immersive) {
      Window window = this.window;
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(
          decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      );
    } else {
      setSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
  }
}
