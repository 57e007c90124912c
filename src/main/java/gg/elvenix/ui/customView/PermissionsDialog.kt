/*
 * Shows a full-screen dialog that asks for usage-stats access and sets its button from the current
 * permission state. onCreate inflates the layout, checks the required views, builds the binding
 * and then wires the listeners. bindListeners ends by calling onResume, so the permission check
 * runs once at creation and again whenever the host calls onResume. Once access is present, the
 * callback receives dismiss as the action to run.
 */
package gg.elvenix.ui.customView

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import callbacks.OfferwallCallback
import app.ui.bindings.PermissionsDialogBinding
import gg.elvenix.R
import app.widgets.UsageAccessChecker
import app.widgets.applyResponsiveWidth

/**
 * Full-screen dialog for usage-access permission; callback opens the settings screen
 * and is called back once access is granted.
 */
class PermissionsDialog(private val ctx: Context, private val callback: OfferwallCallback) :
    AlertDialog(ctx, R.style.FullScreenAlertDialog) {

    /**
     * Null until onCreate succeeds; while it is null, onResume still checks the permission but
     * leaves the button alone.
     */
    private var binding: PermissionsDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.dialog_permissions, null, false)

        // Required child views are looked up in turn; the id of the first missing one is reported
        var id = R.id.btn_permit_overlay
        // btn_permit_overlay and ll_container are only checked for presence; the binding keeps the
        // other three views.
        if (ViewBindings.findChildViewById<AppCompatButton>(rootView, id) != null) {
            id = R.id.btn_permit_usage_stats
            val button = ViewBindings.findChildViewById<AppCompatButton>(rootView, id)
            if (button != null) {
                id = R.id.cv_container
                val cardView = ViewBindings.findChildViewById<CardView>(rootView, id)
                if (cardView != null) {
                    id = R.id.iv_close
                    val closeIcon = ViewBindings.findChildViewById<ImageView>(rootView, id)
                    if (closeIcon != null) {
                        id = R.id.ll_container
                        if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) != null) {
                            // The layout root must be a ConstraintLayout; any other root type
                            // fails this cast.
                            val root = rootView as ConstraintLayout
                            binding = PermissionsDialogBinding(root, button, cardView, closeIcon)
                            cardView.applyResponsiveWidth(ctx)

                            setContentView(root)
                            bindListeners()
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    private fun bindListeners() {
        binding?.let { binding ->
            binding.closeIcon.setOnClickListener {
                dismiss()
            }

            binding.button.setOnClickListener {
                callback.openUsageAccessSettings()
            }
        }
        // Runs after the listeners exist, so if access was already granted before the dialog
        // opened, the callback is told at once.
        onResume()
    }

    /**
     * Not a lifecycle override; it runs only when called: from bindListeners, and from the
     * activity on return from the settings screen.
     */
    fun onResume() {
        // When access is granted the method returns early and the button is not updated; dismissal
        // is left to the callback, which receives dismiss as a lambda.
        if (UsageAccessChecker.hasUsageStatsPermission(ctx)) {
            callback.onUsageAccessPermissionGranted {
                dismiss()
            }
            return
        }
        // The permission is read again here; when it is still missing, the button is re-enabled
        // with the permit text so the user can retry.
        binding?.let { binding ->
            if (UsageAccessChecker.hasUsageStatsPermission(ctx)){
                binding.button.isEnabled = false
                binding.button.setText(R.string.permission_dialog_permitted)
            } else {
                binding.button.isEnabled = true
                binding.button.setText(R.string.permission_dialog_permit)
            }
        }
    }
}
