/*
 * A Robolectric test that starts the login choice screen against the local BackendServer set up by
 * BackendTest. It waits until first activation is recorded, then prints the backend URL and every
 * visible, non-empty text on the screen.
 */
package com.cyvirex.date;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirex.date.ui.activity.register.ZimLoginSelectActivity;
import com.cyvirex.date.ui.app.ZimChatApplication;
import com.cyvirex.date.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: starts the backend stand-in, opens the launcher screen under Robolectric
 * and prints the texts that it shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends BackendTest {
    @Test
    public void start() {
        ZimLoginSelectActivity activity = Robolectric.buildActivity(ZimLoginSelectActivity.class).setup().get();
        // Waits until "isFirstActivate" is true in SpUtils, and fails after about ten seconds
        // otherwise.
        await(() -> SpUtils.getBoolean(ZimChatApplication.getInstance(), "isFirstActivate", false));
        System.out.println("backend stand-in: " + com.cyvirex.date.config.ApiConfig.BASE_URL);
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first: a shown TextView with text is printed, and a ViewGroup's
     * children are visited in order.
     */
    private static void print(View view) {
        // isShown is false when the view or any of its ancestors is hidden, so text in hidden
        // sections is left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
