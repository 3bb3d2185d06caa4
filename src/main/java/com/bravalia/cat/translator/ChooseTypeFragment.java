/*
 * Menu screen whose buttons ask MainActivity to switch to fragment 0 (back), 5 (sounds) or 3
 * (translate). An optional extra button is driven by MainActivity's static advRun and advStr. Each
 * time the view is created the static runN counter increments, and on odd counts an interstitial
 * is shown on the UI thread.
 */
package com.bravalia.cat.translator;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ChooseTypeFragment extends Fragment {

    public static final String LOG_TAG = ChooseTypeFragment.class.getSimpleName();
    private InteractiveImageView soundsBtn;
    private InteractiveImageView translateBtn;
    private InteractiveImageView moreCatsButton;
    private RelativeLayout moreCatsButtonL;
    /**
     * Being static, this counts view creations across all instances: counts 1, 3, 5 and so on show
     * an interstitial, while 2, 4 and so on do not.
     */
    public static int runN = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            runN++;
        initViews(view);
        // Any exception from getting the activity or showing the interstitial is logged and
        // swallowed, so the menu still opens.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(runN%2 != 0)MainActivity.showInterstitial();
                }
            });
        }catch (Exception e){
            Log.d("MainActivity","inter");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choosetype, container, false);
    }

    public void initViews(View view) {

        InteractiveImageView backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new InteractiveImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setFragment(0, false);
            }
        });

        soundsBtn = view.findViewById(R.id.sounds_btn);
        soundsBtn.setOnClickListener(new InteractiveImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setFragment(5, true);
            }
        });

        translateBtn = view.findViewById(R.id.translate_btn);
        translateBtn.setOnClickListener(new InteractiveImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setFragment(3, true);
            }
        });

        moreCatsButton = view.findViewById(R.id.morecats_btn);
        moreCatsButtonL = view.findViewById(R.id.morecats_l);

        // The extra button appears only when MainActivity has an advRun set: its label comes from
        // advStr and a tap runs that Runnable. Otherwise its whole layout is set to GONE and takes
        // no space.
        if(MainActivity.advRun!=null){
            ((AutoResizeTextView)view.findViewById(R.id.morecats_text)).setText(MainActivity.advStr);
            moreCatsButton.setOnClickListener(new InteractiveImageView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.advRun.run();
                }
            });
            moreCatsButtonL.setVisibility(View.VISIBLE);
        } else {
            moreCatsButtonL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
