/*
 * Each test starts MainActivity with start() and then acts as a user would, by tapping views and
 * moving the main looper's clock. It checks the screen that is shown, what is stored in the
 * preferences, which pictures are drawn and how often the interstitial wrapper logs its callbacks.
 * idle(LOAD) gives the interstitial requests and the Unity Ads fetch time to answer. idle(0) only
 * runs callbacks that are already posted, such as a shown ad's onOpened or a watched video's
 * completion.
 */
package com.bravalia.cat.translator;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * One test a job: the app started as the launcher starts it and used through its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTest {

    @Test
    public void startsOnTheChooserWithAdsLoading() {
        start();
        assertTrue(screen() instanceof ChooseCatFragment);
        // UnityAds.init posts its fetch with a 1000 ms delay, so no video can be shown until the
        // clock moves on by LOAD.
        assertFalse(UnityAds.canShow());
        idle(LOAD);
        assertTrue(adLogs("onRequestFilled") > 0);
        assertTrue(UnityAds.canShow());
    }

    @Test
    public void anOpenCatIsChosenAndTheLockedOnesShowTheirLock() {
        start();
        assertEquals(R.drawable.ic_3_lock, picture(R.id.cat3));
        // Cat 6 is drawn with cat 2's locked picture, the same reuse that CAT_PICTURES applies to
        // unlocked cats.
        assertEquals(R.drawable.ic_2_lock, picture(R.id.cat6));
        tap(R.id.cat2);
        // Cat indices start at 0, so the second button stores 1.
        assertEquals(1, ChooseCatFragment.cat);
        assertTrue(screen() instanceof ChooseTypeFragment);
    }

    @Test
    public void aWatchedVideoUnlocksTheCat() {
        start();
        idle(LOAD);
        AlertDialog dialog = tapLockedCat(R.id.cat3);
        assertEquals(activity.getString(R.string.video), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // show() only posts the watch callbacks, so nothing is stored until idle(0) runs them; the
        // unskipped completion then unlocks cat 3.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(stored(ChooseCatFragment.CAT_3_ACTIVE));
        assertEquals(R.drawable.ic_3, picture(R.id.cat3));
        tap(R.id.cat3);
        assertEquals(2, ChooseCatFragment.cat);
        assertTrue(screen() instanceof ChooseTypeFragment);
    }

    @Test
    public void theChoosersBackButtonShowsTheInterstitialEverySecondPress() {
        start();
        idle(LOAD);
        tap(R.id.view);
        // Both requests made at start have filled by now, so a loaded ad is ready, yet the first
        // press shows nothing.
        assertEquals(0, adLogs("onOpened"));
        tap(R.id.view);
        assertEquals(1, adLogs("onOpened"));
        assertEquals(2, MainActivity.countAd);
        assertTrue(screen() instanceof ChooseCatFragment);
    }

    @Test
    public void theMenuLeadsToEachScreenAndShowsTheInterstitialOnTheFirstVisit() {
        start();
        idle(LOAD);
        tap(R.id.cat1);
        assertEquals(1, adLogs("onOpened"));
        // The @Before method leaves advRun null, which hides the more-cats area.
        assertEquals(View.GONE, activity.findViewById(R.id.morecats_l).getVisibility());
        tap(R.id.sounds_btn);
        assertEquals(activity.getString(R.string.sounds), title());
        tap(R.id.back_btn);
        tap(R.id.translate_btn);
        assertEquals(activity.getString(R.string.translate), title());
        tap(R.id.back_btn);
        // The second back press is made on the menu, whose back button returns to the chooser.
        tap(R.id.back_btn);
        assertTrue(screen() instanceof ChooseCatFragment);
    }

    @Test
    public void theInterstitialShowsOnlyOnceLoadedAndTheNextOneLoads() {
        start();
        MainActivity.showInterstitial();
        idle(LOAD);
        // The first call comes before any ad has loaded, so it is dropped and is not run later
        // once one loads.
        assertEquals(0, adLogs("onOpened"));
        MainActivity.showInterstitial();
        idle(0);
        assertEquals(1, adLogs("onOpened"));
        // The ad that was held was used up by the show, and the request sent on onOpened needs
        // another LOAD to fill, so this call shows nothing.
        MainActivity.showInterstitial();
        idle(LOAD);
        assertEquals(1, adLogs("onOpened"));
        MainActivity.showInterstitial();
        idle(0);
        assertEquals(2, adLogs("onOpened"));
    }

    @Test
    public void aPressedImageIsTintedAndReportsDownClickUpInOrder() {
        InteractiveImageView view = new InteractiveImageView(start(), null);
        final List<String> calls = new ArrayList<>();
        view.setOnDownListener(v -> calls.add("down"));
        view.setOnClickListener((InteractiveImageView.OnClickListener) v -> calls.add("click"));
        view.setOnUpListener(v -> calls.add("up"));
        touch(view, MotionEvent.ACTION_DOWN);
        // A press tints the image with a black of alpha 100 and reports down before anything else.
        assertEquals(new PorterDuffColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), view.getColorFilter());
        assertEquals(List.of("down"), calls);
        touch(view, MotionEvent.ACTION_UP);
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), view.getColorFilter());
        assertEquals(List.of("down", "click", "up"), calls);
        touch(view, MotionEvent.ACTION_DOWN);
        // A cancel clears the tint and reports up without a click, so only "down" and "up" are
        // added.
        touch(view, MotionEvent.ACTION_CANCEL);
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), view.getColorFilter());
        assertEquals(List.of("down", "click", "up", "down", "up"), calls);
    }

    @Test
    public void theTranslateScreenShowsTheChosenCatAndGoesBackToTheMenu() {
        start();
        tap(R.id.cat2);
        tap(R.id.translate_btn);
        // Cat 2 stores index 1, and CAT_PICTURES[1] is ic_2.
        assertEquals(R.drawable.ic_2, picture(R.id.cat_img));
        tap(R.id.back_btn);
        assertTrue(screen() instanceof ChooseTypeFragment);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }
}
