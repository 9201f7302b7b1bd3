package com.ixrerix.common;

import com.ixrerix.common.net.ApiService;
import com.ixrerix.common.net.NetModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = NetModule.class)
public interface AppComponent {

    // Exposed to the activity components that depend on this one.
    ApiService apiService();
}
