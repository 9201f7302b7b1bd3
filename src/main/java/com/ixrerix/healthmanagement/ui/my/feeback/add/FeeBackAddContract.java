/*
 * Groups the feedback screen's presenter operation and view callbacks; FeeBackAddActivity
 * implements the view side, which extends BView.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import com.ixrerix.healthmanagement.base.BView;

public class FeeBackAddContract {
    interface Presenter {
        void submitFeedback(String content, String picUrl);
    }

    interface BaseView extends BView {
        void onSuccess();

        void onSuccessUpdatePic(String picUrl);

        void onSetImage();
    }
}
