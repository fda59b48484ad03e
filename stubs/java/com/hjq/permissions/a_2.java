/*
 * Stand-in for the permission library's result callback (no registry serves it under this name).
 */
package com.hjq.permissions;

import java.util.List;

public interface a_2 {
    /** Some permissions were denied; never is true when the system will not ask again. */
    void a(List<String> denied, boolean never);

    /** Some permissions are granted; all is true when every requested one is. */
    void b(List<String> granted, boolean all);
}
