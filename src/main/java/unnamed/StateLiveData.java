package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that the SDK's listener thread sets too. getValue answers the last value set or posted
 * at once; a posted value (or one set off the main thread) reaches the observers on the main
 * thread, where the latest value then wins.
 */
public final class StateLiveData extends MutableLiveData<Object> {
    public volatile Object latest;

    @Override
    public void setValue(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            latest = value;
            super.setValue(value);
        } else {
            post(value);
        }
    }

    @Override
    public Object getValue() {
        return latest;
    }

    public void post(Object value) {
        latest = value;
        new Handler(Looper.getMainLooper()).post(() -> super.setValue(latest));
    }
}
