package com.ixrerix.healthmanagement.view.pic.listener;

import java.util.ArrayList;

/**
 * Taps in SelectPictureFragment, each with the fragment's tag, and the paths the picker or camera
 * hands back.
 */
public interface OnSelcectClickListener {
    void onSelectClick(String tag);

    void onCameraClick(String tag);

    void delectClick(String tag);

    void onCheckClick(String tag);

    void dataListener(int requestCode, ArrayList<String> images);
}
