/*
 * Requests runtime permissions through the activity's result registry and reports back through one
 * of two listener styles. Every public request goes through the private request method, which
 * first checks which permissions are already held and answers at once if all are; otherwise it
 * launches the system dialog. The resulting map is then turned into granted/disallow/NeverAskAgain
 * calls or onSuccess/onfail calls.
 */
package com.zallelin.jclife.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionsUtil {
    /**
     * Adds a new suffix to each registry key, so two pending requests get different keys.
     */
    private static int requestKey;

    public interface PermissionListener {
        void granted(String permissionName);

        void disallow(String permissionName);

        void NeverAskAgain();
    }

    public interface PermissionsUtilsListener {
        void onSuccess();

        void onfail();
    }

    // granted once when every permission is held; otherwise disallow with the first refused one,
    // or NeverAskAgain when the system will no longer ask for it.
    public static void requestPermissions(ComponentActivity activity, PermissionListener listener, String... permissions) {
        request(activity, permissions, result -> {
            for (String permission : permissions) {
                // Permissions are checked in the order given, and a missing entry counts as
                // refused because only Boolean.TRUE passes.
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    // After a refusal, the rationale flag is true while the system may still ask
                    // again and false once it will no longer ask.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        listener.disallow(permission);
                    } else {
                        listener.NeverAskAgain();
                    }
                    return;
                }
            }
            // The names are joined into one string, so two permissions arrive as "a, b".
            listener.granted(String.join(", ", permissions));
        });
    }

    public static void Permission_Scan(ComponentActivity activity, PermissionsUtilsListener listener) {
        request(activity, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void Permission_ScanNew(ComponentActivity activity, PermissionsUtilsListener listener) {
        request(activity, listener, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    public static void READ_PHONE_STATE(ComponentActivity activity, PermissionsUtilsListener listener) {
        request(activity, listener, Manifest.permission.READ_PHONE_STATE);
    }

    public static void POST_NOTIFICATIONS(ComponentActivity activity, PermissionsUtilsListener listener) {
        request(activity, listener, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is switched on; false when there is no
        // LocationManager.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private static void request(ComponentActivity activity, PermissionsUtilsListener listener, String... permissions) {
        request(activity, permissions, result -> {
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    listener.onfail();
                    return;
                }
            }
            listener.onSuccess();
        });
    }

    private static void request(ComponentActivity activity, String[] permissions, ActivityResultCallback<Map<String, Boolean>> callback) {
        Map<String, Boolean> held = new HashMap<>();
        for (String permission : permissions) {
            held.put(permission, ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
        }
        // When every permission is already held, the callback runs synchronously with a map of
        // true values and no dialog appears.
        if (!held.containsValue(false)) {
            callback.onActivityResult(held);
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering on the registry without a lifecycle owner works at any point in the
        // activity's life, but it leaves unregistering to this code.
        launcher[0] = activity.getActivityResultRegistry().register("PermissionsUtil" + requestKey++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering on the first result frees the key, so registrations don't pile
                    // up across requests.
                    launcher[0].unregister();
                    callback.onActivityResult(result);
                });
        launcher[0].launch(permissions);
    }
}
