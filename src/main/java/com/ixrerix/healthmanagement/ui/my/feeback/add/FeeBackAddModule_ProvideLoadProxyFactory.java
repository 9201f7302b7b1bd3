/*
 * Dagger factory that calls provideLoadProxy on each get, so every call builds a new LoadProxy
 * unless the caller caches it. A null result throws a NullPointerException with a message.
 */
package com.ixrerix.healthmanagement.ui.my.feeback.add;

import com.ixrerix.common.widget.proxy.LoadProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeeBackAddModule_ProvideLoadProxyFactory implements Factory<LoadProxy> {
  private final FeeBackAddModule module;

  public FeeBackAddModule_ProvideLoadProxyFactory(FeeBackAddModule module) {
    this.module = module;
  }

  @Override
  public LoadProxy get() {
    return Preconditions.checkNotNull(module.provideLoadProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadProxy> create(FeeBackAddModule module) {
    return new FeeBackAddModule_ProvideLoadProxyFactory(module);
  }
}
