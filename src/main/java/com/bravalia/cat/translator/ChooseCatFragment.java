/*
 * Shows six cats: the first two are always selectable and the other four unlock by watching a
 * rewarded Unity Ads video. Unlock flags live in the activity's private SharedPreferences under
 * the four CAT_n_ACTIVE keys. onViewCreated and updateBtns copy these flags into catsActive and
 * set each image to its unlocked or locked drawable. Tapping an unlocked cat stores its index in
 * the static cat and asks MainActivity for fragment 4; tapping a locked one opens a confirmation
 * dialog whose OK button starts the video and records the index in showingAdsFor. onVideoCompleted
 * writes the flag for that index, refreshes the images and resets the index to -1.
 */
package com.bravalia.cat.translator;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.Random;

public class ChooseCatFragment  extends Fragment implements IUnityAdsListener {
    public static final String CAT_3_ACTIVE = "com.bravalia.cat.translator.cat3active";
    public static final String CAT_4_ACTIVE = "com.bravalia.cat.translator.cat4active";
    public static final String CAT_5_ACTIVE = "com.bravalia.cat.translator.cat5active";
    public static final String CAT_6_ACTIVE = "com.bravalia.cat.translator.cat6active";
    /**
     * Index 0..5 of the last chosen unlocked cat; because it is static it outlives this fragment,
     * and it is set just before switching to fragment 4.
     */
    public static int cat = 0;
    InteractiveImageView[] catsImg;
    InteractiveImageView backBtn;
    SharedPreferences sharedPreferences;


    /**
     * These mirror the stored flags for the cats at indices 2..5, while catsActive holds all six
     * with indices 0 and 1 forced to true.
     */
    boolean cat3Active = false;
    boolean cat4Active = false;
    boolean cat5Active = false;
    boolean cat6Active = false;
    boolean[] catsActive = new boolean[6];
    /**
     * Holds the index of the cat whose video was started, or -1 when none; onVideoCompleted reads
     * it and then resets it.
     */
    int showingAdsFor = -1;

    Random random = new Random(System.currentTimeMillis());


    public void initViews(View v){
        backBtn = v.findViewById(R.id.view);
        backBtn.setOnClickListener(new InteractiveImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only odd values of the shared MainActivity.countAd show an interstitial, and the
                // counter increments after navigating. For example, 1 shows an ad and becomes 2;
                // the next back press, at 2, shows none.
                if(MainActivity.countAd%2!=0)MainActivity.showInterstitial();
                ((MainActivity)getActivity()).setFragment(0,false);
                MainActivity.countAd++;
            }
        });
		
        catsImg = new InteractiveImageView[6];
        catsImg[0] = v.findViewById(R.id.cat1);
        catsImg[1] = v.findViewById(R.id.cat2);
        catsImg[2] = v.findViewById(R.id.cat3);
        catsImg[3] = v.findViewById(R.id.cat4);
        catsImg[4] = v.findViewById(R.id.cat5);
        catsImg[5] = v.findViewById(R.id.cat6);

        // Each image gets its own listener, but that listener finds its cat by matching the
        // clicked view's id against every image id instead of capturing the loop index.
        for(int i = 0; i<catsImg.length;i++){
            catsImg[i].setOnClickListener(new  InteractiveImageView.OnClickListener(){
                @Override
                public void onClick(View v) {
                    for(int i = 0; i<catsActive.length;i++){
                        if(v.getId()==catsImg[i].getId()){
                            if(catsActive[i]){
                                cat = i;
                                ((MainActivity)getActivity()).setFragment(4, true);
                            }
                            else {
                                Log.d("ChooseCatFragment", "trying to show unity ads");
                                show(i);
                            }
                        }
                    }

                }
            });
        }
		
        // A single Animation instance is started on all six images, so they scale together.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_start_btn);
        for(View view: catsImg){
            view.startAnimation(anim);
        }
    }
	
    /**
     * Builds a dialog that the user cannot dismiss with back or an outside tap, offering a video
     * to unlock cat i; i is final so the OK listener can record it.
     */
    private void show(final int i){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getActivity().getString(R.string.video));
        builder.setCancelable(false);
        builder.setPositiveButton(getActivity().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        // When no video is ready, only a toast appears and i is not recorded, so
                        // no completion callback can unlock this cat.
                        if (UnityAds.canShow()) {
                            Log.d("ChooseCatFragment", "can show unity ads");
                            UnityAds.setZone("rewardedVideoZone");
                            UnityAds.show();
							// Recorded after show() returns; onVideoCompleted later uses this
							// index to pick which preference key to write.
							showingAdsFor = i;
                        }else{
                            Toast.makeText(getActivity(), getActivity().getString(R.string.notdownload), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        builder.setNegativeButton(getActivity()
                        .getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
		alert.show();

        // The dialog's buttons are available only after show(), which is why the styling comes
        // after alert.show(); the null checks skip styling for a missing button.
        Button bn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button bp = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        if (bn != null) {
            bn.setBackgroundColor(Color.parseColor("#ff796a"));
            bn.setTextColor(Color.parseColor("#ffffff"));
            bn.setTypeface(null, Typeface.BOLD);
            bn.setTextSize(15);
        }
        if (bp != null) {
            bp.setBackgroundColor(Color.parseColor("#95dc72"));
            bp.setTextColor(Color.parseColor("#ffffff"));
            bp.setTypeface(null, Typeface.BOLD);
            bp.setTextSize(15);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_choose, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
        // getPreferences on the activity returns that activity's own private preference file, and
        // updateBtns later reuses this same object.
        sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        cat3Active   = sharedPreferences.getBoolean(ChooseCatFragment.CAT_3_ACTIVE, false);
        cat4Active   = sharedPreferences.getBoolean(ChooseCatFragment.CAT_4_ACTIVE, false);
        cat5Active   = sharedPreferences.getBoolean(ChooseCatFragment.CAT_5_ACTIVE, false);
        cat6Active   = sharedPreferences.getBoolean(ChooseCatFragment.CAT_6_ACTIVE, false);

        catsActive[0] = true;
        catsActive[1] = true;
        catsActive[2] = cat3Active;
        catsActive[3] = cat4Active;
        catsActive[4] = cat5Active;
        catsActive[5] = cat6Active;

        if(cat3Active)catsImg[2].setImageResource(R.drawable.ic_3);
        else catsImg[2].setImageResource(R.drawable.ic_3_lock);
        if(cat4Active)catsImg[3].setImageResource(R.drawable.ic_4);
        else catsImg[3].setImageResource(R.drawable.ic_4_lock);
        // Indices 4 and 5 reuse the ic_1 and ic_2 artwork, each with its matching locked variant.
        if(cat5Active)catsImg[4].setImageResource(R.drawable.ic_1);
        else catsImg[4].setImageResource(R.drawable.ic_1_lock);
        if(cat6Active)catsImg[5].setImageResource(R.drawable.ic_2);
        else catsImg[5].setImageResource(R.drawable.ic_2_lock);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Repeats the flag refresh from onViewCreated using the sharedPreferences set there, so it
     * must not run before the view has been created.
     */
    public void updateBtns (){
        cat3Active   = sharedPreferences.getBoolean(ChooseCatFragment.CAT_3_ACTIVE, false);
        cat4Active   = sharedPreferences.getBoolean(ChooseCatFragment.CAT_4_ACTIVE, false);
        cat5Active   = sharedPreferences.getBoolean(ChooseCatFragment.CAT_5_ACTIVE, false);
        cat6Active   = sharedPreferences.getBoolean(ChooseCatFragment.CAT_6_ACTIVE, false);

        catsActive[0] = true;
        catsActive[1] = true;
        catsActive[2] = cat3Active;
        catsActive[3] = cat4Active;
        catsActive[4] = cat5Active;
        catsActive[5] = cat6Active;

        if(catsActive[2])catsImg[2].setImageResource(R.drawable.ic_3);
        else catsImg[2].setImageResource(R.drawable.ic_3_lock);
        if(catsActive[3])catsImg[3].setImageResource(R.drawable.ic_4);
        else catsImg[3].setImageResource(R.drawable.ic_4_lock);
        if(catsActive[4])catsImg[4].setImageResource(R.drawable.ic_1);
        else catsImg[4].setImageResource(R.drawable.ic_1_lock);
        if(catsActive[5])catsImg[5].setImageResource(R.drawable.ic_2);
        else catsImg[5].setImageResource(R.drawable.ic_2_lock);
    }

    /**
     * Unity Ads listener callbacks that this fragment leaves empty; only onVideoCompleted acts.
     */
    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoCompleted(String zoneId, boolean skipped) {
        // Cats 0 and 1 and the idle value -1 match no case and write nothing. A cat is stored as
        // unlocked only when the video was not skipped.
        switch (showingAdsFor) {
            case 2:
                sharedPreferences.edit().putBoolean(CAT_3_ACTIVE, !skipped).commit();
                break;
            case 3:
                sharedPreferences.edit().putBoolean(CAT_4_ACTIVE, !skipped).commit();
                break;
            case 4:
                sharedPreferences.edit().putBoolean(CAT_5_ACTIVE, !skipped).commit();
                break;
            case 5:
                sharedPreferences.edit().putBoolean(CAT_6_ACTIVE, !skipped).commit();
                break;
        }
        // The refresh runs on every completion, including skipped videos and the idle -1 case, so
        // the images always match what is stored.
        updateBtns();
        showingAdsFor = -1;
    }

    @Override
    public void onFetchCompleted() {

    }

    @Override
    public void onFetchFailed() {

    }
}
