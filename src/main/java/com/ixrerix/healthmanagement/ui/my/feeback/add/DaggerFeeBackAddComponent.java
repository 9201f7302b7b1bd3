/*
 * Builds the feedback screen's objects and injects them into FeeBackAddActivity. The base view and
 * the LoadProxy come from FeeBackAddModule, and each is made once per component. The ApiService
 * comes from AppComponent, and the presenter combines the base view and the ApiService. inject()
 * hands the presenter and the LoadProxy to the activity's fields through the members injector.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import com.ixrerix.common.AppComponent;
import com.ixrerix.common.net.ApiService;
import com.ixrerix.common.widget.proxy.LoadProxy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Written by hand in the form dagger-compiler generates, over the module factories and the
 * members injector of this package.
 */
public final class DaggerFeeBackAddComponent implements FeeBackAddComponent {
  private Provider<FeeBackAddContract.BaseView> provideBaseViewProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<FeeBackAddPresenter> feeBackAddPresenterProvider;

  private Provider<LoadProxy> provideLoadProxyProvider;

  private MembersInjector<FeeBackAddActivity> feeBackAddActivityMembersInjector;

  private DaggerFeeBackAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    this.provideBaseViewProvider = DoubleCheck.provider(FeeBackAddModule_ProvideBaseViewFactory.create(builder.feeBackAddModule));
    // This provider is not wrapped in DoubleCheck, so each get() asks AppComponent again; the
    // DaggerAppComponent implementation returns its one cached ApiService.
    this.apiServiceProvider = () -> Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    // Unscoped, so every get() builds a new FeeBackAddPresenter, while the view inside it is the
    // same cached one each time.
    this.feeBackAddPresenterProvider = () -> new FeeBackAddPresenter(provideBaseViewProvider.get(), apiServiceProvider.get());
    this.provideLoadProxyProvider = DoubleCheck.provider(FeeBackAddModule_ProvideLoadProxyFactory.create(builder.feeBackAddModule));
    this.feeBackAddActivityMembersInjector = FeeBackAddActivity_MembersInjector.create(feeBackAddPresenterProvider, provideLoadProxyProvider);
  }

  @Override
  public void inject(FeeBackAddActivity activity) {
    feeBackAddActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FeeBackAddModule feeBackAddModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public FeeBackAddComponent build() {
      // Both dependencies are required, and build() throws IllegalStateException naming the
      // missing one. DaggerAppComponent, by contrast, makes its own module when none is given.
      if (feeBackAddModule == null) {
        throw new IllegalStateException(FeeBackAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeeBackAddComponent(this);
    }

    public Builder feeBackAddModule(FeeBackAddModule feeBackAddModule) {
      this.feeBackAddModule = Preconditions.checkNotNull(feeBackAddModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
