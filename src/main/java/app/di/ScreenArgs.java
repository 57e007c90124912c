/*
 * Bundles a ClaimHandler, a Context and an api string into final fields, storing each exactly as
 * passed with no checks.
 */
package app.di;

import android.content.Context;

import gg.elvenix.ClaimHandler;

public final class ScreenArgs {
  public final ClaimHandler claimHandler;

  public final Context context;

  public final String api;

  public ScreenArgs(
      final ClaimHandler claimHandler, final Context context, final String api) {
    this.claimHandler = claimHandler;
    this.context = context;
    this.api = api;
  }

}
