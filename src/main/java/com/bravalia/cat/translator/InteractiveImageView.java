/*
 * ImageView that handles its own touches to give pressed feedback plus down, up and click
 * callbacks. Its touch listener tints the image with a translucent black filter on press, clears
 * the tint on release or cancel, and calls the click listener only on a real release. It declares
 * its own listener interfaces, so setOnClickListener here takes
 * InteractiveImageView.OnClickListener and is an overload, not View's method.
 */
package com.bravalia.cat.translator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class InteractiveImageView extends ImageView {
    /**
     * Default press tint: black at alpha 100 out of 255, about 39 percent opacity; setColor
     * replaces it for later presses.
     */
    private int color = Color.argb(100, 0, 0, 0);
    private OnClickListener onClickListener = null;
    private OnDownListener onDownListener = null;
    private OnUpListener onUpListener = null;


    public InteractiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == getId()) {
                    ImageView img = (ImageView) v;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The tint is applied before onDown runs, so a down listener already
                            // sees the pressed look.
                            img.setColorFilter(color);
                            if (onDownListener != null) {
                                onDownListener.onDown(v);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // A color filter of 0 clears the press tint; a cancelled press is released without a click.
                            img.setColorFilter(0);
                            if (onClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                                onClickListener.onClick(v);
                            }
                            if (onUpListener != null) {
                                onUpListener.onUp(v);
                            }
                            break;
                    }
                }
                // Returning true consumes every event, moves included, so the view keeps the whole
                // gesture and View's built-in click handling never runs.
                return true;
            }
            });
    }

    public OnDownListener getOnDownListener() {
        return onDownListener;
    }

    public void setOnDownListener(OnDownListener onDownListener) {
        this.onDownListener = onDownListener;
    }

    public OnUpListener getOnUpListener() {
        return onUpListener;
    }

    public void setOnUpListener(OnUpListener onUpListener) {
        this.onUpListener = onUpListener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public interface OnDownListener {
        void onDown(View v);
    }
    public interface OnUpListener {
        void onUp(View v);
    }
    public interface OnClickListener {
        void onClick(View v);
    }
}
