// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions: asks Android for permissions through a headless fragment and emits the combined result; already granted permissions are reported at once.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The system request is made as soon as this method is called. In the library it is made only
     * when the returned observable is subscribed to.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(new Permission(TextUtils.join(", ", permissions), true, false));
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Permission> subject = PublishSubject.create();
        fragment.subject = subject;
        fragment.requestPermissions(permissions, 42);
        return subject;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Permission> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0, rationale = false;
            for (int i = 0; i < permissions.length; i++) {
                granted &= i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                rationale |= shouldShowRequestPermissionRationale(permissions[i]);
            }
            if (subject != null) {
                subject.onNext(new Permission(TextUtils.join(", ", permissions), granted, !granted && rationale));
                subject.onComplete();
            }
        }
    }
}
