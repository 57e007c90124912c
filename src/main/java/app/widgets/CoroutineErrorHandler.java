/*
 * Coroutine exception handler that hands each uncaught throwable, together with the view model and
 * callbacks, to a new ApiErrorHandler posted on the main looper. Logging, callbacks and any error
 * display therefore run on the main thread, not on the thread of the failing coroutine.
 */
package app.widgets;

import android.os.Handler;
import android.os.Looper;

import gg.elvenix.utils.ApiErrorHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineExceptionHandler;

import viewmodel.base.WeakReferenceViewModel;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final WeakReferenceViewModel viewModel;

    public final Function0 onError;
    public final boolean showErrors;
    public final Function1 onRetry;

    /**
     * The key passed to the superclass identifies this element within a coroutine context; the
     * other arguments are stored as given and reused for every exception.
     */
    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, WeakReferenceViewModel viewModel, Function0 onError, boolean showErrors, Function1 onRetry) {
        super(key);
        this.viewModel = viewModel;
        this.onError = onError;
        this.showErrors = showErrors;
        this.onRetry = onRetry;
    }

    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // Returns at once; the actual handling runs later, when the main thread processes the
        // posted runnable.
        new Handler(Looper.getMainLooper()).post(new ApiErrorHandler(throwable, viewModel, onError, showErrors, onRetry));
    }

}
