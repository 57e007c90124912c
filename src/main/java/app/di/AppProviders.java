package app.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppProviders {
  public final AppModule module;

  public final AppProviders self;

  public Provider soMeManagerProvider;

  public Provider subpageManagerProvider;

  /**
   * self is assigned before initialize() so the providers created there receive a non-null
   * reference to this object.
   */
  public AppProviders(AppModule appModuleParam) {
    this.self = this;
    this.module = appModuleParam;
    initialize();

  }

  @SuppressWarnings("unchecked")
  public final void initialize() {
    // DoubleCheck makes each provider build its value on the first get() and return that same
    // value afterward.
    this.soMeManagerProvider = DoubleCheck.provider(new ManagerProvider(self, 1));
    this.subpageManagerProvider = DoubleCheck.provider(new ManagerProvider(self, 0));
  }
}
