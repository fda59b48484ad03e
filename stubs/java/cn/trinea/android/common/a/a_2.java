/*
 * Stand-in for the common library's string check that the app calls (no registry serves it under
 * this name).
 */
package cn.trinea.android.common.a;

public final class a_2 {
    private a_2() {
    }

    /** True for null or an empty string. */
    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }
}
