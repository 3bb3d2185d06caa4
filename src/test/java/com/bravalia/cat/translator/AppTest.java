package com.bravalia.cat.translator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts MainActivity as the launcher would and drives it as a user does: taps are touch events
 * and the ad services answer on the main looper, whose clock the tests move on.
 */
abstract class AppTest {
    /** How long the ad stand-ins take to load an interstitial or fetch a video. */
    static final long LOAD = 1000;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void resetStatics() {
        MainActivity.countAd = 0;
        MainActivity.advRun = null;
        MainActivity.advStr = null;
        ChooseTypeFragment.runN = 0;
        ChooseCatFragment.cat = 0;
    }

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    void tap(int id) {
        View view = activity.findViewById(id);
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        idle(0);
    }

    AlertDialog tapLockedCat(int id) {
        tap(id);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    boolean stored(String key) {
        return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(key, false);
    }

    Fragment screen() {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    int picture(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** How often the interstitial wrapper has logged this message. */
    static long adLogs(String message) {
        return ShadowLog.getLogsForTag("AdColony").stream().filter(log -> log.msg.equals(message)).count();
    }
}
