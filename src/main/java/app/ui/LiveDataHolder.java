package app.ui;

import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;

/**
 * Observable value holder. It can also merge other LiveData sources (addSource). update sets the
 * value at once on the main thread and posts it from any other thread.
 */
public class LiveDataHolder<T> extends MediatorLiveData<T> {

    public LiveDataHolder() {
        super();
    }

    public LiveDataHolder(T value) {
        super(value);
    }

    public void update(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void post(T value) {
        postValue(value);
    }

    public void publish(T value) {
        postValue(value);
    }

    public T current() {
        return getValue();
    }

    public T get() {
        return getValue();
    }
}
