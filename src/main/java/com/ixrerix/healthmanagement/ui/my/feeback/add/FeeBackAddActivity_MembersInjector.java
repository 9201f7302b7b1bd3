/*
 * Assigns FeeBackAddActivity's two @Inject fields from providers, either together through
 * injectMembers or one at a time through the static helpers. Each assignment asks its provider for
 * a value, so whether instances are reused depends on the provider passed in, not on this class.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import com.ixrerix.common.widget.proxy.LoadProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeeBackAddActivity_MembersInjector
    implements MembersInjector<FeeBackAddActivity> {
  private final Provider<FeeBackAddPresenter> mPresenterProvider;

  private final Provider<LoadProxy> loadProxyProvider;

  public FeeBackAddActivity_MembersInjector(Provider<FeeBackAddPresenter> mPresenterProvider,
      Provider<LoadProxy> loadProxyProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.loadProxyProvider = loadProxyProvider;
  }

  public static MembersInjector<FeeBackAddActivity> create(
      Provider<FeeBackAddPresenter> mPresenterProvider, Provider<LoadProxy> loadProxyProvider) {
    return new FeeBackAddActivity_MembersInjector(mPresenterProvider, loadProxyProvider);
  }

  @Override
  public void injectMembers(FeeBackAddActivity instance) {
    // A null activity is rejected up front with an explicit message instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.loadProxy = loadProxyProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check instance for null.
   */
  public static void injectMPresenter(FeeBackAddActivity instance,
      Provider<FeeBackAddPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectLoadProxy(FeeBackAddActivity instance,
      Provider<LoadProxy> loadProxyProvider) {
    instance.loadProxy = loadProxyProvider.get();
  }
}
