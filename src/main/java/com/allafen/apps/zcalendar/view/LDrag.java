package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 *  LDrag is base class for slide view of animation.
 */
public class LDrag extends LBaseLinear {
    static final String TAG = "LDrag";

    /**
     * Moves go READY -> ABOUT_TO_ANIMATE (on down) -> TRACKING or FLYING -> ANIMATING -> READY.
     */
    enum State {
        // Something is about to be drawn, based on the last known velocity.
        ABOUT_TO_ANIMATE,

        // Something is being drawn, but it is decoupled from touch events.
        ANIMATING,

        // The ready state is the default state of the scroller.
        READY,

        // The finger is on the scroller and it moves with touch events.
        TRACKING,

        // The finger is not on the scroller and it being flung.
        FLYING
    }

    // Default animation duration in ms.
    final static int DURATION = 500;

    // Context passed to the constructor
    Context mContext;

    // Gestture use to scroll the view.
    GestureDetector mGestureDetector;
    DragOnGestureListener mGestureListener;
    Interpolator mInterpolator;
    // Use linear flying, or for other cases, dynamically calculating
    boolean mLinearFlying = true;
    // Time in ms it takes for the scroller to come to rest.
    int mDuration = DURATION;
    // Velocity of the fling.
    float mVelocity;
    // if the view is being dragged around, and where
    float mTrackX;
    float mTrackY;

    // Direction of scroll: Orientation.HORIZONTAL or VERTICAL
    int mOrientation;

    // State of view
    State mState;

    // State change the animation start or end.
    Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                mState = State.ANIMATING;
            }

            // The end of the animation returns to READY, which lets the next drag start.
            public void onAnimationEnd(Animation animation) {
                mState = State.READY;
                postProcess();
            }

            public void onAnimationRepeat(Animation animation) {
            }
    };

    // Animates the view from the tracked position back to rest.
    Runnable mStartAnimation = new Runnable() {
        // This animates from the tracked offset back to 0. The start is the full size unless the
        // state is tracking or flying, in which case it is the tracked offset.
        public void run() {
            int from;
            int to;
            int duration;
            if (mOrientation == LBaseLinear.VERTICAL) {
                from = mHeight;
                to = 0;

                if(mState == State.TRACKING) {
                    from = (int)mTrackY;
                } else if(mState == State.FLYING) {
                    from = (int)mTrackY;
                }

                if (mState == State.FLYING && mLinearFlying) {
                    // The velocity is in pixels per second and the duration in ms. For example,
                    // from 300 at 1500 px/s gives 200 ms, with a floor of 20 ms.
                    duration = (int) (Math.abs((to-from) / mVelocity) * 1000);
                    duration = Math.max(duration, 20);
                } else {
                    // The duration scales with the distance left. With mDuration 500, a height of
                    // 400 and from 100, it gives 125 ms. Integer division can make a tiny offset 0
                    // ms.
                    duration = mDuration * Math.abs(to-from) / mHeight;
                }
            } else {
                from = mWidth;
                to = 0;
                if(mState == State.TRACKING) {
                    from = (int)mTrackX;
                } else if(mState == State.FLYING) {
                    from = (int)mTrackX;
                }

                if (mState == State.FLYING && mLinearFlying) {
                    duration = (int) (Math.abs((to-from) / mVelocity) * 1000);
                    duration = Math.max(duration, 20);
                } else {
                    // This is the same scaling against the width. For example, 500 * 50 / 250 =
                    // 100 ms.
                    duration = mDuration * Math.abs(to-from) / mWidth;
                }
            }

            // The tracked offsets are cleared before animating; the translation supplies the
            // position from here on.
            mTrackY = mTrackX = 0;
            // A zero duration finishes at once. No listener runs, so READY and postProcess are set
            // here directly.
            if (duration == 0) {
                mState = State.READY;
                postProcess();
            } else {
                TranslateAnimation animation = null;
                if (mOrientation == LBaseLinear.VERTICAL) {
                    animation = new TranslateAnimation(0, 0, from, to);
                } else {
                    animation = new TranslateAnimation(from, to, 0, 0);
                }
                animation.setDuration(duration);
                animation.setAnimationListener(mAnimationListener);
                // Flings are linear so the movement keeps the fling speed.
                if (mState == State.FLYING && mLinearFlying) {
                    animation.setInterpolator(new LinearInterpolator());
                } else if (mInterpolator != null) {
                    animation.setInterpolator(mInterpolator);
                }
                startAnimation(animation);
            }
        }
    };

    @SuppressWarnings("unused")
    class DragOnGestureListener implements GestureDetector.OnGestureListener {
        // Accumulated scroll offset.
        float mScrollX;
        float mScrollY;

        // Update scolled x y,
        public void setScroll(int scrollx, int scrolly) {
            mScrollX = scrollx;
            mScrollY = scrolly;
        }

        /**
         * The offsets are reset for each gesture. It returns true even when initChange refuses, so
         * the detector still receives the rest of the gesture.
         */
        public boolean onDown(MotionEvent e) {
            mScrollX = mScrollY = 0;
            initChange();
            return true;
        }

        public void onShowPress(MotionEvent e) {
        }

        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            mState = State.TRACKING;
            float validTrackX = 0;
            float validTrackY = 0;
            if (mOrientation == LBaseLinear.VERTICAL) {
                // The distance is the previous point minus the current one, so it is subtracted.
                // The result is clamped to 0..size.
                mScrollY -= distanceY;
                validTrackY = ensureRange(mScrollY, 0, mHeight);
            } else {
                mScrollX -= distanceX;
                validTrackX = ensureRange(mScrollX, 0, mWidth);
            }

            // Redraw only when the clamped position actually changes.
            if (validTrackX != mTrackX || validTrackY != mTrackY) {
                mTrackX = validTrackX;
                mTrackY = validTrackY;
                invalidate();
            }
            return true;
        }

        public void onLongPress(MotionEvent e) {
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            mState = State.FLYING;
            // Only the velocity along the drag axis is used.
            mVelocity = mOrientation == VERTICAL ? velocityY : velocityX;
            post(mStartAnimation);
            return true;
        }
    }

    public LDrag(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    void initView(Context context) {
        // The orientation is read once. A later setOrientation does not affect dragging.
        mOrientation = getOrientation();
        mState = State.READY;
        mGestureListener = new DragOnGestureListener();
        mGestureDetector = new GestureDetector(mGestureListener);
        // long press is not used
        mGestureDetector.setIsLongpressEnabled(false);
        setBaselineAligned(false);
    }

    /**
     * Clamps v to min..max. If min exceeds max, max wins.
     */
    float ensureRange(float v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    // Touch events drive the drag through the gesture detector.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    // post process done after animate scroll.
    void postProcess(){

    }

    // Prepare to scroll.
    boolean initChange() {
        boolean ok = false;

        // A new change can start only from READY.
        if (mState != State.READY) { // busy, can't start a new change.
            ok = false;
        } else {
            mState = State.ABOUT_TO_ANIMATE;
            ok = true;
        }

        return ok;
    }

    // The Interpolator defines the rate of change of the non-linear
    // animations.
    public void setInterpolator(Interpolator inter) {
        mInterpolator = inter;
    }
}
