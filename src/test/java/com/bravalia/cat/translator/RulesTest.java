/*
 * Covers the edge cases of the chooser, the menu and the interstitial wrapper. It checks locked
 * cats that are cancelled, skipped or left without a video, unlocks that outlive the activity, the
 * statics that configure the menu, how often the interstitial is shown, and when the wrapper sends
 * requests. Ad timing is traced in steps of LOAD and HOUR.
 */
package com.bravalia.cat.translator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules and branches that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTest {
    /**
     * Equals the one-hour life of a loaded interstitial that is never shown.
     */
    private static final long HOUR = 60 * 60 * 1000;

    // The chooser

    @Test
    public void aLockedCatAsksFirstAndCancelStoresNothing() {
        start();
        idle(LOAD);
        AlertDialog dialog = tapLockedCat(R.id.cat4);
        assertTrue(dialog.isShowing());
        // The dialog can't be cancelled, so it can only be closed through one of its buttons.
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        assertTrue(screen() instanceof ChooseCatFragment);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The clock moves on so that any late callback would have run before the checks below.
        idle(LOAD);
        assertFalse(dialog.isShowing());
        assertFalse(stored(ChooseCatFragment.CAT_4_ACTIVE));
        assertEquals(R.drawable.ic_4_lock, picture(R.id.cat4));
    }

    @Test
    public void withNoVideoReadyOkOnlySaysSo() {
        start();
        // No idle comes before the tap, so UnityAds.canShow() is still false and OK can only show
        // the toast.
        tapLockedCat(R.id.cat4).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(LOAD);
        assertEquals(activity.getString(R.string.notdownload), ShadowToast.getTextOfLatestToast());
        assertFalse(stored(ChooseCatFragment.CAT_4_ACTIVE));
    }

    @Test
    public void aSkippedVideoUnlocksNothing() {
        start();
        idle(LOAD);
        tapLockedCat(R.id.cat5).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((ChooseCatFragment) screen()).onVideoCompleted("rewardedVideoZone", true);
        // The check runs before any idle, so the completion posted by show() has not run yet and
        // only the skipped one has been seen.
        assertFalse(stored(ChooseCatFragment.CAT_5_ACTIVE));
        assertEquals(R.drawable.ic_1_lock, picture(R.id.cat5));
    }

    @Test
    public void anUnlockedCatStaysOpenInANewActivity() {
        start();
        idle(LOAD);
        tapLockedCat(R.id.cat6).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(stored(ChooseCatFragment.CAT_6_ACTIVE));
        // A second MainActivity reads the same activity preferences, and the statics are not reset
        // between the two starts.
        start();
        assertEquals(R.drawable.ic_2, picture(R.id.cat6));
        tap(R.id.cat6);
        assertEquals(5, ChooseCatFragment.cat);
    }

    // The menu

    @Test
    public void theMoreCatsAreaShowsAdvStrAndRunsAdvRun() {
        final boolean[] ran = {false};
        // Both statics are set before start() because the menu reads them when it is built.
        MainActivity.advStr = "More cats";
        MainActivity.advRun = () -> ran[0] = true;
        start();
        tap(R.id.cat1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.morecats_l).getVisibility());
        assertEquals("More cats", ((TextView) activity.findViewById(R.id.morecats_text)).getText().toString());
        tap(R.id.morecats_btn);
        assertTrue(ran[0]);
    }

    @Test
    public void theMenuShowsTheInterstitialOnOddVisitsOnly() {
        start();
        for (int visit = 1; visit <= 3; visit++) {
            idle(LOAD);
            tap(R.id.cat1);
            // Integer division maps visits 1, 2 and 3 to 1, 1 and 2 opens, so only odd visits show
            // an ad.
            assertEquals((visit + 1) / 2, adLogs("onOpened"));
            tap(R.id.back_btn);
        }
    }

    // The interstitial wrapper

    @Test
    public void aNoFillRetriesAfterThreeSecondsWithOneRetryPending() {
        start();
        // Passing no zone ids empties the zone list, and a request checks that list only when it
        // is answered, so the two requests still pending fail.
        AdColony.configure(activity, activity.getString(R.string.adColony_app_id));
        idle(LOAD);
        // The requests of onCreate and onResume both failed; each queued the retry.
        assertEquals(2, adLogs("AdColony interstitial failed to load"));
        // Setup takes some time, so the two failures lie apart by less than that; only the
        // later one's retry is left, and it is answered three seconds and a load later.
        idle(2000);
        assertEquals(2, adLogs("AdColony interstitial failed to load"));
        idle(2000);
        assertEquals(3, adLogs("AdColony interstitial failed to load"));
    }

    @Test
    public void openingOrExpiringRequestsTheNext() {
        start();
        idle(LOAD);
        MainActivity.showInterstitial();
        idle(LOAD);
        // That is the two fills from the requests at start plus one fill from the request sent on
        // onOpened at time LOAD.
        assertEquals(3, adLogs("onRequestFilled"));
        // The two ads not shown expire an hour after they loaded, and each requests one more.
        idle(HOUR + LOAD);
        assertEquals(2, adLogs("onExpiring"));
        // The ad that was not shown expires at HOUR+LOAD and the third at HOUR+2·LOAD, and their
        // follow-up requests fill by HOUR+3·LOAD, which is the time now, so the count reaches 5.
        assertEquals(5, adLogs("onRequestFilled"));
    }

    @Test
    public void resumingRequestsOnlyWhenNoneIsHeldOrItExpired() {
        start();
        idle(LOAD);
        controller.pause().resume();
        idle(LOAD);
        // The ad that is held has not expired, so resuming sends no request.
        assertEquals(2, adLogs("onRequestFilled"));
        MainActivity.showInterstitial();
        // Showing marks the held ad as expired, so this resume sends a request.
        controller.pause().resume();
        idle(LOAD);
        // One request from the opened ad, one from resuming with an expired ad.
        assertEquals(4, adLogs("onRequestFilled"));
    }
}
