/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * toObservable gives each subscriber a view filtered to one type and cast to it. A subscriber only
 * sees events posted after it subscribed.
 */
package com.zallelin.jclife.utils;

import com.zallelin.jclife.model.BleData;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        // The volatile field and the second null check create exactly one instance, and later
        // callers skip the lock once it exists.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) instance = new RxBus();
            }
        }
        return instance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public void sendAction(String action) {
        BleData bleData = new BleData();
        bleData.setAction(action);
        post(bleData);
    }
}
