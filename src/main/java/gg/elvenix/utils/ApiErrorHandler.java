package gg.elvenix.utils;

import android.util.Log;

import gg.elvenix.data.api.NoInternetConnectivityException;
import gg.elvenix.ui.base.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import viewmodel.base.ApiErrorReceiver;
import viewmodel.base.WeakReferenceViewModel;

/**
 * Posted to the main looper by CoroutineErrorHandler, so the receiver callbacks below run on the
 * UI thread.
 */
public final class ApiErrorHandler implements Runnable {

    public final Throwable error;
    public final WeakReferenceViewModel viewModel;

    public final Function0 onComplete;
    public final boolean showError;
    public final Function1 onErrorCallback;

    public ApiErrorHandler(Throwable error, WeakReferenceViewModel weakReferenceViewModel, Function0 function0, boolean z, Function1 function1) {
        this.error = error;
        this.viewModel = weakReferenceViewModel;
        this.onComplete = function0;
        this.showError = z;
        this.onErrorCallback = function1;

    }

    @Override
    public final void run() {
        // A null error message is logged as empty text.
        String tag = "APICall";
        String message = error.getMessage();
        if (message == null) {
            message = "";
        }
        Log.e(tag, message);
        Object reference = viewModel.getReference();
        ApiErrorReceiver errorReceiver = reference instanceof ApiErrorReceiver ? (ApiErrorReceiver) reference : null;

        // onComplete runs before any error display, whether or not showError is set and even if
        // the receiver was collected.
        Function0 function0 = onComplete;
        if (function0 != null) {
            function0.invoke();
        }

        if (showError) {
            // Connectivity failures take their own path and never reach handleError.
            if (error instanceof NoInternetConnectivityException) {
                Object reference2 = viewModel.getReference();
                ApiErrorReceiver apiErrorReceiver = null;
                if (!(reference2 instanceof ApiErrorReceiver)) {
                    reference2 = null;
                }
               apiErrorReceiver = (ApiErrorReceiver) reference2;
                if (apiErrorReceiver != null) {
                    new IoScopeApiCallAction(viewModel,onComplete,showError,onErrorCallback);
                }
            } else {
                Object reference3 = viewModel.getReference();
                if (!(reference3 instanceof ApiErrorReceiver)) {
                    reference3 = null;
                }
                ApiErrorReceiver apiErrorReceiver3 = (ApiErrorReceiver) reference3;
                // Assumes every ApiErrorReceiver reaching this point is a BaseFragment. Any other
                // implementer throws ClassCastException here.
                if (apiErrorReceiver3 != null) {
                    ((BaseFragment) apiErrorReceiver3).handleError(error);
                }
            }
        }
    }
}
