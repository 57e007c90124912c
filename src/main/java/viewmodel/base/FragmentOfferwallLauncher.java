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

    public FragmentOfferwallLauncher(BasePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.isAdded()) return;
        if (UsageAccessChecker.hasUsageStatsPermission(fragment.requireActivity())) {
            Intent intent = new Intent(fragment.requireContext(), OfferwallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
        } else {
            fragment.handler.postDelayed(this, 100);
        }
    }
}
