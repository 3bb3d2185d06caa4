/*
 * Stand-in for the AdColony SDK, which no registry serves: only the members this app calls. No ad
 * network is reached; a request fills with a local interstitial after a short load when its
 * zone is configured by then, and is not filled otherwise. Answers come later on the main thread.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdColony {
    private static final long LOAD_MILLIS = 1000;
    private static List<String> zoneIds = Collections.emptyList();

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        AdColony.zoneIds = Arrays.asList(zoneIds);
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (zoneIds.contains(zoneId)) listener.onRequestFilled(new AdColonyInterstitial(listener));
                else listener.onRequestNotFilled(new AdColonyZone());
            }
        }, LOAD_MILLIS);
        return true;
    }
}
