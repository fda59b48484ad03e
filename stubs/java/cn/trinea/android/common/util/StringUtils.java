/*
 * Stand-in for the common library's string check that the app calls (no registry serves it).
 */
package cn.trinea.android.common.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or an empty string. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
