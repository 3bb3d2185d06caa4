/*
 * Stand-in for the Unity Ads 1.x SDK, which no registry serves: only the members this app calls.
 * No ad network is reached; init fetches a local video after a short load, and show() plays it
 * to its end and fetches the next. Callbacks come later on the main thread, never inside a call.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    private static final long FETCH_MILLIS = 1000;
    private static IUnityAdsListener listener;
    private static boolean videoReady = false;
    private static String zoneId;

    public static void init(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        videoReady = false;
        fetch();
    }

    public static boolean canShow() {
        return videoReady;
    }

    public static void setZone(String zone) {
        zoneId = zone;
    }

    public static boolean show() {
        if (!videoReady) return false;
        videoReady = false;
        final String shownZone = zoneId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
                listener.onVideoStarted();
                listener.onVideoCompleted(shownZone, false);
                listener.onHide();
                fetch();
            }
        });
        return true;
    }

    private static void fetch() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                videoReady = true;
                listener.onFetchCompleted();
            }
        }, FETCH_MILLIS);
    }
}
