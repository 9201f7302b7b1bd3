/*
 * Shows bottom action sheets: a vertical list sheet built fresh on every call, and a three-column
 * grid sheet built once and cached. Both forward item taps to the caller's SheetDialogListener,
 * passing the dialog, the tapped view and its position. Both also show a cancel entry that uses
 * the shared cancel string.
 */
package com.ixrerix.common.widget.proxy;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrerix.common.R;
import com.ixrerix.common.utils.SizeUtil;
import com.ixrerix.common.widget.listener.SheetDialogListener;
import com.ixrerix.widget.core.util.StatusBarUtil;
import com.ixrerix.widget.core.widget.BasisDialog;
import com.ixrerix.widget.core.widget.action.sheet.UIActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SheetDialogProxy {

    private Context context;

    public SheetDialogProxy(Context context) {
        this.context = context;
    }


    public void show(List<CharSequence> items, SheetDialogListener listener) {
        show(items, "", listener);
    }

    public void show(List<CharSequence> items, String title, final SheetDialogListener listener) {
        // A new dialog is built each time, so items, title and listener always reflect this call;
        // an empty or null title is passed on as an empty string.
        new UIActionSheetDialog.ListIOSBuilder(context)
                .setNavigationBarControl(null)
                .addItems(items)
                .setItemsTextColorResource(R.color.colorActionSheetItemText)
                .setTitle(TextUtils.isEmpty(title) ? "" : title)
                .setCancel(R.string.cancel)
                .setCancelMarginTop(SizeUtil.dp2px(context, 8))
                .setCancelTextColorResource(android.R.color.darker_gray)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View itemView, int position) {
                        listener.onClick(dialog, itemView, position);
                    }
                })
                .create()
                .setDimAmount(0.6f)
                .setAlpha(1f)
                .show();
    }


    /**
     * Grid sheet cached across showGrid calls; null until the first call builds it.
     */
    private UIActionSheetDialog mDialog;

    public void showGrid(ArrayList<UIActionSheetDialog.SheetItem> items, SheetDialogListener listener) {
        showGrid(items, "", listener);
    }

    public void showGrid(ArrayList<UIActionSheetDialog.SheetItem> items, String title, final SheetDialogListener listener) {
        // Only the first call builds the dialog, so the items, title and listener passed to later
        // calls are ignored and the first ones keep being shown.
        if (mDialog == null) {
            mDialog = new UIActionSheetDialog.GridBuilder(context)
                    .addItems(items)
                    .setItemsTextColorResource(android.R.color.holo_green_dark)
                    .setTitle(TextUtils.isEmpty(title) ? "" : title)
                    .setCancel(R.string.cancel)
                    .setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // The cached field is assigned before show is first called, so it is
                            // already set when this runs.
                            StatusBarUtil.setStatusBarDarkMode(mDialog.getWindow());
                        }
                    })
                    .setCancelMarginTop(8)
                    .setNumColumns(3)
                    .setItemsTextSize(12f)
                    .setItemsImageWidth(SizeUtil.dp2px(context, 60))
                    .setItemsImageHeight(SizeUtil.dp2px(context, 60))
                    .setItemsClickBackgroundEnable(false)
                    .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onClick(BasisDialog dialog, View itemView, int position) {
                            // Taps are forwarded only when the clicked view is a TextView; other
                            // item views are ignored.
                            if (itemView instanceof TextView) {
                                listener.onClick(dialog, itemView, position);
                            }
                        }
                    })
                    .setNavigationBarControl(null)
                    .create()
                    .setDimAmount(0.6f);
        }
        // On later calls this shows the cached dialog again.
        mDialog.show();
    }

}
