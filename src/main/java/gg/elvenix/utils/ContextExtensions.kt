/*
 * Context, View and view-model extension helpers for network checks, launching API calls on an IO
 * coroutine scope, adjusting bottom margins, converting dp to pixels and detecting tablet-sized
 * screens.
 */
package gg.elvenix.utils

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import app.widgets.CoroutineErrorHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import prefs.PrefManager
import viewmodel.base.WeakReferenceViewModel

/**
 * Returns false when there is no active network or it reports no capabilities; otherwise true only
 * for Wi-Fi, cellular or Ethernet transport.
 */
fun Context.isNetworkAvailable(): Boolean {
	val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
	val network = connectivityManager.activeNetwork ?: return false
	val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

	return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
			capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

fun Context.isVpnActive(prefManager: PrefManager): Boolean {
	val cm = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
	val activeNetwork = cm.activeNetwork
	val caps = cm.getNetworkCapabilities(activeNetwork)
	// False whenever the active network or its capabilities are missing.
	return caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
}


/**
 * Each call creates a new scope on Dispatchers.IO with a SupervisorJob, so one failing child does
 * not cancel the scope, and routes uncaught errors to CoroutineErrorHandler along with the view
 * model, onError, showErrors and the block itself. The block starts at once, and the scope is
 * returned so the caller can cancel it.
 */
fun WeakReferenceViewModel.getIOScopeForAPICall(onError: (() -> Unit)? = null, showErrors: Boolean = true,
	execute: suspend () -> Unit,
): CoroutineScope {
	val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineErrorHandler(
		CoroutineExceptionHandler, this@getIOScopeForAPICall, onError, showErrors, execute as (Any?) -> Any?))
	scope.launch {
		execute()
	}
	return scope
}

/**
 * Only the bottom margin changes; left, top and right are kept. The layout params must already be
 * MarginLayoutParams, or the cast on reassignment throws.
 */
inline fun View.setBottomMargin(bottom: Int) {
	val lp = (layoutParams as? ViewGroup.MarginLayoutParams)
	val left = lp?.leftMargin ?: 0
	val top = lp?.topMargin ?: 0
	val right = lp?.rightMargin ?: 0

	layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
		.apply {
			setMargins(left, top, right, bottom)
		}
}

fun Context.dpToPx(dp: Int): Int {
	// The result is truncated, not rounded: 10 dp at density 2.625 gives 26.25, which becomes 26
	// px.
	return (dp * this.resources.displayMetrics.density).toInt()
}

/**
 * Any exception while reading the configuration is treated as not a tablet.
 */
inline fun Context.isTablet(): Boolean {
	return try {
		// Large or bigger screen size counts as a tablet
		val screenLayout = this.resources.configuration.screenLayout
		(screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
	} catch (_: Exception) {
		false
	}
}
