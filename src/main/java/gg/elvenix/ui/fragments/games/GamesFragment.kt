/*
 * Shows a refreshable, vertical list of offer groups taken from a shared games view model, with a
 * header image above it. setupUi gets the view model, hands it a weak reference to this fragment
 * and observes its placement data; each emission loads the header image, adds a footer group once
 * and binds the groups to the list adapter. On resume, when usage-access permission is held,
 * offers that ask for that permission are removed and the list is bound again. handleDeepLink
 * turns an offer-detail deep link into navigation inside the hosting activity.
 */
package gg.elvenix.ui.fragments.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.bindings.RefreshableListBinding
import app.widgets.UsageAccessChecker
import com.bumptech.glide.Glide
import elvenix.offers.groups.Marker
import elvenix.offers.groups.OfferGroupAdapter
import gg.elvenix.R
import gg.elvenix.ViewModelProviderHolder
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.GamesFragmentOfferType
import gg.elvenix.data.model.response.OfferGroup
import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity
import gg.elvenix.ui.base.BaseFragment
import java.lang.ref.WeakReference
import java.net.URI

class GamesFragment : BaseFragment<RefreshableListBinding>() , Marker {
    /**
     * Stays null until setupUi assigns it, so every use goes through ?. and onResume does nothing
     * before then.
     */
    private var viewModel: GamesViewModel? = null

    companion object {
        var lastPosition = 0
        /**
         * The pull-to-refresh listener only calls this, so a swipe hides the spinner without
         * asking for new data.
         */
        fun GamesFragment.stopRefresh() {
            binding.refresh.isRefreshing = false
        }

        fun GamesFragment.claimCoins(view: View) {
            // With no loaded profile or userKeyId, returns before both the view-model call and the
            // toast.
            val userKeyId = Profile.profileData?.userKeyId ?: return
            viewModel?.giveBonusCoinToUserKeyId(userKeyId)

            Toast.makeText(context, "500 coin given to userkeyId : $userKeyId", Toast.LENGTH_LONG)
                .show()
        }
    }

    override val bindingInflater: (LayoutInflater) -> RefreshableListBinding
        get() = RefreshableListBinding::inflate

    override fun setupUi() {
        viewModel = ViewModelProviderHolder.getViewModelProvider().gamesViewModel
        // A weak reference lets the view model reach this fragment without keeping it in memory.
        viewModel?.reference = WeakReference(this)
        viewModel?.placementLiveData?.observe(this) {
            // The header image loads only for a non-null placement, but the list code below still
            // runs and may bind null groups.
            it?.let {
                Glide.with(this).load(it.headerImageUrl)
                    .into(binding.image)
            }

            val list = binding.list
            viewModel?.let { model ->
                val adapter = list.adapter
                // Later emissions reuse the adapter made on the first one and only rebind its
                // groups.
                if (adapter is OfferGroupAdapter) {
                    // Append the footer row once
                    if (model.placementLiveData.value?.offerGroups
                            ?.none { group -> group.viewStyle == GamesFragmentOfferType.footer } == true
                    ) {
                        model.placementLiveData.value?.offerGroups?.add(
                            OfferGroup(GamesFragmentOfferType.footer, "", null, false, true)
                        )
                    }
                    adapter.setGroups(model.placementLiveData.value?.offerGroups)
                } else {
                    // First emission: the adapter, its listener and the layout manager are all set
                    // once here.
                    val groupAdapter = OfferGroupAdapter(list.context)
                    // Append the footer row once
                    if (model.placementLiveData.value?.offerGroups
                            ?.none { group -> group.viewStyle == GamesFragmentOfferType.footer } == true
                    ) {
                        model.placementLiveData.value?.offerGroups?.add(
                            OfferGroup(GamesFragmentOfferType.footer, "", null, false, true)
                        )
                    }
                    groupAdapter.setGroups(model.placementLiveData.value?.offerGroups)
                    groupAdapter.listener = this
                    list.adapter = groupAdapter
                    list.layoutManager =
                        LinearLayoutManager(list.context, LinearLayoutManager.VERTICAL, false)
                }
            }
        }

        binding.refresh.setOnRefreshListener { stopRefresh() }
        binding.fab.setOnClickListener {
            claimCoins(it)
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel?.let {
            val context = requireContext()
            val placement = it.placementLiveData.value
            val groups = placement?.offerGroups

            // Both the permission and a loaded placement with groups are required; otherwise the
            // list is left as it is.
            if (UsageAccessChecker.hasUsageStatsPermission(context) &&
                groups != null && placement != null
            ) {

                // Drop permission-grant offers once the permission is granted
                for (group in groups) {
                    // Keeps offers whose action is null or lacks the substring, so an action
                    // containing claim/grantPermission is removed while one such as claim/install
                    // stays; a null offers list stays null.
                    group.offers = group.offers
                        ?.filter {
                            val action = it.action
                            !(action != null && action.contains("claim/grantPermission"))
                        }
                        ?.toCollection(ArrayList())
                }
                // The rows hold copies of the offers, so they are bound again from the groups.
                (binding.list.adapter as? OfferGroupAdapter)?.setGroups(groups)
            }
        }
    }

    /**
     * Does nothing unless the fragment is hosted by OfferwallActivity. A null or malformed
     * deeplink throws inside the try, and the error is printed instead of navigating.
     */
    fun handleDeepLink(
        deeplink: String?,
        clickUrl: String?,
        from: String?,
        fromTitle: String?
    ) {
        // Parse deeplink and navigate to offer detail
        (activity as? OfferwallActivity)?.let { host ->
            try {
                val uri = URI(deeplink)
                val uriHost = uri.host
                val path = uri.path
                val pathParts = path.removePrefix("/").split("/")

                val offerKeyId = pathParts.getOrNull(0)
                val userKeyId = pathParts.getOrNull(1)

                // Only links whose host is offerDetail and which have a first path segment lead to
                // navigation; others are ignored.
                if (uriHost == "offerDetail" && offerKeyId != null) {
                    val bundle = Bundle().apply {
                        putString("offerKeyId", offerKeyId)
                        putString("clickUrl", clickUrl)
                        putString("from", from)
                        putString("fromTitle", fromTitle)
                    }
                    host.navigateSafely(host.navController, R.id.gameDetailFragment, bundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
