/*
 * Stand-in for the permission library's entry points (no registry serves them under this name):
 * answers a request from the real permission state, and opens the app's settings screen. It does
 * not show the system's permission prompt.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    private e_2() {
    }

    /** Opens the app's own settings screen. */
    public static void a(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /** Tells callback which of permissions are granted and which are denied. */
    public static void b(Activity activity, a_2 callback, String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (!granted.isEmpty()) callback.b(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.a(denied, never);
    }
}
