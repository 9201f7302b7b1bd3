/*
 * Dagger factory that returns the module's BaseView on each get. It throws a NullPointerException
 * with a message if the module returns null. create wraps a module in a new factory.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeeBackAddModule_ProvideBaseViewFactory
    implements Factory<FeeBackAddContract.BaseView> {
  private final FeeBackAddModule module;

  public FeeBackAddModule_ProvideBaseViewFactory(FeeBackAddModule module) {
    this.module = module;
  }

  @Override
  public FeeBackAddContract.BaseView get() {
    return Preconditions.checkNotNull(module.provideBaseView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeeBackAddContract.BaseView> create(FeeBackAddModule module) {
    return new FeeBackAddModule_ProvideBaseViewFactory(module);
  }
}
