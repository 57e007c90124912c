/*
 * Wraps one IO-scope API call as a no-argument function; each invoke starts a fresh scope with the
 * captured arguments.
 */
package gg.elvenix.utils

import viewmodel.base.WeakReferenceViewModel

// Launches getIOScopeForAPICall with the captured arguments.
internal class IoScopeApiCallAction(
    private val viewModel: WeakReferenceViewModel,
    private val onError: (() -> Unit)?, private val showErrors: Boolean, private val execute: suspend () -> Unit,
) : () -> Unit {

    override fun invoke() {
        viewModel.getIOScopeForAPICall(onError, showErrors, execute)
    }
}
