/*
 * Stand-in for the Unity Ads 1.x listener: the callbacks this app overrides.
 */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onHide();

    void onShow();

    void onVideoStarted();

    void onVideoCompleted(String zoneId, boolean skipped);

    void onFetchCompleted();

    void onFetchFailed();
}
