package com.bravalia.cat.translator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The translate and sounds screens: the screen's name, the chosen cat's picture and a back
 * button to the menu. Their own content is not part of this app yet.
 */
public class CatScreenFragment extends Fragment {
    private static final String TITLE = "title";
    /**
     * Pictures by ChooseCatFragment.cat, as the chooser maps them: cats 5 and 6 reuse 1 and 2.
     */
    private static final int[] CAT_PICTURES = {R.drawable.ic_1, R.drawable.ic_2, R.drawable.ic_3,
            R.drawable.ic_4, R.drawable.ic_1, R.drawable.ic_2};

    public static CatScreenFragment newInstance(int title) {
        CatScreenFragment fragment = new CatScreenFragment();
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getInt(TITLE));
        ((ImageView) view.findViewById(R.id.cat_img)).setImageResource(CAT_PICTURES[ChooseCatFragment.cat]);
        ((InteractiveImageView) view.findViewById(R.id.back_btn)).setOnClickListener(new InteractiveImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setFragment(4, false);
            }
        });
        return view;
    }
}
