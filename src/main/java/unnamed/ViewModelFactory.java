package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public static ViewModelFactory instance;

    public ViewModelFactory(Application application) {
        super(application);
    }
}
