/*
 * Keeps one AdColony interstitial loaded for an activity and shows it on demand. onCreate must run
 * first: it stores the activity, configures the SDK with the app and zone ids from string
 * resources, builds the listener and makes the first request. The listener keeps the latest filled
 * ad in a field and retries a failed request after three seconds through a Handler. It also
 * requests a fresh ad as soon as one opens or starts expiring. onResume, isLoaded and show all
 * read that same field, so a null or expired ad makes onResume request again and isLoaded report
 * false.
 */
package com.bravalia.cat.translator;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

public class AdColonyInterstitialWrapper {
    private final String TAG = "AdColony";
    private AdColonyInterstitial adColonyInterstitial;
    private AdColonyInterstitialListener adColonyInterstitialListener;
    private Activity mActivity = null;
    /**
     * Retries are posted on this Handler, which is bound to the thread that creates the wrapper; a
     * fill, open or expiry removes any pending retry.
     */
    private Handler adcolonyReRequestHdl = new Handler();
    private Runnable adcolonyReRequestRunnable = new Runnable() {
        @Override
        public void run() {
            AdColony.requestInterstitial(mActivity.getString(R.string.adColony_zone_id), adColonyInterstitialListener);
        }
    };

    public void onCreate(Activity context) {
        mActivity = context;
        AdColony.configure(mActivity, mActivity.getString(R.string.adColony_app_id), mActivity.getString(R.string.adColony_zone_id));

        adColonyInterstitialListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                adcolonyReRequestHdl.removeCallbacks(adcolonyReRequestRunnable);
                adColonyInterstitial = ad;
                Log.d(TAG, "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d(TAG, "AdColony interstitial failed to load");
                adcolonyReRequestHdl.removeCallbacks(adcolonyReRequestRunnable);
                // Removing before posting leaves a single pending retry; 1000*3 ms gives a
                // three-second wait before the runnable requests again.
                adcolonyReRequestHdl.postDelayed(adcolonyReRequestRunnable,1000*3);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.d(TAG, "onOpened");
                adcolonyReRequestHdl.removeCallbacks(adcolonyReRequestRunnable);
                // The next ad is requested while this one is on screen, so one can be ready for
                // the following show.
                AdColony.requestInterstitial(mActivity.getString(R.string.adColony_zone_id), adColonyInterstitialListener);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                AdColony.requestInterstitial(mActivity.getString(R.string.adColony_zone_id), this);
                adcolonyReRequestHdl.removeCallbacks(adcolonyReRequestRunnable);
                Log.d(TAG, "onExpiring");
            }
        };
        AdColony.requestInterstitial(mActivity.getString(R.string.adColony_zone_id), adColonyInterstitialListener);
    }

    public void onResume() {
        if (adColonyInterstitial == null || adColonyInterstitial.isExpired()) {
            AdColony.requestInterstitial(mActivity.getString(R.string.adColony_zone_id), adColonyInterstitialListener);
        }
    }

    public boolean isLoaded() {
        return adColonyInterstitial != null && !adColonyInterstitial.isExpired();
    }

    public void show() {
        // Before any fill this does nothing; unlike isLoaded, it does not check for expiry.
        if(adColonyInterstitial != null) adColonyInterstitial.show();
    }
}
