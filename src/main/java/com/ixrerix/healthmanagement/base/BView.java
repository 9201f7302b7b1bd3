package com.ixrerix.healthmanagement.base;

/**
 * What every presenter may ask of its screen.
 */
public interface BView {
    void showLoading(String msg);

    void hideLoading();
}
