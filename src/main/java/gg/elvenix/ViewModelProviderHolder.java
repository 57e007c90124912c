package gg.elvenix;

import app.di.GamesViewModels;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ViewModelProviderHolder {

    public static final Lazy viewModelProviderInstance$delegate = LazyKt.lazy(ViewModelProvider$viewModelProviderInstance$2.INSTANCE);

    /**
     * The cast runs on every call, but the instance is created only on the first.
     */
    public static GamesViewModels getViewModelProvider() {
        return (GamesViewModels) viewModelProviderInstance$delegate.getValue();
    }


}
