/*
 * Base toast that keeps its own text and finds the TextView that shows it inside whatever view is
 * set. create() picks the subclass by whether the app may post notifications. Subclasses can post
 * to the main-looper Handler from getHandler() and read the text and label through getText() and
 * getMessageView().
 */
package com.ixrerix.common.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

public abstract class BaseToast extends Toast implements Runnable {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mMessageView;
    private CharSequence mText;

    BaseToast(Application application) {
        super(application);
    }

    /**
     * 创建吐司：通知权限开启时用系统吐司，否则用自己添加到窗口的吐司
     */
    public static BaseToast create(Application application) {
        if (NotificationManagerCompat.from(application).areNotificationsEnabled()) {
            return new XToast(application);
        }
        return new SupportToast(application);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        mMessageView = findMessageView(view);
    }

    @Override
    public void setText(CharSequence s) {
        // Only stores the text; super.setText is not called, so putting the text on screen is up
        // to the subclass, for example through getMessageView().
        mText = s;
    }

    public CharSequence getText() {
        return mText;
    }

    public TextView getMessageView() {
        return mMessageView;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Search order is the view itself, then a descendant with id android.R.id.message, then a
     * depth-first walk of the children; returns null when none is a TextView. For a FrameLayout
     * holding one TextView without that id, the walk returns that TextView.
     */
    private static TextView findMessageView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        View message = view.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            return (TextView) message;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView child = findMessageView(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
