/*
 * Stand-in for the permission library's result callback (no registry serves it).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some permissions are granted; all is true when every requested one is. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were denied; never is true when the system will not ask again. */
    void onDenied(List<String> permissions, boolean never);
}
