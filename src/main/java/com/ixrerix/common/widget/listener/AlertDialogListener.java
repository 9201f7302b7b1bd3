/*
 * Callback contract receiving the dialog and the pressed button's identifier.
 */
package com.ixrerix.common.widget.listener;

import android.content.DialogInterface;

public interface AlertDialogListener {
    void onClick(DialogInterface dialog, int which);
}
