package viewmodel.base;

import android.content.Intent;

import app.widgets.UsageAccessChecker;

import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity;
import gg.elvenix.ui.base.BasePermissionFragment;

/**
 * Same polling as the activity launcher but on the fragment's handler. The poll ends once the
 * fragment is no longer added, so a retry never reaches a detached fragment.
 */
public final class FragmentOfferwallLauncher implements Runnable {
    public final BasePermissionFragment fragment;

    public FragmentOfferwallLauncher(BasePermissionFragment basePermissionFragment) {
        this.fragment = basePermissionFragment;
    }

    @Override
    public final void run() {
        BasePermissionFragment basePermissionFragment = this.fragment;
        if (!basePermissionFragment.isAdded()) return;
        if (UsageAccessChecker.hasUsageStatsPermission(basePermissionFragment.requireActivity())) {
            Intent intent = new Intent(basePermissionFragment.requireContext(), OfferwallActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(603979776);
            basePermissionFragment.startActivity(intent);
        } else {
            basePermissionFragment.handler.postDelayed(this, 100);
        }
    }
}
