/*
 * Base for activities built on view binding: onCreate inflates the subclass's binding, makes the
 * activity the root's lifecycle owner, creates the PrefManager, sets the content view and only
 * then calls setupViews. Each onResume checks for an active VPN and shows a non-cancelable dialog
 * that only a passing retry can close. It also runs a root check on a background thread; on a
 * rooted device a full-screen dialog is shown and the activity finishes after 5 seconds. onDestroy
 * dismisses both dialogs. navigateSafely tags the bundle with a redirect source and navigates with
 * single-top and animation options, discarding any exception.
 */
package gg.elvenix.ui.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBinding
import com.scottyab.rootbeer.RootBeer
import gg.elvenix.R
import gg.elvenix.data.api.DetectVpnException
import gg.elvenix.utils.isVpnActive
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefManager
import app.widgets.applyResponsiveWidth

abstract class BaseActivity<VB: ViewBinding>: AppCompatActivity() {
    /**
     * Replaced on every show and set to null once a retry finds no VPN.
     */
    private var vpnDialog: AlertDialog? = null
    private var rootedDialog: AlertDialog? = null
    /**
     * Assigned in onCreate; onResume and the retry listener rely on it, and both run only after
     * onCreate.
     */
    private lateinit var prefManager: PrefManager
    /**
     * Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    companion object {
        var retryCount = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: binding and prefManager must exist before setupViews, which subclasses
        // use to touch views.
        binding = getBindingInflater().invoke(layoutInflater)
        // Lets views inside the layout find this activity as their lifecycle owner.
        ViewTreeLifecycleOwner.set(binding.root, this)
        prefManager = PrefManager(applicationContext)
        setContentView(binding.root)
        setupViews()
    }
    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so coming back from the background with a VPN on shows the
        // dialog again.
        if (isVpnActive(prefManager)) {
            DetectVpnException()
            postVpnDialog()
        }
        // Root detection runs off the main thread; each resume launches its own check in a fresh
        // scope.
        CoroutineScope(Dispatchers.IO).launch {
            val rootBeer = RootBeer(this@BaseActivity)
            rootBeer.setLogging(false)
            if (rootBeer.isRooted) {
                // The dialog needs the main thread; e.g. on a rooted device the dialog appears,
                // then finish runs 5000 ms later whether or not the button is tapped.
                CoroutineScope(Dispatchers.Main).launch {
                    postRootedDialog()
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            finish()
                        },
                        5000,
                    )
                }
            }
        }
    }
    override fun onDestroy() {
        // Dialogs still showing close with the activity, so their windows don't leak.
        vpnDialog?.dismiss()
        rootedDialog?.dismiss()
        super.onDestroy()
    }
    fun postVpnDialog() {
        // Posting defers the show until after the current main-thread message, e.g. after onResume
        // returns; a finishing activity only drops the reference.
        if (!isFinishing && !isDestroyed) {
            Handler(Looper.getMainLooper()).post {
                showVpnDialog()
            }
        } else {
            vpnDialog = null // Avoid reusing dismissed dialog
        }
    }
    private fun showVpnDialog() {
        // Dismissing first keeps repeated resumes from stacking dialogs: two resumes with a VPN on
        // leave one dialog.
        vpnDialog?.dismiss()
        vpnDialog = null
        vpnDialog = AlertDialog.Builder(this, R.style.AlertDialogTransparentBackground90Width).create()
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.vpn_detect_layout, null)
        dialogView.findViewById<View>(R.id.cv_container)?.applyResponsiveWidth(this)
        vpnDialog?.setView(dialogView)
        // Retry closes the dialog only when the VPN is gone; with setCancelable(false) this is the
        // only way out, and an IOException from the check leaves it open.
        dialogView.findViewById<AppCompatButton>(R.id.btn_retry)?.setOnClickListener {
            try {
                if (!isVpnActive(prefManager)) {
                    vpnDialog?.dismiss()
                    vpnDialog = null
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        vpnDialog?.setCancelable(false)
        vpnDialog?.show()
    }
    private fun postRootedDialog() {
        Handler(Looper.getMainLooper()).post {
            showRootedDialog()
        }
    }
    /**
     * Full-screen and non-cancelable; its button finishes the activity at once instead of waiting
     * for the delayed finish.
     */
    private fun showRootedDialog() {
        rootedDialog?.dismiss()
        rootedDialog = null
        rootedDialog = AlertDialog.Builder(this, R.style.FullScreenAlertDialog).create()
        rootedDialog?.setCancelable(false)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_rooted_device_error, null)
        dialogView.findViewById<View>(R.id.cv_container)?.applyResponsiveWidth(this)
        dialogView.findViewById<AppCompatButton>(R.id.btn_error)?.setOnClickListener {
            finish()
        }
        rootedDialog?.setView(dialogView)
        rootedDialog?.show()
    }

    /**
     * The caller's bundle is changed in place: it gains an "EXTRA_REDIRECT" entry,
     * "OfferwallActivity" unless another source is passed.
     */
    fun navigateSafely(
        controller: NavController?,
        destinationId: Int,
        bundle: Bundle,
        slideEnter: Boolean = false,
        redirectSource: String = "OfferwallActivity"
    ) {
        // No navigation once the activity is finishing.
        if (isFinishing) return

        bundle.putString("EXTRA_REDIRECT", redirectSource)

        // Any exception from building options or navigating, such as an unknown destination id, is
        // discarded; a null controller does nothing.
        runCatching {
            val options = navOptions {
                // Avoids stacking a second copy when the destination is already on top.
                launchSingleTop = true
                anim {
                    if (slideEnter) {
                        // With slideEnter only the enter animation is set; exit and pop animations
                        // keep their defaults.
                        enter = R.anim.slide_to_up
                    } else {
                        enter = R.anim.fragment_in
                        exit = R.anim.fragment_out
                        popEnter = R.anim.fragment_pop_in
                        popExit = R.anim.fragment_pop_out
                    }
                }
            }

            controller?.navigate(destinationId, bundle, options)
        }
    }

    /**
     * Called once per onCreate to produce the binding.
     */
    abstract fun getBindingInflater(): ((LayoutInflater) -> VB)
    /**
     * Runs at the end of onCreate, after the binding is set as the content view.
     */
    abstract fun setupViews()
}
