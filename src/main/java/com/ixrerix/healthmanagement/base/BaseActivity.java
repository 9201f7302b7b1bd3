/*
 * Base screen that places each subclass layout in the fl_content container of a shared layout with
 * a title bar, then binds views with ButterKnife. Subclasses supply their layout through
 * getLayoutResID() and may change the title or hide the bar; the back button finishes the
 * activity.
 */
package com.ixrerix.healthmanagement.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrerix.healthmanagement.R;

/**
 * Puts the subclass layout under a title bar with a back button, then binds the views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    @BindView(R.id.rl_title)
    View rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getLayoutResID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        // The subclass layout must be inflated into fl_content before bind(), since the binding
        // looks up views of both layouts and a missing required view throws.
        getLayoutInflater().inflate(getLayoutResID(), (ViewGroup) findViewById(R.id.fl_content), true);
        mUnbinder = ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        rlTitle.setVisibility(visibility);
    }

    @OnClick(R.id.tv_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound fields and the back button's listener; a second unbind()
        // would throw, and this single call avoids that.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
