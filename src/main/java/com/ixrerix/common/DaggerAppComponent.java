/*
 * Builds the app-wide object graph from NetModule. An OkHttpClient feeds the Retrofit, which feeds
 * the ApiService. Each of the three is wrapped in DoubleCheck, so it is made once per component on
 * first request, not when the component is built. apiService() is the only way out of the graph,
 * so its first call builds all three in order.
 */
package com.ixrerix.common;

import com.ixrerix.common.net.ApiService;
import com.ixrerix.common.net.NetModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Written by hand in the form dagger-compiler generates, as the other generated classes of this
 * tree are: the three NetModule bindings are @Singleton, so each is built once, on first use.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    final NetModule netModule = builder.netModule;
    this.provideOkHttpClientProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
        netModule.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method"));
    this.provideRetrofitProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
        netModule.provideRetrofit(provideOkHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    this.provideApiServiceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
        netModule.provideApiService(provideRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public ApiService apiService() {
    return provideApiServiceProvider.get();
  }

  public static final class Builder {
    private NetModule netModule;

    private Builder() {
    }

    public AppComponent build() {
      // Without an explicit module a default NetModule is made, so create() and builder().build()
      // give the same graph.
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
