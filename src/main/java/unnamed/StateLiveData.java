package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * LiveData that the SDK's listener thread sets too. getValue answers the last value set or posted
 * at once; a posted value (or one set off the main thread, or on it while posts wait) reaches the
 * observers on the main thread. Every value reaches them, in the order set or posted.
 */
public final class StateLiveData extends MutableLiveData<Object> {
    public volatile Object latest;
    private final AtomicInteger pending = new AtomicInteger();

    @Override
    public void setValue(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper() && pending.get() == 0) {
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
        pending.incrementAndGet();
        new Handler(Looper.getMainLooper()).post(() -> {
            pending.decrementAndGet();
            super.setValue(value);
        });
    }
}
