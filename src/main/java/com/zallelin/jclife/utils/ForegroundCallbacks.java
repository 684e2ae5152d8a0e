/*
 * Counts started activities across the application and tells listeners when that count leaves zero
 * (foreground) or returns to it (background). init registers the single instance with the
 * Application only once and returns it on later calls; get returns null until init has run.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//按已启动的Activity数判断应用切到前台或后台
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private static ForegroundCallbacks instance;
    /**
     * Copy-on-write, so a listener added from inside a callback does not disturb the loop in
     * progress.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public interface Listener {
        void onBecameForeground(Activity activity);

        void onBecameBackground(Activity activity);
    }

    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the 0→1 step fires; switching activities
        // starts the new one before stopping the old, so the count goes 1, 2, 1 and nothing fires.
        if (started++ == 0) {
            for (Listener listener : listeners) listener.onBecameForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement, so only the stop of the last started activity (1→0) fires
        // onBecameBackground.
        if (--started == 0) {
            for (Listener listener : listeners) listener.onBecameBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
