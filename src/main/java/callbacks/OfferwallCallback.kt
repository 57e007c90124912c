package callbacks

/**
 * What the permissions dialog asks of its host: open the usage-access settings, and act once
 * access is granted, by default closing the dialog.
 */
interface OfferwallCallback {
    fun openUsageAccessSettings()

    fun onUsageAccessPermissionGranted(dismiss: () -> Unit) {
        dismiss()
    }
}
