/*
 * Callback receiving the sheet dialog, tapped item view and item position.
 */
package com.ixrerix.common.widget.listener;

import android.app.Dialog;
import android.view.View;

public interface SheetDialogListener {
    void onClick(Dialog dialog, View itemView, int position);
}
