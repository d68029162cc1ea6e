package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service's SplashAD, written for this project. The ad service is not
 * rebuilt: no ad is fetched or shown, and the listener gets onNoAD on the main thread so the
 * splash screen goes on.
 */
public class SplashAD {

    /** Error code reported to onNoAD: this stand-in has no ad to show. */
    public static final int NO_AD = 1;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(NO_AD);
            }
        });
    }
}
