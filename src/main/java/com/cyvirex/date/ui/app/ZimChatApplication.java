/*
 * Keeps the running Application in a static field so that code without a Context can reach it. It
 * also keeps a list of activities that callers add and remove.
 */
package com.cyvirex.date.ui.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: reachable from anywhere through getInstance, and keeps the open screens.
 */
public class ZimChatApplication extends Application {
    /**
     * Set in onCreate. Before then getInstance returns null and getAppContext fails.
     */
    private static ZimChatApplication instance;

    /**
     * Adding the same activity twice leaves two entries, and one removeActivity call drops only
     * one of them.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ZimChatApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
