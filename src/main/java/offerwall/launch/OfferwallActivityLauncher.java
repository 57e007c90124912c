/*
 * Polls on the activity's handler every 100 ms until usage-stats access is granted, then starts
 * OfferwallActivity.
 */
package offerwall.launch;

import android.content.Intent;

import app.widgets.UsageAccessChecker;

import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity;

public final class OfferwallActivityLauncher implements Runnable {
    public final OfferwallActivity activity;

    public OfferwallActivityLauncher(OfferwallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (UsageAccessChecker.hasUsageStatsPermission(this.activity)) {
            Intent intent = new Intent(activity, OfferwallActivity.class);
            // With clear-top and single-top, an instance already on top receives the intent
            // instead of a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else {
            // Reposting this same runnable continues the poll until the permission check passes.
            this.activity.handler.postDelayed(this, 100);
        }
    }
}
