/*
 * Application subclass that starts the OneSignal SDK when the process starts and builds one shared
 * Google Analytics tracker the first time one is asked for.
 */
package com.garmedex;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

public class AnalyticsApplication extends Application {


    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // OneSignal Initialization
        OneSignal.startInit(this)
                .init();
    }

    /**
     * Synchronized so that two threads cannot both see null and each build a tracker; every later
     * call returns the first one.
     */
    synchronized public Tracker getDefaultTracker(String s) {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
                mTracker = analytics.newTracker("UA-XXXXXXXXX-X");

        }
        return mTracker;
    }

}
