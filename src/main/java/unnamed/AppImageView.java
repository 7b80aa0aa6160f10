package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class AppImageView extends AppCompatImageView {

    public AppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
