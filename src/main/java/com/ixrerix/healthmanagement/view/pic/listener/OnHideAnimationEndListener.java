/*
 * Single-method callback whose one method, onSHideAnimationEnd, takes no arguments.
 */
package com.ixrerix.healthmanagement.view.pic.listener;

public interface OnHideAnimationEndListener {
    void onSHideAnimationEnd();
}
