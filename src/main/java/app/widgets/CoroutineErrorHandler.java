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

/**
 * Forwards coroutine failures, which may arise on background threads, to ApiErrorHandler on the
 * main thread, where it invokes UI-facing callbacks.
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final WeakReferenceViewModel viewModel;

    public final Function0 onError;
    public final boolean showErrors;
    public final Function1 onRetry;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, WeakReferenceViewModel weakReferenceViewModel, Function0 function0, boolean z, Function1 function1) {
        super(key);
        this.viewModel = weakReferenceViewModel;
        this.onError = function0;
        this.showErrors = z;
        this.onRetry = function1;
    }

    /**
     * Posts rather than runs inline, so ApiErrorHandler runs later on the main thread, after the
     * failing coroutine's thread has moved on.
     */
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        new Handler(Looper.getMainLooper()).post(new ApiErrorHandler(th, viewModel, onError, showErrors, onRetry));
    }

}
