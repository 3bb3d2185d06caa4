/*
 * Stand-in for the AdColony SDK's interstitial listener: the callbacks this app overrides.
 */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public abstract void onRequestNotFilled(AdColonyZone zone);

    public abstract void onOpened(AdColonyInterstitial ad);

    public abstract void onExpiring(AdColonyInterstitial ad);
}
