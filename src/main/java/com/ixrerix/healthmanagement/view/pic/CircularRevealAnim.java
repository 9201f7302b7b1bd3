/*
 * Animates a view's visibility with a circular reveal centred on another view. Show grows a circle
 * from radius zero, hide shrinks it back to zero, and the registered AnimListener is told when
 * either one finishes. Below API 21 the visibility is switched at once and the same callback fires
 * immediately.
 */
package com.ixrerix.healthmanagement.view.pic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

/**
 * 圆形揭露动画工具类
 */
public class CircularRevealAnim {

    /**
     * Length of each reveal or hide animation in milliseconds.
     */
    public static final long DURATION = 200;
    private AnimListener mListener;

    /**
     * 执行动画
     *
     * @param isShow   true为显示动画,false为隐藏动画
     * @param view     点击的View
     * @param animView 执行动画的View
     */
    private void actionOtherVisible(final boolean isShow, final View view, final View animView) {
        // createCircularReveal needs API 21, so older devices just set the final visibility and
        // report the end synchronously.
        if (Build.VERSION.SDK_INT < 21) {
            if (isShow) {
                animView.setVisibility(View.VISIBLE);
                if (null != mListener) {
                    mListener.onShowAnimationEnd();
                }
            } else {
                animView.setVisibility(View.GONE);
                if (null != mListener) {
                    mListener.onHideAnimationEnd();
                }
            }
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int cx = location[0] + view.getWidth() / 2;
        int cy = location[1] + view.getHeight() / 2;
        int[] location2 = new int[2];
        animView.getLocationInWindow(location2);
        int cx2 = location2[0] + animView.getWidth() / 2;
        int cy2 = location2[1] + animView.getHeight() / 2;
        // Example: animView sits at the window origin and is 1080 by 1920, and the button is
        // centred at (540, 1800). cx is not below cx2, so dx = 540; cy is not below cy2, so dy =
        // 1800. The radius is sqrt(540² + 1800²), about 1879.
        int dx = cx < cx2 ? animView.getWidth() - cx : cx - location2[0];
        int dy = cy < cy2 ? animView.getHeight() - cy : cy - location2[1];
        float startRadius;
        float endRadius = (float) Math.sqrt(dx * dx + dy * dy);
        // Hiding swaps the radii so the circle shrinks from the full radius down to zero.
        if (isShow) {
            startRadius = 0;
        } else {
            startRadius = endRadius;
            endRadius = 0;
        }
        Animator anim = ViewAnimationUtils.createCircularReveal(animView, cx, cy, startRadius, endRadius);
        // The view is made visible before starting so a show animation has something to reveal; a
        // hidden view is set GONE only in the end listener.
        animView.setVisibility(View.VISIBLE);
        anim.setDuration(DURATION);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShow) {
                    animView.setVisibility(View.VISIBLE);
                    if (null != mListener) {
                        mListener.onShowAnimationEnd();
                    }
                } else {
                    animView.setVisibility(View.GONE);
                    if (null != mListener) {
                        mListener.onHideAnimationEnd();
                    }
                }
            }
        });
        anim.start();

    }

    /**
     * 显示View动画
     *
     * @param view     点击的View
     * @param animView 执行动画的View
     */
    public void show(final View view, final View animView) {
        actionOtherVisible(true, view, animView);
    }

    /**
     * 隐藏View动画
     *
     * @param view     点击的View
     * @param animView 执行动画的View
     */
    public void hide(final View view, final View animView) {
        actionOtherVisible(false, view, animView);
    }

    public void setAnimListener(AnimListener listener) {
        this.mListener = listener;
    }

    public interface AnimListener {
        void onShowAnimationEnd();

        void onHideAnimationEnd();
    }
}
