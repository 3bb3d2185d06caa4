package com.bravalia.cat.translator;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.unity3d.ads.android.UnityAds;

/**
 * The launcher. Shows the screens by index (0 cat chooser, 4 menu, 3 translate, 5 sounds), keeps
 * an AdColony interstitial preloaded and sets up Unity Ads rewarded video for the cat chooser.
 */
public class MainActivity extends Activity {
    /**
     * Run by the menu's more-cats button; when null the menu hides that button.
     */
    public static Runnable advRun = null;
    public static String advStr = null;
    /**
     * Presses of the cat chooser's back button so far.
     */
    public static int countAd = 0;
    private static AdColonyInterstitialWrapper adColonyInterstitialWrapper;
    /**
     * One chooser for the activity's life, so the one on screen is the one that gets the
     * rewarded-video callbacks.
     */
    private final ChooseCatFragment chooseCatFragment = new ChooseCatFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adColonyInterstitialWrapper = new AdColonyInterstitialWrapper();
        adColonyInterstitialWrapper.onCreate(this);
        UnityAds.init(this, getString(R.string.unityAds_game_id), chooseCatFragment);
        setFragment(0, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adColonyInterstitialWrapper.onResume();
    }

    /**
     * Shows screen i; forward is true when going deeper, false when going back.
     */
    public void setFragment(int i, boolean forward) {
        Fragment fragment;
        if (i == 0) fragment = chooseCatFragment;
        else if (i == 4) fragment = new ChooseTypeFragment();
        else fragment = CatScreenFragment.newInstance(i == 3 ? R.string.translate : R.string.sounds);
        getFragmentManager().beginTransaction()
                .setTransition(forward ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN : FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .replace(android.R.id.content, fragment)
                .commit();
    }

    public static void showInterstitial() {
        if (adColonyInterstitialWrapper.isLoaded()) adColonyInterstitialWrapper.show();
    }
}
