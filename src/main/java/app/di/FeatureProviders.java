/*
 * Holds eleven lazily built, cached providers. Each is a NetworkModuleProvider given this object
 * and its own integer from 0 to 10, wrapped in Dagger's DoubleCheck. The constructor stores the
 * three modules before calling initialize, so they are in place when the providers are created.
 * Wrapping only creates objects, and DoubleCheck.provider does not call get. A provider's delegate
 * runs on its first get, and that same instance is returned afterwards.
 */
package app.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import network.ApiClientFactory;

public final class FeatureProviders {
  public final ViewModelModule viewModelModule;

  public final ApiClientFactory apiClientFactory;

  public final AppModule appModule;

  public final FeatureProviders self;

  public Provider loggingInterceptorProvider;
  public Provider prefManagerProvider;
  public Provider okHttpClientProvider;
  public Provider retrofitProvider;

  public Provider apiServiceProvider;

  public Provider apiRepositoryProvider;

  public Provider gamesViewModelProvider;

  public Provider playtimeTrackerProvider;

  public Provider checkpointViewModelProvider;

  public Provider liveDataViewModelProvider;

  public Provider gamesViewModelsProvider;

  public FeatureProviders(
      AppModule appModule, ApiClientFactory apiClientFactory, ViewModelModule viewModelModule) {
    this.self = this;
    this.viewModelModule = viewModelModule;
    this.apiClientFactory = apiClientFactory;
    this.appModule = appModule;
    initialize();

  }

  @SuppressWarnings("unchecked")
  public final void initialize() {
    this.loggingInterceptorProvider =
        DoubleCheck.provider(new NetworkModuleProvider(self, 6));
    this.prefManagerProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 7));
    this.okHttpClientProvider =
        DoubleCheck.provider(new NetworkModuleProvider(self, 5));
    this.retrofitProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 4));
    this.apiServiceProvider =
        DoubleCheck.provider(new NetworkModuleProvider(self, 3));
    this.apiRepositoryProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 2));
    this.gamesViewModelProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 1));
    this.playtimeTrackerProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 8));
    this.checkpointViewModelProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 9));
    this.liveDataViewModelProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 10));
    this.gamesViewModelsProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 0));
  }
}
