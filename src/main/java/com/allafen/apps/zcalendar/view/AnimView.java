package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.allafen.apps.zcalendar.R;

/**
 *  Container for calendar and Events. it use as ViewSwither.
 *  for now it can't be flip, just noly slide for visually.
 */
public class AnimView extends ViewSwitcher {
    // Tag for log output.
    static final String TAG = "AnimView";

    // Can hold only two child those switch visabiliy with slide left
    // or slide right anim.
    private final static int COUNT = 2;

    // Animations used to flip.
    Animation mSlideInLeft;
    Animation mSlideInRight;
    Animation mSlideOutLeft;
    Animation mSlideOutRight;

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    /**
     * Rejects null children and any child past the second. Inflation also adds children through
     * here, so a layout with a third child fails while it is being inflated.
     */
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        boolean ok = false;

        // allow only COUNT non-null views
        if (getChildCount() < COUNT) {
            if (child != null) {
                super.addView(child, index, params);
                ok = true;
            }
        }

        if (!ok) {
            throw new IllegalArgumentException("AnimView only accept only " +
                    COUNT + " child view!");
        }
    }

    /**
     * The layout must declare exactly two children. The showNext call makes the second declared
     * child the one visible at start.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        // check child
        if (getChildCount() != COUNT) {
            throw new IllegalArgumentException("AnimView only accept only " +
                    COUNT + " child view!");
        }

        // switch to the next child
        showNext();
    }



    void initAnimations(Context context) {
        mSlideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        mSlideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        mSlideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
        mSlideOutRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
    }

    /**
     * Both children must be present. The left-slide animations are set before showNext so the
     * switch uses them. With two children, showNext always shows the other one.
     */
    public void moveLeft() {
        int count = getChildCount();
        if (count != COUNT) {
            throw new IllegalArgumentException("AnimView only accept only " +
                    COUNT + " child view!");
        }

        // slide to the other child
        setInAnimation(mSlideInLeft);
        setOutAnimation(mSlideOutLeft);
        showNext();
    }

    /**
     * This works like moveLeft but with the right-slide animations. The direction changes only the
     * animation; showNext still toggles between the two children.
     */
    public void moveRight() {
        int count = getChildCount();
        if (count != COUNT) {
            throw new IllegalArgumentException("AnimView only accept only " +
                    COUNT + " child view!");
        }

        // slide to the other child
        setInAnimation(mSlideInRight);
        setOutAnimation(mSlideOutRight);
        showNext();
    }
}
