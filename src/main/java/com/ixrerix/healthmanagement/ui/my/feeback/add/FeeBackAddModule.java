/*
 * Supplies the feedback screen's view, and a LoadProxy built on that view, to the activity's
 * Dagger component.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import android.app.Activity;

import com.ixrerix.common.scope.ActivityScoped;
import com.ixrerix.common.widget.proxy.LoadProxy;

import dagger.Module;
import dagger.Provides;

@Module
public class FeeBackAddModule {

    private FeeBackAddContract.BaseView mBaseView;

    public FeeBackAddModule(FeeBackAddContract.BaseView baseView) {
        this.mBaseView = baseView;
    }

    @ActivityScoped
    @Provides
    FeeBackAddContract.BaseView provideBaseView() {
        return mBaseView;
    }

    @ActivityScoped
    @Provides
    LoadProxy provideLoadProxy() {
        // The cast requires the view passed to the constructor to be an Activity; otherwise a
        // ClassCastException is thrown here.
        return new LoadProxy((Activity) mBaseView);
    }
}
