/*
 * Sends the user to the usage-access settings screen from a fragment, then queues a launcher
 * runnable built from this fragment on the handler. The runnable is posted whatever the outcome of
 * the launch attempts.
 */
package gg.elvenix.ui.base

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import androidx.viewbinding.ViewBinding
import viewmodel.base.FragmentOfferwallLauncher

abstract class BasePermissionFragment<VB : ViewBinding> : BaseFragment<VB>() {
    @JvmField val handler = Handler()
    private val permissionRunnable = FragmentOfferwallLauncher(this)

    protected fun openUsageSettings() {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)

        // Each failed launch falls through to the next: this app's own usage-access page, then the
        // generic list, then security settings. A failure of the last one is swallowed.
        runCatching {
            intent.data = Uri.parse("package:${context?.packageName}")
            startActivity(intent)
        }.onFailure {
            runCatching {
                intent.data = null
                startActivity(intent)
            }.onFailure {
                runCatching {
                    val fallbackIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                    fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(fallbackIntent)
                }
            }
        }

        handler.post(permissionRunnable)
    }
}
