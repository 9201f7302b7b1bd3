/*
 * Activity-scoped Dagger component that takes AppComponent as a dependency and uses
 * FeeBackAddModule's bindings to inject FeeBackAddActivity.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import com.ixrerix.common.AppComponent;
import com.ixrerix.common.scope.ActivityScoped;

import dagger.Component;

@ActivityScoped
@Component(dependencies = AppComponent.class, modules = FeeBackAddModule.class)
public interface FeeBackAddComponent {

    void inject(FeeBackAddActivity activity);
}
