/*
 * Lets the user write feedback, optionally attach one picture, and submit both through
 * FeeBackAddPresenter. Dagger builds a component from the app component and a FeeBackAddModule
 * holding this activity, then fills the presenter and LoadProxy fields. The view callbacks below
 * update the screen. The picture URL is kept in mUpdatePicUrl between the upload callback and the
 * submit click. A successful submit posts a sticky event and closes the screen.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrerix.common.module.event.EventFlag;
import com.ixrerix.common.utils.GlideUtil;
import com.ixrerix.common.utils.KeyBoardUtils;
import com.ixrerix.common.widget.proxy.LoadProxy;
import com.ixrerix.healthmanagement.App;
import com.ixrerix.healthmanagement.R;
import com.ixrerix.healthmanagement.base.BaseActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FeeBackAddActivity extends BaseActivity implements FeeBackAddContract.BaseView {
    @Inject
    FeeBackAddPresenter mPresenter;
    @BindView(R.id.et_content)
    EditText etContent;
    @Inject
    LoadProxy loadProxy;
    @BindView(R.id.iv_update_pic)
    ImageView ivUpdatePic;
    /**
     * Null until an upload succeeds, and reset to null by onSetImage; it is passed unchanged to
     * submitFeedback, so a submit without a picture sends null.
     */
    private String mUpdatePicUrl;

    public static void start(Context from) {
        Intent intent = new Intent(from, FeeBackAddActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feeback_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mPresenter and loadProxy are already set when
        // the base onCreate runs.
        DaggerFeeBackAddComponent.builder()
                .appComponent(App.get().getAppComponent())
                .feeBackAddModule(new FeeBackAddModule(this))
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        setTitleVisibility(View.VISIBLE);
        setTitle("意见反馈");
    }

    @Override
    public void onSuccess() {
        // Posted sticky, so the event stays in EventBus after finish() and reaches a
        // subscriber that registers later.
        EventBus.getDefault().postSticky(new EventFlag(EventFlag.FLAG_ADD_FEEBACK_SUCCESS));
        finish();
    }

    @Override
    public void onSuccessUpdatePic(String picUrl) {
        mUpdatePicUrl = picUrl;
        GlideUtil.loadImageActivity(FeeBackAddActivity.this, ivUpdatePic, mUpdatePicUrl, R.mipmap.ic_launcher);
    }

    @Override
    public void onSetImage() {
        // Clearing the URL along with swapping in the placeholder keeps the next submit from
        // sending a picture the screen no longer shows.
        mUpdatePicUrl = null;
        ivUpdatePic.setImageResource(R.mipmap.update_pic);
    }

    @Override
    public void showLoading(String msg) {
        loadProxy.show();
    }

    @Override
    public void hideLoading() {
        loadProxy.cancel();
    }

    @OnClick(R.id.bt_submit)
    public void onSubmit(View view) {
        // The text is passed as typed, with no trimming or empty check here.
        KeyBoardUtils.hideKeyboard(view, this);
        mPresenter.submitFeedback(etContent.getText().toString(), mUpdatePicUrl);
    }

    @OnClick(R.id.iv_update_pic)
    public void updatePic(View view) {
        mPresenter.selectPhoto(this, getSupportFragmentManager());
    }
}
