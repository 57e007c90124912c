package app.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import network.ApiClientFactory;

/**
 * Builds eleven cached providers over this object; each provider field stays null until
 * initialize() has run.
 */
public final class FeatureProviders {
  public final ViewModelModule rowBinding;

  public final ApiClientFactory scope;

  public final AppModule parent;

  public final FeatureProviders self;

  public Provider provideReferralConfigurationProvider;
  public Provider appModuleProvider;
  public Provider provideApplicationInfoProvider;
  public Provider moduleProvider2;

  public Provider providePackageManagerProvider;

  public Provider providePackageNameProvider;

  public Provider provideRegionProvider;

  public Provider provideLocaleProvider;

  public Provider provideUserAgentProvider;

  public Provider contextProvider;

  public Provider moduleProvider;

  /**
   * self and the three module fields are set before initialize() runs, so every provider created
   * there sees them populated.
   */
  public FeatureProviders(
      AppModule parent, ApiClientFactory scope, ViewModelModule rowBinding) {
    this.self = this;
    this.rowBinding = rowBinding;
    this.scope = scope;
    this.parent = parent;
    initialize();

  }

  @SuppressWarnings("unchecked")
  public final void initialize() {
    // Each provider is wrapped in DoubleCheck, so its value is built on the first get() and the
    // same instance is returned on later calls.
    this.provideReferralConfigurationProvider =
        DoubleCheck.provider(new NetworkModuleProvider(self, 6));
    this.appModuleProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 7));
    this.provideApplicationInfoProvider =
        DoubleCheck.provider(new NetworkModuleProvider(self, 5));
    this.moduleProvider2 = DoubleCheck.provider(new NetworkModuleProvider(self, 4));
    this.providePackageManagerProvider =
        DoubleCheck.provider(new NetworkModuleProvider(self, 3));
    this.providePackageNameProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 2));
    this.provideRegionProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 1));
    this.provideLocaleProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 8));
    this.provideUserAgentProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 9));
    this.contextProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 10));
    this.moduleProvider = DoubleCheck.provider(new NetworkModuleProvider(self, 0));
  }
}
