/*
 * Main-thread runnable that handles one API failure. It logs the message and invokes onError.
 * Then, only if showError is set and the view model's weak reference still holds an
 * ApiErrorReceiver, it routes the error by type. Connectivity failures build an
 * IoScopeApiCallAction from the view model and callbacks. Any other error goes to the receiver's
 * BaseFragment.handleError.
 */
package gg.elvenix.utils;

import android.util.Log;

import gg.elvenix.data.api.NoInternetConnectivityException;
import gg.elvenix.ui.base.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import viewmodel.base.ApiErrorReceiver;
import viewmodel.base.WeakReferenceViewModel;

public final class ApiErrorHandler implements Runnable {

    public final Throwable error;
    public final WeakReferenceViewModel viewModel;

    public final Function0 onError;
    public final boolean showError;
    public final Function1 onRetry;

    /**
     * Both error and viewModel must be non-null, because run dereferences each one without a
     * check.
     */
    public ApiErrorHandler(Throwable error, WeakReferenceViewModel viewModel, Function0 onError, boolean showError, Function1 onRetry) {
        this.error = error;
        this.viewModel = viewModel;
        this.onError = onError;
        this.showError = showError;
        this.onRetry = onRetry;

    }

    @Override
    public final void run() {
        // A null message is replaced with an empty string, so the log call always receives text.
        String message = error.getMessage();
        if (message == null) {
            message = "";
        }
        Log.e("APICall", message);
        Object reference = viewModel.getReference();
        ApiErrorReceiver errorReceiver = reference instanceof ApiErrorReceiver ? (ApiErrorReceiver) reference : null;

        // onError runs before any error display, whether or not showError is set and even if
        // the receiver was collected.
        if (onError != null) {
            onError.invoke();
        }

        // When showError is false, the work ends after logging and onError.
        if (showError) {
            if (error instanceof NoInternetConnectivityException) {
                // The reference is read again at this point; if the receiver has been collected,
                // or is not an ApiErrorReceiver, nothing is shown.
                Object currentReference = viewModel.getReference();
                ApiErrorReceiver apiErrorReceiver = null;
                if (!(currentReference instanceof ApiErrorReceiver)) {
                    currentReference = null;
                }
               apiErrorReceiver = (ApiErrorReceiver) currentReference;
                if (apiErrorReceiver != null) {
                    new IoScopeApiCallAction(viewModel,onError,showError,onRetry);
                }
            } else {
                Object currentReference = viewModel.getReference();
                if (!(currentReference instanceof ApiErrorReceiver)) {
                    currentReference = null;
                }
                ApiErrorReceiver apiErrorReceiver = (ApiErrorReceiver) currentReference;
                // The cast assumes that every ApiErrorReceiver reached here is a BaseFragment; any
                // other implementation throws ClassCastException.
                if (apiErrorReceiver != null) {
                    ((BaseFragment) apiErrorReceiver).handleError(error);
                }
            }
        }
    }
}
