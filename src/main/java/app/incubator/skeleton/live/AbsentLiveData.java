/*
 * A LiveData whose only value is null, so observers receive a single null.
 */
package app.incubator.skeleton.live;

import android.arch.lifecycle.LiveData;

/**
 * A LiveData that holds null.
 */
public class AbsentLiveData<T> extends LiveData<T> {

    private AbsentLiveData() {
        postValue(null);
    }

    public static <T> LiveData<T> create() {
        return new AbsentLiveData<>();
    }
}
