/*
 * Lazily fetches the Richie view model from the shared games provider on first access.
 */
package gg.elvenix;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class RichieOfferwallProvider {
    public static final Lazy richieInstance = LazyKt.lazy(
            () -> ViewModelProviderHolder.getViewModelProvider().getRichieViewModel());

}
