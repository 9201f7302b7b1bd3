/*
 * Drives the add-feedback screen. It submits the text with an optional picture URL, and it lets
 * the user pick, take, preview or delete one picture, which is uploaded at once and reported back
 * by URL. Both network calls go through checkResult(), which moves the work to the io thread,
 * returns to the main thread and turns a non-success code into an ApiException. A ViewObserver
 * then reports success to the view and shows failures as a toast. mPictures is the local state the
 * picture dialog reads and a successful upload replaces.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.ixrerix.common.module.Result;
import com.ixrerix.common.net.ApiService;
import com.ixrerix.common.net.BObserver;
import com.ixrerix.common.net.exception.ApiException;
import com.ixrerix.common.utils.ToastUtil;
import com.ixrerix.healthmanagement.view.pic.SelectPictureFragment;
import com.ixrerix.healthmanagement.view.pic.listener.OnSelcectClickListener;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeeBackAddPresenter implements FeeBackAddContract.Presenter {

    // Result.code of a successful call
    public static final int CODE_SUCCESS = 200;
    /**
     * Album, camera and preview all use this one request code, and dataListener ignores the code,
     * so their results are handled alike.
     */
    private static final int REQUEST_CODE_PICTURE = 1;

    private FeeBackAddContract.BaseView mView;
    private ApiService mApiService;
    // 已上传图片的本地路径，最多一张
    private ArrayList<String> mPictures = new ArrayList<>();

    @Inject
    public FeeBackAddPresenter(FeeBackAddContract.BaseView view, ApiService apiService) {
        this.mView = view;
        this.mApiService = apiService;
    }

    @Override
    public void submitFeedback(String content, String picUrl) {
        mView.showLoading("提交中...");
        // The cast to Context requires the view to be an Activity or other Context; any other
        // BaseView fails with ClassCastException here.
        mApiService.submitFeedback(content, picUrl)
                .compose(this.<String>checkResult())
                .subscribe(new ViewObserver<String>((Context) mView) {
                    @Override
                    protected void onSucceed(Result<String> result) {
                        mView.hideLoading();
                        mView.onSuccess();
                    }
                });
    }

    /**
     * 选择图片：相册、拍照、查看、删除
     */
    public void selectPhoto(Activity activity, FragmentManager fragmentManager) {
        // The flag is true when a picture is already held.
        SelectPictureFragment fragment = SelectPictureFragment.newInstance(!mPictures.isEmpty());
        fragment.setOnSelcectClickListener(new OnSelcectClickListener() {
            @Override
            public void onSelectClick(String tag) {
                fragment.fromAlbum(REQUEST_CODE_PICTURE, mPictures, 1, 3);
            }

            @Override
            public void onCameraClick(String tag) {
                fragment.showCamera(REQUEST_CODE_PICTURE);
            }

            @Override
            public void delectClick(String tag) {
                // The local picture is forgotten before the dialog closes, and onSetImage runs as
                // the dismiss callback; no request goes to the server.
                mPictures.clear();
                fragment.dismiss(() -> mView.onSetImage());
            }

            @Override
            public void onCheckClick(String tag) {
                fragment.previewImage(REQUEST_CODE_PICTURE, mPictures, 0, false);
            }

            @Override
            public void dataListener(int requestCode, ArrayList<String> images) {
                // Only the first returned path is uploaded; an empty list does nothing.
                if (!images.isEmpty()) {
                    uploadPicture(activity, images.get(0));
                }
            }
        });
        fragment.show(fragmentManager, "SelectPictureFragment");
    }

    private void uploadPicture(Context context, String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        mView.showLoading("上传中...");
        mApiService.uploadPictures(part)
                .compose(this.<JSONObject>checkResult())
                .subscribe(new ViewObserver<JSONObject>(context) {
                    @Override
                    protected void onSucceed(Result<JSONObject> result) {
                        mView.hideLoading();
                        mPictures.clear();
                        mPictures.add(path);
                        // The view gets the response's data field "url", not the local path kept
                        // in mPictures.
                        mView.onSuccessUpdatePic(result.data.getString("url"));
                    }
                });
    }

    /**
     * A failed call shows its message as a toast; loading is hidden either way.
     */
    private abstract class ViewObserver<T> extends BObserver<Result<T>> {

        ViewObserver(Context context) {
            super(context);
        }

        @Override
        protected void onFailed(Throwable e) {
            // For an ApiException, e.getMessage() is the server's msg, since ApiException passes
            // it to its superclass.
            ToastUtil.show(e.getMessage());
        }

        @Override
        protected void onFinsh() {
            mView.hideLoading();
        }
    }

    /**
     * Runs the call on the io thread, answers on the main thread, and turns a Result whose code is
     * not CODE_SUCCESS into an ApiException.
     */
    private <T> ObservableTransformer<Result<T>, Result<T>> checkResult() {
        // observeOn comes last, so both a success and an ApiException reach the observer on the
        // main thread. For example, a result with code 500 and msg "busy" becomes
        // ApiException(500, "busy"), while code 200 passes through unchanged.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .flatMap(result -> result.code == CODE_SUCCESS
                        ? Observable.just(result)
                        : Observable.<Result<T>>error(new ApiException(result.code, result.msg)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
