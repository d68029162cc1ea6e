package com.qq.e.ads.splash;

/**
 * Stand-in for the ad service's splash listener, written for this project. The stand-in SplashAD
 * only ever calls onNoAD.
 */
public interface SplashADListener {

    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADClicked();
}
