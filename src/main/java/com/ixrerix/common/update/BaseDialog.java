/*
 * Dialog whose content comes from a layout resource, with an optional message TextView found by
 * the tv_msg id. The other constructors delegate to the first, which sets the layout and allows
 * outside-touch cancel. The message variant then applies its own touch flag and message.
 */
package com.ixrerix.common.update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrerix.common.R;

public class BaseDialog extends Dialog {

    private TextView tvMsg;

    public BaseDialog(Context context, int themeResId,int layout) {
        super(context, themeResId);
        setContentView(layout);
        tvMsg = findViewById(R.id.tv_msg);
        setCanceledOnTouchOutside(true);
    }

    public BaseDialog(Context context, String msg, boolean touch, int layout) {
        this(context, R.style.BaseDialog,layout);
        setCanceledOnTouchOutside(touch);
        setMsg(msg);
    }

    public BaseDialog(Context context,  int layout) {
        this(context, R.style.BaseDialog,layout);
    }

    public TextView getTvMsg() {
        return tvMsg;
    }

    public BaseDialog setMsg(String msg) {
        // Does nothing when the layout lacks tv_msg or msg is null or empty, so the current text
        // and visibility stay as they are.
        if (tvMsg != null && !TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
