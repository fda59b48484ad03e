/*
 * Stand-in for the utility library's emptiness check that the app calls (no registry serves it
 * under this name).
 */
package com.blankj.utilcode.util;

import java.util.Collection;
import java.util.Map;

public final class b0 {
    private b0() {
    }

    /** True for null, an empty text, collection or map. */
    public static boolean b(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        return false;
    }
}
