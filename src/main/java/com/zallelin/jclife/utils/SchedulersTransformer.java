/*
 * Transformers for compose() that subscribe upstream on the io pool and deliver results on the
 * Android main thread; applySchedulers returns the same transformer.
 */
package com.zallelin.jclife.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulersTransformer {
    public static <T> ObservableTransformer<T, T> io2MainObservable() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return io2MainObservable();
    }
}
