/*
 * Shows a toast's view directly in the window of the activity now in the foreground and removes it
 * after the toast's duration. Lifecycle callbacks track which activity is resumed and which one
 * holds the shown view. show() and cancel() add and remove the view through that activity's
 * WindowManager, and run() is the delayed removal posted on the main-looper Handler. Only one view
 * is shown at a time, because show() first cancels the previous one.
 */
package com.ixrerix.common.toast;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 通知权限被关闭时，把吐司的 View 直接添加到前台 Activity 的窗口中显示
 */
final class ToastHelper implements Application.ActivityLifecycleCallbacks, Runnable {

    /**
     * Milliseconds the view stays added: LENGTH_LONG maps to 3500 and any other duration to 2000.
     */
    private static final int SHORT_DURATION = 2000;
    private static final int LONG_DURATION = 3500;

    private final Toast mToast;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 当前前台的 Activity */
    private Activity mForegroundActivity;
    /** 正在显示吐司的 Activity */
    private Activity mShowingActivity;
    private View mShowingView;

    ToastHelper(Toast toast, Application application) {
        mToast = toast;
        application.registerActivityLifecycleCallbacks(this);
    }

    void show() {
        // Cancelling first removes the previous view and its pending removal, so the same view is
        // never added twice. Nothing is shown while no activity is resumed, for example between
        // onPause and the next onResume, or when the toast has no view.
        cancel();
        View view = mToast.getView();
        if (mForegroundActivity == null || view == null) {
            return;
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        // The window neither takes focus nor touches, so input still reaches the activity
        // underneath; gravity and offsets are copied from the toast.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.gravity = mToast.getGravity();
        params.x = mToast.getXOffset();
        params.y = mToast.getYOffset();

        mForegroundActivity.getWindowManager().addView(view, params);
        // The activity is kept apart from mForegroundActivity because the foreground one may
        // change or become null before the view is removed.
        mShowingActivity = mForegroundActivity;
        mShowingView = view;
        mHandler.postDelayed(this, mToast.getDuration() == Toast.LENGTH_LONG ? LONG_DURATION : SHORT_DURATION);
    }

    void cancel() {
        mHandler.removeCallbacks(this);
        if (mShowingView != null) {
            // The view is removed through the activity it was added to, at once, so that
            // activity's window does not keep it after the toast ends.
            mShowingActivity.getWindowManager().removeViewImmediate(mShowingView);
            mShowingView = null;
            mShowingActivity = null;
        }
    }

    @Override
    public void run() {
        cancel();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mForegroundActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing only stops new toasts; a view already shown stays until its timer runs or its
        // activity is destroyed.
        if (mForegroundActivity == activity) {
            mForegroundActivity = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mForegroundActivity == activity) {
            mForegroundActivity = null;
        }
        if (mShowingActivity == activity) {
            cancel();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
