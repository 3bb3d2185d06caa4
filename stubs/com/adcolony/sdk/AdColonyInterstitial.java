/*
 * Stand-in for the AdColony SDK's interstitial: showing it opens it once and uses it up; one that
 * is not shown within an hour expires. Callbacks come later on the main thread.
 */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private static final long EXPIRY_MILLIS = 60 * 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdColonyInterstitialListener listener;
    private boolean expired = false;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (expired) return;
                expired = true;
                AdColonyInterstitial.this.listener.onExpiring(AdColonyInterstitial.this);
            }
        }, EXPIRY_MILLIS);
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired) return false;
        expired = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
            }
        });
        return true;
    }
}
