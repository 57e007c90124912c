/*
 * Creates two cached providers. Each is a ManagerProvider given this object and a distinct
 * integer, wrapped in Dagger's DoubleCheck so its first result is reused.
 */
package app.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppProviders {
  public final AppModule module;

  public final AppProviders self;

  public Provider prefManagerProvider;

  public Provider claimHandlerProvider;

  public AppProviders(AppModule appModule) {
    this.self = this;
    this.module = appModule;
    // Called last, so self and module are already set when the providers receive self.
    initialize();

  }

  @SuppressWarnings("unchecked")
  public final void initialize() {
    this.prefManagerProvider = DoubleCheck.provider(new ManagerProvider(self, 1));
    this.claimHandlerProvider = DoubleCheck.provider(new ManagerProvider(self, 0));
  }
}
