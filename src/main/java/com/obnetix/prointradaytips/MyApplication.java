/*
 * Application subclass whose static TESTING flag makes MainActivity request the test interstitial
 * ad unit.
 */
package com.obnetix.prointradaytips;

import android.app.Application;

public class MyApplication extends Application {
    public static boolean TESTING = false;
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
