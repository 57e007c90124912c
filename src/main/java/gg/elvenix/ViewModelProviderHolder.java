/*
 * Holds one lazily created GamesViewModels instance. The first call to getViewModelProvider wires
 * FeatureProviders from new module instances and fetches the provider. Later calls reuse that same
 * object.
 */
package gg.elvenix;

import app.di.AppModule;
import app.di.FeatureProviders;
import app.di.GamesViewModels;
import app.di.ViewModelModule;

import kotlin.Lazy;
import kotlin.LazyKt;

import network.ApiClientFactory;

public abstract class ViewModelProviderHolder {

    public static final Lazy viewModelProviderInstance = LazyKt.lazy(
            () -> new FeatureProviders(new AppModule(), new ApiClientFactory(), new ViewModelModule()).gamesViewModelsProvider.get());

    public static GamesViewModels getViewModelProvider() {
        // The cast relies on the lazy initializer always producing a GamesViewModels.
        return (GamesViewModels) viewModelProviderInstance.getValue();
    }


}
