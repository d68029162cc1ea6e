package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the update service's UmengUpdateAgent, written for this project. The update
 * service is not rebuilt: update finds no update and does nothing else.
 */
public class UmengUpdateAgent {

    private static final String LOG_TAG = UmengUpdateAgent.class.getName();

    private static boolean sDeltaUpdate = true;

    public static void setDeltaUpdate(boolean deltaUpdate) {
        sDeltaUpdate = deltaUpdate;
    }

    public static void update(Context context) {
        Log.i(LOG_TAG, "no update (delta " + sDeltaUpdate + ")");
    }
}
