package unnamed;

import android.view.View;

// Click listener of a status page, by the action it was created with.
public final class StatusClickListener implements View.OnClickListener {
    public final StatusScreen screen;
    public final int type;

    public StatusClickListener(StatusScreen screen, int type) {
        this.screen = screen;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 3:
                // Close: the page's screen ends.
                screen.activity.finish();
                break;
        }
    }
}
