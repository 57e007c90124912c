/*
 * Hosts the app's navigation graph in a fragment container, starting at the games screen, and asks
 * for usage-stats access when it is missing. setupViews, run by BaseActivity.onCreate, builds the
 * graph and shows a PermissionsDialog given this activity as both context and OfferwallCallback.
 * openUsageAccessSettings, the OfferwallCallback entry point, opens a settings screen through a
 * fallback chain. It then posts usageCheckRunnable on the handler. Returning from a settings
 * screen opened through usageAccessLauncher calls the dialog's onResume so it can refresh its
 * state.
 */
package gg.elvenix.ui.activities.offerwallActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.ui.bindings.FragmentContainerBinding
import callbacks.OfferwallCallback
import gg.elvenix.R
import gg.elvenix.ui.base.BaseActivity
import gg.elvenix.ui.customView.PermissionsDialog
import offerwall.launch.OfferwallActivityLauncher
import app.widgets.UsageAccessChecker

class OfferwallActivity : BaseActivity<FragmentContainerBinding>(), NavController.OnDestinationChangedListener, OfferwallCallback {
    /**
     * Null until setupViews runs; every use is null-safe.
     */
    var navController: NavController? = null

    /**
     * Holds at most one dialog; a new one replaces the previous after dismissing it.
     */
    private var permissionDialog: PermissionsDialog? = null
    // Activity result launcher for the Usage Access settings screen
    private val usageAccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // When returning from settings, update the dialog state.
        permissionDialog?.onResume()
    }

    /**
     * BaseActivity.onCreate invokes this once to inflate the binding.
     */
    override fun getBindingInflater(): ((LayoutInflater) -> FragmentContainerBinding) =
        FragmentContainerBinding::inflate

    override fun setupViews() {

        // The cast throws if the container does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        navController = navHostFragment.navController
        val navInflater = navController?.navInflater
        // The graph is inflated by hand so its start destination can be overridden before it is
        // attached.
        val graph = navInflater?.inflate(R.navigation.main_navigation)

        // Must precede assigning the graph, because assigning it navigates to the start
        // destination.
        graph?.setStartDestination(R.id.gamesFragment)
        if (graph != null) {
            navController?.graph = graph
        }
        navController?.addOnDestinationChangedListener(this)
        if (!UsageAccessChecker.hasUsageStatsPermission(this)) {
            // Show the dialog if not already granted
            if (!UsageAccessChecker.hasUsageStatsPermission(this)) {
                // Any earlier dialog is dismissed first so two never stack.
                permissionDialog?.dismiss()
                permissionDialog = null
                permissionDialog = PermissionsDialog(this, this)
                permissionDialog?.show()
            }
        }
    }
    /**
     * Handler() binds to the looper of the constructing thread, the main thread for an activity
     * field.
     */
    @JvmField val handler = Handler()

    /**
     * Built during construction, before onCreate, and posted as a Runnable once a settings screen
     * has been requested.
     */
    private val usageCheckRunnable = OfferwallActivityLauncher(this)

    /**
     * Tries three targets in order: usage access for this package, the generic usage access list,
     * then security settings; each failure falls through to the next.
     */
    override fun openUsageAccessSettings() {

        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        runCatching {
            // A "package:" URI narrows the screen to this app; launch throws if no activity
            // handles the intent, which triggers the next attempt.
            intent.data = Uri.parse("package:$packageName")
           usageAccessLauncher.launch(intent)
        }.onFailure {
            runCatching {
                intent.data = null
                usageAccessLauncher.launch(intent)
            }.onFailure {
                runCatching {
                    // Last resort, started directly rather than through the launcher, so returning
                    // from it does not refresh the dialog; a failure here is silently dropped.
                    val sec = Intent(Settings.ACTION_SECURITY_SETTINGS)
                    sec.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(sec)
                }
            }
        }
        // Posted whichever branch succeeded, even if all three failed.
        handler.post(usageCheckRunnable)
    }


    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

    }

    companion object {
        var instanceCount = 0
    }
}
