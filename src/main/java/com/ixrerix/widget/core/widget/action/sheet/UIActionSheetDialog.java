/*
 * Builds bottom action sheets in code. A Builder subclass supplies the items view: ListIOSBuilder
 * lays out text rows, and GridBuilder lays out image-over-text cells in rows. The shared
 * Builder.create() wraps that view in a rounded white panel under an optional title, adds an
 * optional separate cancel button, and pins the window to the bottom at full width. Every item
 * view is wired through bindItem, which dismisses the sheet and then reports the tapped view and
 * its index. An optional NavigationBarControl is copied onto the dialog and applied on each
 * show(), after the window is displayed.
 */
package com.ixrerix.widget.core.widget.action.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixrerix.widget.core.widget.BasisDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Action sheet shown at the bottom of the screen: optional title, the items, and a cancel button.
 */
public class UIActionSheetDialog extends BasisDialog<UIActionSheetDialog> {

    /**
     * Copied from the builder in create(); null leaves the navigation bar untouched.
     */
    private NavigationBarControl navigationBarControl;

    public UIActionSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // The control runs after super.show(), so it sees the window as shown, and it runs again
        // on every later show().
        super.show();
        if (navigationBarControl != null) {
            navigationBarControl.setNavigationBar(this, getWindow());
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the item's index in the builder's items list and counts across grid rows:
         * row 1, column 0 of a 3-column grid is position 3.
         */
        void onClick(BasisDialog dialog, View itemView, int position);
    }

    /**
     * Lets the caller adjust the navigation bar of the sheet's window each time it is shown.
     */
    public interface NavigationBarControl {
        void setNavigationBar(UIActionSheetDialog dialog, Window window);
    }

    /**
     * One sheet entry: a text and an image resource (0 for none).
     */
    public static class SheetItem {

        private final CharSequence text;
        /**
         * 0 means no image; GridBuilder skips the drawable for it, and ListIOSBuilder never reads
         * it.
         */
        private final int drawableResId;

        public SheetItem(CharSequence text, @DrawableRes int drawableResId) {
            this.text = text;
            this.drawableResId = drawableResId;
        }

        public CharSequence getText() {
            return text;
        }

        public int getDrawableResId() {
            return drawableResId;
        }
    }

    /**
     * Settings shared by the list and grid builders; subclasses lay out the items.
     */
    public abstract static class Builder<B extends Builder<B>> {

        protected final Context context;
        /**
         * Filled by the subclasses' addItems; the positions passed to the item listener are
         * indexes into this list.
         */
        protected final List<SheetItem> items = new ArrayList<>();
        /**
         * Holds a resolved color value; its setter takes a color resource id and resolves it
         * against the builder's context.
         */
        protected int itemsTextColor = Color.BLACK;
        private NavigationBarControl navigationBarControl;
        private CharSequence title;
        /**
         * 0 means no cancel button is added.
         */
        private int cancelResId;
        /**
         * Raw pixels, not dp; the default of 0 places the cancel button directly under the panel.
         */
        private int cancelMarginTop;
        private int cancelTextColor = Color.BLACK;
        private DialogInterface.OnShowListener onShowListener;
        private OnItemClickListener onItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The unchecked cast holds only while each subclass passes itself as B, as ListIOSBuilder
         * and GridBuilder do, so chained setters keep the subclass type.
         */
        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        public B setNavigationBarControl(NavigationBarControl control) {
            this.navigationBarControl = control;
            return self();
        }

        public B setItemsTextColorResource(@ColorRes int colorRes) {
            this.itemsTextColor = ContextCompat.getColor(context, colorRes);
            return self();
        }

        /**
         * An empty title shows no title view.
         */
        public B setTitle(CharSequence title) {
            this.title = title;
            return self();
        }

        public B setCancel(@StringRes int resId) {
            this.cancelResId = resId;
            return self();
        }

        public B setCancelMarginTop(int px) {
            this.cancelMarginTop = px;
            return self();
        }

        public B setCancelTextColorResource(@ColorRes int colorRes) {
            this.cancelTextColor = ContextCompat.getColor(context, colorRes);
            return self();
        }

        public B setOnShowListener(DialogInterface.OnShowListener listener) {
            this.onShowListener = listener;
            return self();
        }

        public B setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return self();
        }

        /**
         * Builds the view holding the items; each item view goes through bindItem.
         */
        protected abstract View createItemsView(UIActionSheetDialog dialog);

        /**
         * A tap on the item dismisses the sheet, then calls the item listener.
         */
        protected void bindItem(final UIActionSheetDialog dialog, View itemView, final int position) {
            // Each item gets its own listener capturing position, so the reported index is the
            // item's place when the sheet was built.
            itemView.setOnClickListener(v -> {
                // Dismissing before the callback means the listener runs with the sheet already
                // closing, and a null listener still closes it.
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(dialog, v, position);
                }
            });
        }

        public UIActionSheetDialog create() {
            UIActionSheetDialog dialog = new UIActionSheetDialog(context);
            // Handed to the dialog so show() can apply it; the builder keeps its own reference for
            // later create() calls.
            dialog.navigationBarControl = navigationBarControl;
            int radius = dp2px(context, 12);
            int margin = dp2px(context, 8);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // 8dp padding on the sides and bottom keeps the panel and cancel button off the screen
            // edges; there is none at the top.
            root.setPadding(margin, 0, margin, margin);

            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setBackground(roundRect(Color.WHITE, radius));
            panel.setDividerDrawable(dividerLine());
            // The title and the items view are the panel's only children, so the one possible
            // divider separates them.
            panel.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(13);
                titleView.setTextColor(Color.GRAY);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(margin, dp2px(context, 12), margin, dp2px(context, 12));
                panel.addView(titleView);
            }
            // The subclass builds the items here, after the title, binding each one to this dialog
            // through bindItem.
            panel.addView(createItemsView(dialog));
            root.addView(panel);

            // The cancel button is a sibling of the panel in root, with its own rounded background
            // and a gap of cancelMarginTop above it.
            if (cancelResId != 0) {
                TextView cancelView = new TextView(context);
                cancelView.setText(cancelResId);
                cancelView.setTextSize(17);
                cancelView.setTextColor(cancelTextColor);
                cancelView.setGravity(Gravity.CENTER);
                cancelView.setBackground(roundRect(Color.WHITE, radius));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp2px(context, 50));
                params.topMargin = cancelMarginTop;
                cancelView.setLayoutParams(params);
                // Cancel only dismisses; it calls neither the item listener nor any cancel
                // listener.
                cancelView.setOnClickListener(v -> dialog.dismiss());
                root.addView(cancelView);
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            // Bottom gravity, together with match-parent width and wrap-content height, lays the
            // sheet along the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (onShowListener != null) {
                dialog.setOnShowListener(onShowListener);
            }
            return dialog;
        }
    }

    /**
     * iOS-like list sheet: one text row per item, separated by thin lines.
     */
    public static class ListIOSBuilder extends Builder<ListIOSBuilder> {

        public ListIOSBuilder(Context context) {
            super(context);
        }

        /**
         * Each text becomes an item with no image, appended after any items already added, so
         * repeated calls accumulate; a null list throws.
         */
        public ListIOSBuilder addItems(List<CharSequence> texts) {
            for (CharSequence text : texts) {
                items.add(new SheetItem(text, 0));
            }
            return this;
        }

        @Override
        protected View createItemsView(UIActionSheetDialog dialog) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setDividerDrawable(dividerLine());
            list.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // Each row is full width and 50dp tall; dividers fall between rows, and the panel's
            // divider separates the first row from the title.
            for (int i = 0; i < items.size(); i++) {
                TextView itemView = new TextView(context);
                itemView.setText(items.get(i).getText());
                itemView.setTextSize(17);
                itemView.setTextColor(itemsTextColor);
                itemView.setGravity(Gravity.CENTER);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp2px(context, 50)));
                bindItem(dialog, itemView, i);
                list.addView(itemView);
            }
            return list;
        }
    }

    /**
     * Grid sheet: items in rows of numColumns, each an image above its text.
     */
    public static class GridBuilder extends Builder<GridBuilder> {

        /**
         * Items per row; with any items present, 0 makes create() throw ArithmeticException from i
         * % numColumns.
         */
        private int numColumns = 3;
        private float itemsTextSize = 12f;
        private int itemsImageWidth;
        private int itemsImageHeight;
        /**
         * On by default, so cells get the theme's selectableItemBackground unless turned off.
         */
        private boolean itemsClickBackgroundEnable = true;

        public GridBuilder(Context context) {
            super(context);
            // Both image sizes default to 48dp, converted to pixels here because the setters take
            // pixels.
            itemsImageWidth = dp2px(context, 48);
            itemsImageHeight = dp2px(context, 48);
        }

        public GridBuilder addItems(List<SheetItem> sheetItems) {
            // Appends the given items; their drawable ids are resolved only in create().
            items.addAll(sheetItems);
            return this;
        }

        public GridBuilder setNumColumns(int numColumns) {
            this.numColumns = numColumns;
            return this;
        }

        /**
         * @param sp text size in sp
         */
        public GridBuilder setItemsTextSize(float sp) {
            this.itemsTextSize = sp;
            return this;
        }

        public GridBuilder setItemsImageWidth(int px) {
            this.itemsImageWidth = px;
            return this;
        }

        public GridBuilder setItemsImageHeight(int px) {
            this.itemsImageHeight = px;
            return this;
        }

        /**
         * Whether items show the system pressed (ripple) background.
         */
        public GridBuilder setItemsClickBackgroundEnable(boolean enable) {
            this.itemsClickBackgroundEnable = enable;
            return this;
        }

        @Override
        protected View createItemsView(UIActionSheetDialog dialog) {
            LinearLayout grid = new LinearLayout(context);
            grid.setOrientation(LinearLayout.VERTICAL);
            int padding = dp2px(context, 12);
            grid.setPadding(0, padding, 0, padding);
            // Stays null only until the first item, because index 0 always passes the modulus test
            // and starts a row.
            LinearLayout row = null;
            for (int i = 0; i < items.size(); i++) {
                // A new row starts at every multiple of numColumns; 7 items in 3 columns give rows
                // of 3, 3 and 1.
                if (i % numColumns == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    // A weight sum of numColumns, with weight 1 per cell, keeps each cell at
                    // 1/numColumns of the width even in a short last row, leaving the rest of that
                    // row empty.
                    row.setWeightSum(numColumns);
                    grid.addView(row);
                }
                SheetItem item = items.get(i);
                TextView itemView = new TextView(context);
                itemView.setText(item.getText());
                itemView.setTextSize(itemsTextSize);
                itemView.setTextColor(itemsTextColor);
                itemView.setGravity(Gravity.CENTER);
                itemView.setPadding(0, padding, 0, padding);
                itemView.setCompoundDrawablePadding(dp2px(context, 6));
                if (item.getDrawableResId() != 0) {
                    Drawable image = ContextCompat.getDrawable(context, item.getDrawableResId());
                    // setCompoundDrawables draws with the drawable's existing bounds, unlike the
                    // WithIntrinsicBounds variant, so this sizes the image to the configured
                    // pixels.
                    image.setBounds(0, 0, itemsImageWidth, itemsImageHeight);
                    // Only the top slot is used, putting the image above the text with a 6dp gap.
                    itemView.setCompoundDrawables(null, image, null, null);
                }
                if (itemsClickBackgroundEnable) {
                    TypedValue value = new TypedValue();
                    // Looks the attribute up in the builder context's theme, following references,
                    // and uses its resource id as each cell's background.
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                    itemView.setBackgroundResource(value.resourceId);
                }
                // Zero width with weight 1 gives every cell an equal share of the row.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                bindItem(dialog, itemView, i);
                row.addView(itemView);
            }
            return grid;
        }
    }
}
