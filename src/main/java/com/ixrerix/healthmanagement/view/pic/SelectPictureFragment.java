/*
 * Full-screen dialog offering photo actions (album, camera, view, delete, cancel), whose content
 * is revealed from the album button and hidden back into it with CircularRevealAnim. Setup runs in
 * onActivityCreated, the reveal starts on the album button's first pre-draw, and a finished hide
 * notifies any dismiss listener and then dismisses. Button taps are forwarded with the fragment
 * tag to an OnSelcectClickListener. The album, preview and camera helpers first start the hide,
 * then open Album screens and hand back path lists through dataListener.
 */
package com.ixrerix.healthmanagement.view.pic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.ixrerix.common.utils.LogUtil;
import com.ixrerix.common.utils.Utils;
import com.ixrerix.healthmanagement.R;
import com.ixrerix.healthmanagement.view.pic.listener.OnHideAnimationEndListener;
import com.ixrerix.healthmanagement.view.pic.listener.OnSelcectClickListener;

import java.io.File;
import java.util.ArrayList;

public class SelectPictureFragment extends DialogFragment implements CircularRevealAnim.AnimListener,
        ViewTreeObserver.OnPreDrawListener,
        View.OnClickListener {

    /**
     * Root inflated in onCreateView; $ looks views up in it.
     */
    private View mView;                             //根View
    private CircularRevealAnim mCircularRevealAnim; //动画类

    private OnSelcectClickListener iOnSelcectClickListener;  //点击事件的接口回调
    /**
     * Set by dismiss(listener) and cleared on each accepted show, so it is notified only for the
     * hide that follows it.
     */
    private OnHideAnimationEndListener iOnHideAnimationEnd;

    //是否显示删除按钮
    private boolean showDeleteButton = true;

    //是否显示查看按钮
    private boolean showLookButton = true;

    /**
     * Time of the last accepted show call; because it starts at zero, the first call always passes
     * the one-second check.
     */
    private long tempTimeMillis = 0;

    /**
     * Argument keys written by newInstance and read in init.
     */
    private static String SHOW_DELETE_BUTTON = "SHOW_DELETE_BUTTON";

    private static String SHOW_LOOK_BUTTON = "SHOW_LOOK_BUTTON";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-frame style; size and position are set on the window in initDialog.
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window layout is reapplied each time the dialog becomes
        // visible.
        initDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_select_picture, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after onCreateView, so mView is already set when $ is used.
        init();
    }

    /**
     * Generic lookup in mView. K is inferred from the call site, so a mismatched view type throws
     * ClassCastException where the result is used.
     */
    public <K extends View> K $(int id) {
        return this.mView.findViewById(id);
    }

    private void init() {
        //获取是否显示删除按钮
        showDeleteButton = getArguments().getBoolean(SHOW_DELETE_BUTTON, true);
        showLookButton = getArguments().getBoolean(SHOW_LOOK_BUTTON, true);

        mCircularRevealAnim = new CircularRevealAnim();
        mCircularRevealAnim.setAnimListener(this);

        // The reveal must wait for layout, because it reads the button's window position and both
        // views' sizes; onPreDraw starts it.
        $(R.id.bt_select).getViewTreeObserver().addOnPreDrawListener(this);
        $(R.id.bt_camera).setOnClickListener(this);
        $(R.id.bt_select).setOnClickListener(this);
        $(R.id.bt_check).setOnClickListener(this);
        $(R.id.bt_cancel).setOnClickListener(this);
        $(R.id.view_search_outside).setOnClickListener(this);
        if (showDeleteButton) {
            $(R.id.bt_delete).setOnClickListener(this);
            $(R.id.bt_delete).setVisibility(View.VISIBLE);
        } else {
            $(R.id.bt_delete).setVisibility(View.GONE);
        }
        // Delete and view are both shown only when both flags are true. Any other combination
        // hides both and relabels the album button. Example: newInstance(true, false) first shows
        // delete, then this branch hides it again along with view.
        if (showDeleteButton && showLookButton) {
            $(R.id.bt_delete).setOnClickListener(this);
            $(R.id.bt_check).setOnClickListener(this);
            $(R.id.bt_delete).setVisibility(View.VISIBLE);
            $(R.id.bt_check).setVisibility(View.VISIBLE);
        } else {
            ((Button) $(R.id.bt_select)).setText("从手机相册选择");
            $(R.id.bt_delete).setVisibility(View.GONE);
            $(R.id.bt_check).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Each action forwards getTag(), the tag passed to show; cancel and the outside area only
        // start the hide.
        switch (v.getId()) {
            case R.id.bt_select://从手机相册选择
                iOnSelcectClickListener.onSelectClick(getTag());
                break;
            case R.id.bt_camera://拍照
                iOnSelcectClickListener.onCameraClick(getTag());
                break;
            case R.id.bt_delete://删除
                // Delete is forwarded only while its button is visible.
                if ($(R.id.bt_delete).getVisibility() == View.VISIBLE)
                    iOnSelcectClickListener.delectClick(getTag());
                break;
            case R.id.bt_check://查看大图
                iOnSelcectClickListener.onCheckClick(getTag());
                break;
            case R.id.bt_cancel:
            case R.id.view_search_outside:
                hideAnim();
                break;
        }
    }

    private void initDialog() {
        Window window = getDialog().getWindow();
        double width = getResources().getDisplayMetrics().widthPixels;

        // Full screen width (the 1.0 factor leaves it unchanged) and full height, pinned to the
        // top.
        window.setLayout((int) (width * 1.0), ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.DialogEmptyAnimation);
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed at once so the reveal starts only on the first frame; returning
        // true lets that frame draw.
        $(R.id.bt_select).getViewTreeObserver().removeOnPreDrawListener(this);
        // Reveals the whole fragment root from the album button's centre.
        mCircularRevealAnim.show($(R.id.bt_select), getView());
        return true;
    }

    @Override
    public void onShowAnimationEnd() {
    }

    @Override
    public void onHideAnimationEnd() {
        // The caller's listener runs first. The dialog is then dismissed unless its state is
        // already saved, where dismiss would throw IllegalStateException.
        if (iOnHideAnimationEnd != null) {
            iOnHideAnimationEnd.onSHideAnimationEnd();
        }
        if (!isStateSaved()) {
            dismiss();
        }
    }

    private void hideAnim() {
        try {
            // The hide is skipped while the activity is finishing or state is saved; any
            // IllegalStateException raised here is only printed.
            if (!getActivity().isFinishing() && !isStateSaved()) {
                mCircularRevealAnim.hide($(R.id.bt_select), getView());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Animated dismissal: the listener is stored and the hide starts, and the actual dismiss
     * happens in onHideAnimationEnd.
     */
    public void dismiss(OnHideAnimationEndListener onHideAnimationEnd) {
        this.iOnHideAnimationEnd = onHideAnimationEnd;
        hideAnim();
    }

    public void setOnSelcectClickListener(OnSelcectClickListener iOnSelcectClickListener) {
        this.iOnSelcectClickListener = iOnSelcectClickListener;
    }

    public void previewImage(int requestCode, ArrayList<String> uri, int currentPosition, boolean checkable) {
        // The hide animation only starts here; the gallery is opened in the same call, before that
        // animation ends.
        hideAnim();
        // Each path becomes a checked AlbumFile, so every passed image starts selected.
        ArrayList<AlbumFile> images = new ArrayList<>();
        for (String mPath : uri) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setChecked(true);
            albumFile.setPath(mPath);
            images.add(albumFile);
        }
        Album.galleryAlbum(this)
                .checkable(checkable)
                .checkedList(images)
                .currentPosition(currentPosition)
                .widget(
                        Widget.newLightBuilder(getContext())
                                .title("查看图片")
                                .toolBarColor(ContextCompat.getColor(Utils.getContext(), R.color.white))
                                .statusBarColor(ContextCompat.getColor(Utils.getContext(), R.color.white))
                                .mediaItemCheckSelector(
                                        ContextCompat.getColor(Utils.getContext(), R.color.color_333333),
                                        ContextCompat.getColor(Utils.getContext(), R.color.colorPrimary))
                                .bucketItemCheckSelector(
                                        ContextCompat.getColor(Utils.getContext(), R.color.color_333333),
                                        ContextCompat.getColor(Utils.getContext(), R.color.colorPrimary))
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(getContext())
                                                .setButtonSelector(Color.WHITE, Color.GRAY)
                                                .build()
                                )
                                .build()

                ).onResult(result -> {
            // The gallery result goes through the same existence filter as album picks.
            onResult(result, requestCode);
        }).start();

    }

    /**
     * 从相册选择照片
     */
    public void fromAlbum(int requestCode, ArrayList<String> uri, int selectCount, int columnCount) {
        LogUtil.v("fromAlbum：" + requestCode);
        hideAnim();
        // Null means nothing is preselected.
        if (uri == null) {
            uri = new ArrayList<>();
        }
        ArrayList<AlbumFile> images = new ArrayList<>();
        for (String mPath : uri) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setChecked(true);
            albumFile.setPath(mPath);
            images.add(albumFile);
        }
        // Album is not opened once the activity is destroyed; that case is only logged.
        if (!getActivity().isDestroyed()) {
            Album.image(this)
                    .multipleChoice()
                    .afterFilterVisibility(false)
                    .camera(true)
                    .columnCount(columnCount)
                    .selectCount(selectCount)
                    .checkedList(images)
                    .widget(
                            Widget.newLightBuilder(getContext())
                                    .title("选择图片")
                                    .toolBarColor(ContextCompat.getColor(Utils.getContext(), R.color.colorPrimary))
                                    .statusBarColor(ContextCompat.getColor(Utils.getContext(), R.color.colorPrimary))
                                    .mediaItemCheckSelector(
                                            ContextCompat.getColor(Utils.getContext(), R.color.colorPrimary),
                                            Color.RED)
                                    .bucketItemCheckSelector(
                                            ContextCompat.getColor(Utils.getContext(), R.color.colorPrimary),
                                            Color.RED)
                                    .buttonStyle(
                                            Widget.ButtonStyle.newLightBuilder(getContext())
                                                    .setButtonSelector(Color.WHITE, Color.GRAY)
                                                    .build()
                                    )
                                    .build()
                    )
                    .onResult(result -> {
                        onResult(result, requestCode);
                    })
                    .start();
        } else {
            LogUtil.i("activity has destroyed");
        }

    }


    /**
     * 照相
     */
    public void showCamera(int requestCode) {
        hideAnim();
        Album.camera(this)
                .image()
                .onResult(result -> {
                    // The camera returns a single path string, which is wrapped in a one-item list
                    // without the file check used by onResult.
                    ArrayList<String> images = new ArrayList<>();
                    images.add(result);
                    iOnSelcectClickListener.dataListener(requestCode, images);
                })
                .start();

    }


    /**
     * Keeps only paths that are non-empty and name an existing regular file, in their original
     * order. Example: [a.jpg (exists), "", photos/ (a directory), gone.jpg (missing)] yields
     * [a.jpg].
     */
    private void onResult(ArrayList<AlbumFile> result, int requestCode) {
        ArrayList<String> images = new ArrayList<>();
        for (AlbumFile albumFile : result) {
            if (!TextUtils.isEmpty(albumFile.getPath())) {
                File file = new File(albumFile.getPath());
                if (file.exists() && file.isFile()) {
                    images.add(albumFile.getPath());
                }
            }
        }
        // Called even when nothing survives the filter, with an empty list.
        iOnSelcectClickListener.dataListener(requestCode, images);
    }

    public static SelectPictureFragment newInstance(boolean showDeleteButton) {

        Bundle args = new Bundle();
        SelectPictureFragment fragment = new SelectPictureFragment();
        // Only the delete flag is stored; init then uses true for the view flag.
        args.putBoolean(SHOW_DELETE_BUTTON, showDeleteButton);
        fragment.setArguments(args);
        return fragment;

    }

    public static SelectPictureFragment newInstance(boolean showDeleteButton, boolean showLookButton) {

        Bundle args = new Bundle();
        SelectPictureFragment fragment = new SelectPictureFragment();
        args.putBoolean(SHOW_DELETE_BUTTON, showDeleteButton);
        args.putBoolean(SHOW_LOOK_BUTTON, showLookButton);
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // 一秒内只允许弹出一次
        long currentTimeMillis = System.currentTimeMillis();
        // Example: if a show was accepted at 5000 ms, a call at 5800 (gap 800) is ignored and one
        // at 6001 (gap 1001) passes. The timestamp and the cleared dismiss listener are updated
        // even when isStateSaved blocks the actual show.
        if (currentTimeMillis - tempTimeMillis > 1000) {
            if (!isStateSaved()) {
                super.show(manager, tag);
            }
            iOnHideAnimationEnd = null;
            tempTimeMillis = currentTimeMillis;
        }
    }


}
