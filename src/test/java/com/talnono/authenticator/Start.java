/*
 * Launches the app the way the platform does and prints a text outline of the first screen and of
 * any alert dialog showing.
 */
package com.talnono.authenticator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: launches the app in its host as the platform would (its Application, then
 * the launcher alias) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // The androidx startup provider is registered under its authority before launch, so its
        // initializers run before the activity is created.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talnono.authenticator.androidx-startup");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talnono.authenticator");
        // The intent comes from the package manager's launch entry, and its component name is
        // printed, while the activity built from it is MainActivityKul.
        Activity activity = Robolectric.buildActivity(MainActivityKul.class, launch).setup().get();
        // Runs work the activity posted during setup, so the outline includes what that work
        // shows.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + activity.getTitle() + " (" + launch.getComponent().getClassName() + ")");
        print(activity.getWindow().getDecorView(), "  ");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
    }

    /**
     * An invisible view is skipped with its whole subtree. Text views with text print that text,
     * and other clickable views print their class. An empty clickable TextView falls through to
     * the button branch. Every view is printed at the same indent.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText()
                    + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view.isClickable()) {
            System.out.println(indent + view.getClass().getSimpleName() + (view.isEnabled() ? " (button)" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
