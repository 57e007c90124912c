/*
 * Turns a list of OfferGroup records into the rows of a RecyclerView, one row per group, each
 * drawn in the style its viewStyle names. setGroups stores the list, filtering it first on devices
 * older than Android P, and calls notifyDataSetChanged. getItemViewType then maps each group's
 * viewStyle.order to a view type, onCreateViewHolder inflates the matching layout and holder for
 * that type, and onBindViewHolder fills the holder from the group at that position. Most row
 * styles hold a nested RecyclerView whose adapter is built on the first bind of a holder and only
 * refilled with offers on later binds. The listener field is handed down at bind time, so it
 * should be set before rows are first bound.
 */
package elvenix.offers.groups

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.bindings.CardItemBinding
import app.ui.bindings.DoubleCardBinding
import app.ui.bindings.EmptyLayoutBinding
import app.ui.bindings.HorizontalCardBinding
import app.ui.bindings.HorizontalListBinding
import app.ui.bindings.ImageCardBinding
import app.ui.bindings.PagerIndicatorBinding
import app.ui.bindings.PremiumStatusBinding
import app.ui.bindings.ProgressBannerBinding
import app.ui.bindings.ProgressCardBinding
import app.ui.bindings.FooterTermsBinding
import app.ui.bindings.VerticalCardBinding
import gg.elvenix.R
import gg.elvenix.data.model.response.GamesFragmentOfferType
import gg.elvenix.data.model.response.OfferGroup
import gg.elvenix.ui.fragments.games.HorizontalCardLayoutManager
import gg.elvenix.ui.fragments.games.OfferGroupViewHolder
import gg.elvenix.ui.fragments.games.ProgressCardLayoutManager
import gg.elvenix.ui.fragments.games.VerticalCardLayoutManager
import offers.HorizontalSliderAdapter
import offers.OfferAdapter
import offers.OfferCardAdapter
import offers.ProgressBannerAdapter
import offers.TwoHorizontalCardAdapter
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import java.util.Timer

/**
 * Outer adapter; the context is held for its whole lifetime and is passed to every nested adapter
 * and layout manager it builds.
 */
class OfferGroupAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder. Only setGroups
     * replaces it, so positions stay in step with the last notifyDataSetChanged.
     */
    private var groups: ArrayList<OfferGroup> = ArrayList()
    /**
     * Click target given to the single-card holders on every bind, but to nested adapters only
     * when they are created. A nested adapter reused on a later bind keeps the value it got first,
     * so a new value here does not reach nested lists that already exist.
     */
    var listener: Marker? =
        null
    var scrollTimer: Timer? =
        null

    /**
     * Builds the holder for a view type produced by getItemViewType. Each manual inflation looks
     * up the layout's child views by ID and wraps them in a binding object, the same way generated
     * view binding code does.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {

        // The branch conditions are property reads rather than constants, so they are tested top
        // to bottom and the first equal order wins. A type that matches none falls to the blank
        // holder; this includes the -1 given for a null viewStyle, unless some style's order is
        // itself -1.
        return when (viewType)
        {

            // Slim slider row. The layout is inflated without attaching it to the parent, because
            // RecyclerView attaches the holder's view itself. The indicator and the slider list
            // are then looked up.
            GamesFragmentOfferType.slim_slider.order -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_component_multi_slim_horizontal_axis_slider, parent, false)
                // Each lookup searches the inflated view tree for the ID. A missing view throws
                // NullPointerException naming the resource, so a layout edit that drops or renames
                // an ID fails as soon as the first row of this type is created, not later at bind
                // time.
                val recyclerIndicator =
                    ViewBindings.findChildViewById<ScrollingPagerIndicator>(view, R.id.recyclerIndicator)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerIndicator)
                        )
                val sliderList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_slider)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_slider)
                    )
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // type throws ClassCastException here.
                SlimSliderViewHolder(
                    PagerIndicatorBinding(view as ConstraintLayout, recyclerIndicator, sliderList)
                )
            }
            // Single banner row with a title, a subtitle, a background image and an action button.
            GamesFragmentOfferType.banner_with_title.order -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_component_single_banner, parent, false)
                val actionButtonCard = ViewBindings.findChildViewById<CardView>(view, R.id.cv_action_button)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.cv_action_button)
                    )
                // The container card is looked up only to require it in the layout; the result is
                // not kept or passed to the binding, and the same holds for shine below.
                ViewBindings.findChildViewById<CardView>(view, R.id.cv_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.cv_container)
                    )
                val background = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_background)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_background)
                    )
                ViewBindings.findChildViewById<View>(view, R.id.shine)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.shine)
                    )
                val actionButtonText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_action_button)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_action_button)
                    )
                val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_subtitle)
                    )
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
                    )
                // The binding gets the root plus five views. cv_container and shine are not among
                // them.
                OfferCardViewHolder(
                    CardItemBinding(
                        view as ConstraintLayout,
                        actionButtonCard,
                        background,
                        actionButtonText,
                        subtitle,
                        title
                    )
                )
            }
            // Card with its title inside. Besides its own views, it wraps the included
            // premium-status layout.
            GamesFragmentOfferType.banner_inside_label.order -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_component_single_card_title_inside, parent, false)
                val cardLabel = ViewBindings.findChildViewById<CardView>(view, R.id.cv_cardLabel)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.cv_cardLabel)
                    )
                ViewBindings.findChildViewById<CardView>(view, R.id.cv_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.cv_container)
                    )
                val background = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_background)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_background)
                    )
                val cardLabelIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_card_label_icon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_card_label_icon)
                    )
                // layout_premium must exist as a child. It is then bound separately by
                // PremiumStatusBinding.bind, and that binding holds the views inside the included
                // layout.
                val layoutPremium = ViewBindings.findChildViewById<View>(view, R.id.layout_premium)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_premium)
                    )
                val premiumStatus = PremiumStatusBinding.bind(layoutPremium)
                val cardLabelContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_cardLabelContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ll_cardLabelContainer)
                    )
                val cardLabelText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cardLabel)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cardLabel)
                    )
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
                    )
                // Eight arguments, in order: root, label card, background, label icon,
                // premium-status binding, label container, label text and title.
                PremiumOfferViewHolder(
                    ImageCardBinding(
                        view as ConstraintLayout,
                        cardLabel,
                        background,
                        cardLabelIcon,
                        premiumStatus,
                        cardLabelContainer,
                        cardLabelText,
                        title
                    )
                )
            }
            // This is the only holder here that is constructed with the outer adapter itself as
            // well as its binding.
            GamesFragmentOfferType.horizontal_view_slider.order -> {

                OfferGroupViewHolder(
                    this,
                    HorizontalCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            // Card with its title outside. It repeats the inside-title lookups and adds a premium
            // container card and a LinearLayout with the ID linearLayout2.
            GamesFragmentOfferType.banner_outside_label.order -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_component_single_card_title_outside, parent, false)
                val cardLabel = ViewBindings.findChildViewById<CardView>(view, R.id.cv_cardLabel)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.cv_cardLabel)
                    )
                ViewBindings.findChildViewById<CardView>(view, R.id.cv_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.cv_container)
                    )
                val premiumContainer = ViewBindings.findChildViewById<CardView>(view, R.id.cv_layout_premium_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.cv_layout_premium_container)
                    )
                val background = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_background)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_background)
                    )
                val cardLabelIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_card_label_icon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_card_label_icon)
                    )
                val layoutPremium = ViewBindings.findChildViewById<View>(view, R.id.layout_premium)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_premium)
                    )
                val premiumStatus = PremiumStatusBinding.bind(layoutPremium)
                // linearLayout2 is only checked for presence and is not passed on to
                // DoubleCardBinding.
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout2)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.linearLayout2)
                    )
                val cardLabelContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_cardLabelContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ll_cardLabelContainer)
                    )
                val cardLabelText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cardLabel)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cardLabel)
                    )
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
                    )
                HorizontalPremiumOfferViewHolder(
                    DoubleCardBinding(
                        view as ConstraintLayout,
                        cardLabel,
                        premiumContainer,
                        background,
                        cardLabelIcon,
                        premiumStatus,
                        cardLabelContainer,
                        cardLabelText,
                        title
                    )
                )
            }
            // list_with_progress and list_tile build the same holder and binding. Because they are
            // separate view types, RecyclerView keeps their recycled holders in separate pools.
            GamesFragmentOfferType.list_with_progress.order -> {

                ProgressBannerListViewHolder(
                    ProgressBannerBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            // onBindViewHolder does not read viewStyle for this holder, so a list_tile row binds
            // exactly like a list_with_progress row.
            GamesFragmentOfferType.list_tile.order -> {

                ProgressBannerListViewHolder(
                    ProgressBannerBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            // Inside and outside progress share this holder; titleInside is derived from
            // group.viewStyle when the nested adapter is created.
            GamesFragmentOfferType.slider_with_inside_progress.order -> {

                ProgressCardSliderViewHolder(
                    ProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            GamesFragmentOfferType.slider_with_outside_progress.order -> {

                ProgressCardSliderViewHolder(
                    ProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            // This style uses the same binding as horizontal_view_slider but a different holder,
            // so it binds through the HorizontalCardSliderViewHolder branch instead.
            GamesFragmentOfferType.slider_without_progress.order -> {

                HorizontalCardSliderViewHolder(
                    HorizontalCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            // vertical_view_slider and two_column_list share VerticalCardBinding but use different
            // holder classes. That difference is what lets onBindViewHolder give them different
            // nested adapters and layout managers.
            GamesFragmentOfferType.vertical_view_slider.order -> {

                VerticalCardSliderViewHolder(
                    VerticalCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            GamesFragmentOfferType.two_column_list.order -> {

                TwoColumnListViewHolder(
                    VerticalCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            // Row with a nested list of paired horizontal cards. Its root must be a LinearLayout,
            // unlike the ConstraintLayout roots of the other manual inflations.
            GamesFragmentOfferType.horizontal_two_column_list.order -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_component_multi_horizontal_axis_two_horizontal_card, parent, false)
                val gamesList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_games)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_games)
                    )
                TwoHorizontalCardListViewHolder(
                    HorizontalListBinding(view as LinearLayout, gamesList)
                )
            }
            // Footer row with the terms, support-mail and privacy text views and no nested list.
            GamesFragmentOfferType.footer.order -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_component_footer_terms, parent, false)
                // The root is cast before any lookup, so a wrong root type fails before any
                // missing-ID check.
                val root = view as ConstraintLayout
                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_elvenix_footer_logo)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_elvenix_footer_logo)
                    )
                // The logo and the separator are required to exist but are not kept.
                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_separator)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_separator)
                    )
                val privacyPolicy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_privacy_policy)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_privacy_policy)
                    )
                val supportMail = ViewBindings.findChildViewById<TextView>(view, R.id.tv_support_mail)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_support_mail)
                    )
                val termsAndConditions = ViewBindings.findChildViewById<TextView>(view, R.id.tv_terms_and_conditions)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_terms_and_conditions)
                    )
                // The arguments go in the order terms, support mail, privacy policy, which is not
                // the order the views were looked up in.
                SupportLinksViewHolder(
                    FooterTermsBinding(root, termsAndConditions, supportMail, privacyPolicy)
                )
            }
            else -> {

                // Fallback for any unmatched type, including groups without a viewStyle. An
                // unknown style gets an empty row instead of failing holder creation.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_view_holder, parent, false)
                // inflate is a platform call, so its result is checked before the cast.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                BlankViewHolder(
                    EmptyLayoutBinding(view as ConstraintLayout)
                )
            }
        }
    }

    /**
     * Fills a holder from the group at its position. Dispatch goes by the holder's class, not the
     * view type, so two types that share a holder class bind identically unless the branch reads
     * viewStyle. Each nested list follows one pattern: if its RecyclerView already has an adapter
     * of the expected class, only the offers are swapped. Otherwise a new adapter is built from
     * the group and installed together with a layout manager.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {

        // The group is read before dispatch, so position must be inside groups even for holder
        // kinds that ignore the group.
        val group = groups[position]
        when (holder) {

            is SlimSliderViewHolder -> {

                val recyclerView = holder.binding.recyclerView
                // A freshly created holder has no adapter yet; a recycled one already carries a
                // HorizontalSliderAdapter from its first bind.
                when (recyclerView.adapter)
                {

                    is HorizontalSliderAdapter -> {

                        val adapter = recyclerView.adapter as HorizontalSliderAdapter
                        // Clearing first means that when group.offers is null, the reused adapter
                        // ends up empty instead of keeping the previous group's offers. When
                        // offers is not null, the adapter's list is replaced by a new ArrayList
                        // copied from it.
                        adapter.offers.clear()
                        group.offers?.let { adapter.offers = ArrayList(it) }
                        adapter.notifyDataSetChanged()
                    }
                    else -> {

                        // First bind of this holder. clickListener, screenName and screenTitle are
                        // set only on this path, so on later binds they stay as set for the first
                        // group bound.
                        val adapter = HorizontalSliderAdapter(
                            context
                        )
                        adapter.offers.clear()
                        group.offers?.let { adapter.offers = ArrayList(it) }
                        adapter.notifyDataSetChanged()
                        adapter.clickListener = listener
                        adapter.screenName = group.viewStyle?.name
                        adapter.screenTitle = group.groupTitle
                        recyclerView.adapter = adapter
                        // A horizontal LinearLayoutManager makes the slider scroll sideways.
                        recyclerView.layoutManager =
                            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        // Paging and the indicator only make sense with more than one offer
                        if (!group.offers.isNullOrEmpty() && (group.offers?.size ?: 0) > 1) {
                            // PagerSnapHelper makes scrolling settle on one item at a time, and
                            // the indicator follows the list's scroll position. For example, three
                            // offers attach both, while one offer or null offers hide the
                            // indicator.
                            PagerSnapHelper().attachToRecyclerView(recyclerView)
                            holder.binding.pagerIndicator.attachToRecyclerView(recyclerView)
                        } else {
                            // Only this creation path touches the indicator. The reuse branch
                            // above leaves its visibility and the snap helper as they were.
                            holder.binding.pagerIndicator.visibility = View.GONE
                        }
                    }
                }
            }
            is OfferCardViewHolder -> {

                // The single-card holders bind the whole group themselves and receive the listener
                // on every bind.
                holder.bind(
                    model = group,
                    context = context,
                    marker = listener
                )
            }
            is PremiumOfferViewHolder -> {

                holder.bind(
                    model = group,
                    context = context,
                    marker = listener
                )
            }
            is OfferGroupViewHolder -> {

                // This holder takes the listener under the parameter name clickListener; its other
                // arguments match the card holders.
                holder.bind(
                    model = group,
                    context = context,
                    clickListener = listener
                )
            }
            is HorizontalPremiumOfferViewHolder -> {

                holder.bind(
                    model = group,
                    context = context,
                    marker = listener
                )
            }
            is ProgressBannerListViewHolder -> {
                // Any exception while binding this row is caught and dropped, so the row stays in
                // whatever state it had reached. The nested-list branches that follow, up to the
                // footer, are wrapped the same way.
                try {
                    // Only showTitle == true shows the title; false and null both give GONE. The
                    // title text is set either way.
                    holder.binding.titleText.visibility =
                        if (group.showTitle == true) View.VISIBLE else View.GONE
                    holder.binding.titleText.text = group.groupTitle

                    val recyclerView = holder.binding.gamesList
                    when (recyclerView.adapter)
                    {

                        is ProgressBannerAdapter -> {

                            val adapter = recyclerView.adapter as ProgressBannerAdapter
                            adapter.offers.clear()
                            group.offers?.let { adapter.offers = ArrayList(it) }
                            adapter.notifyDataSetChanged()
                        }
                        else -> {

                            // The new ProgressBannerAdapter takes only the listener besides the
                            // context, and it is laid out as a vertical list.
                            val adapter = ProgressBannerAdapter(
                                context
                            )
                            adapter.offers.clear()
                            group.offers?.let { adapter.offers = ArrayList(it) }
                            adapter.notifyDataSetChanged()
                            adapter.clickListener = listener
                            recyclerView.adapter = adapter
                            recyclerView.layoutManager =
                                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        }
                    }
                } catch (e: Exception) {

                }
            }
            is ProgressCardSliderViewHolder -> {
                try {
                    holder.binding.tvTitle.visibility =
                        if (group.showTitle == true) View.VISIBLE else View.GONE
                    holder.binding.tvTitle.text = group.groupTitle

                    val recyclerView = holder.binding.rvGames
                    when (recyclerView.adapter) 
                    {

                        is OfferCardAdapter -> {

                            val adapter = recyclerView.adapter as OfferCardAdapter
                            adapter.offers.clear()
                            group.offers?.let { adapter.offers = ArrayList(it) }
                            adapter.notifyDataSetChanged()
                        }
                        else -> {

                            // titleInside is fixed at creation. This is still correct on reuse
                            // because inside and outside progress have different view types and so
                            // never share a recycled holder.
                            val adapter = OfferCardAdapter(
                                context,
                                titleInside = group.viewStyle == GamesFragmentOfferType.slider_with_inside_progress,
                                screenName = group.viewStyle?.name,
                                tabName = group.groupTitle
                            )
                            // Offers are loaded after construction. screenName and tabName come
                            // from the constructor, so on reuse they still reflect the first group
                            // bound.
                            adapter.offers.clear()
                            group.offers?.let { adapter.offers = ArrayList(it) }
                            adapter.notifyDataSetChanged()
                            adapter.listener = listener
                            recyclerView.adapter = adapter
                            recyclerView.layoutManager =
                                ProgressCardLayoutManager(
                                    context
                                )
                        }
                    }
                } catch (e: Exception) {

                }
            }
            is HorizontalCardSliderViewHolder -> {
                // Horizontal slider without progress. This branch and the vertical and two-column
                // branches load offers through OfferAdapter.updateOffers instead of clearing and
                // reassigning a list.
                try {
                    holder.binding.tvTitle.visibility =
                        if (group.showTitle == true) View.VISIBLE else View.GONE
                    holder.binding.tvTitle.text = group.groupTitle

                    val recyclerView = holder.binding.rvGames
                    when (recyclerView.adapter) {

                        is OfferAdapter -> {

                            val adapter = recyclerView.adapter as OfferAdapter
                            // A reused adapter gets the group's offers as they are, null included;
                            // what happens on null is up to updateOffers.
                            adapter.updateOffers(group.offers)
                        }
                        else -> {

                            // The positional flag is true here and false in the vertical and
                            // two-column branches. sourceName and placement are taken from the
                            // group only when the adapter is created.
                            val adapter = OfferAdapter(
                                context,
                                true,
                                addPadding = false,
                                sourceName = group.viewStyle?.name,
                                placement = group.groupTitle
                            )
                            adapter.updateOffers(group.offers)
                            // The listener is stored in the adapter's fragment property.
                            adapter.fragment = listener
                            recyclerView.adapter = adapter
                            recyclerView.layoutManager =
                                HorizontalCardLayoutManager(
                                    context
                                )
                        }
                    }
                } catch (e: Exception) {

                }
            }
            is VerticalCardSliderViewHolder -> {
                try {
                    holder.binding.tvTitle.visibility =
                        if (group.showTitle == true) View.VISIBLE else View.GONE
                    holder.binding.tvTitle.text = group.groupTitle

                    val recyclerView = holder.binding.rvGames
                    when (recyclerView.adapter) {

                        is OfferAdapter -> {

                            val adapter = recyclerView.adapter as OfferAdapter
                            adapter.updateOffers(group.offers)
                        }
                        else -> {

                            // Built the same way as in the horizontal branch, except that the
                            // positional flag is false and the layout manager is a
                            // VerticalCardLayoutManager.
                            val adapter = OfferAdapter(
                                context,
                                false,
                                addPadding = false,
                                sourceName = group.viewStyle?.name,
                                placement = group.groupTitle
                            )
                            adapter.updateOffers(group.offers)
                            adapter.fragment = listener
                            recyclerView.adapter = adapter
                            recyclerView.layoutManager =
                                VerticalCardLayoutManager(
                                    context
                                )
                        }
                    }
                } catch (e: Exception) {

                }
            }
            is TwoColumnListViewHolder -> {
                try {
                    holder.binding.tvTitle.visibility =
                        if (group.showTitle == true) View.VISIBLE else View.GONE
                    holder.binding.tvTitle.text = group.groupTitle

                    val recyclerView = holder.binding.rvGames
                    when (recyclerView.adapter) {

                        is OfferAdapter -> {

                            val adapter = recyclerView.adapter as OfferAdapter
                            adapter.updateOffers(group.offers)
                        }
                        else -> {

                            // This case differs from the vertical slider only by addPadding =
                            // true and the two-column grid below.
                            val adapter = OfferAdapter(
                                context,
                                false,
                                addPadding = true,
                                sourceName = group.viewStyle?.name,
                                placement = group.groupTitle
                            )
                            adapter.updateOffers(group.offers)
                            adapter.fragment = listener
                            recyclerView.adapter = adapter
                            // With a span count of 2 the offers fill rows of two. For example,
                            // five offers give three rows, with one card in the last; the
                            // orientation is the default, vertical.
                            recyclerView.layoutManager =
                                GridLayoutManager(
                                    context,
                                    2
                                )
                        }
                    }
                } catch (e: Exception) {

                }
            }
            is TwoHorizontalCardListViewHolder -> {
                // No title is set for this row; its binding carries only the list.
                try {
                    val recyclerView = holder.binding.rvGames
                    when (recyclerView.adapter) {

                        is TwoHorizontalCardAdapter -> {

                            val adapter = recyclerView.adapter as TwoHorizontalCardAdapter
                            adapter.offers.clear()
                            group.offers?.let { adapter.offers = ArrayList(it) }
                            adapter.notifyDataSetChanged()
                        }
                        else -> {

                            // Built with sourceName and placement from the group. Offers are
                            // filled by clearing and reassigning, as in the progress branches.
                            val adapter = TwoHorizontalCardAdapter(
                                context,
                                sourceName = group.viewStyle?.name,
                                placement = group.groupTitle
                            )
                            adapter.offers.clear()
                            group.offers?.let { adapter.offers = ArrayList(it) }
                            adapter.notifyDataSetChanged()
                            adapter.fragment = listener
                            recyclerView.adapter = adapter
                            // This is also a two-span grid; for example, four offers give two rows
                            // of two.
                            recyclerView.layoutManager = GridLayoutManager(context, 2)
                        }
                    }
                } catch (e: Exception) {

                }
            }
            is SupportLinksViewHolder -> {

                // The footer bind takes no listener.
                holder.bind(
                    model = group,
                    context = context
                )
            }
            else -> {

            }
        }
    }

    /**
     * Gives a group the order of its viewStyle, or -1 when the style is null. For example, a group
     * whose viewStyle is footer yields GamesFragmentOfferType.footer.order, which selects the
     * footer branch in onCreateViewHolder.
     */
    override fun getItemViewType(index: Int): Int
    {

        val style = groups[index].viewStyle
        return if (style != null) style.order else -1
    }

    override fun getItemCount(): Int = groups.size

    /**
     * Replaces all groups and redraws every row. A null list leaves the adapter empty. On Android
     * P and later the list is kept as given; below P it is filtered as described below.
     */
    fun setGroups(list: ArrayList<OfferGroup>?)
    {

        // The current list is emptied first, so a null argument still clears the previous rows.
        groups.clear()
        if (list != null) {

            // A group with null offers, such as the footer, is kept. A group with an empty offer
            // list is dropped, because any() on an empty list is false. Otherwise a group is kept
            // when at least one offer has a null action or an action
            // without "adgemOffer". For example, actions ["adgemOffer", null] keep the group,
            // while ["adgemOffer"] alone drops it. Offers inside a kept group are not filtered, so
            // matching offers still show there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

                // Before Android P, keep only groups with null offers or at least one non-AdGem offer
                val filteredList =
                    list.filter { it.offers?.any { offer -> offer.action?.contains("adgemOffer") != true } ?: true }
                // For example, on API 27 a group A with actions ["adgemOffer"], a group B with
                // null offers and a group C with an empty list leave only B. In both branches the
                // adapter stores a new ArrayList, so later edits to the caller's list do not
                // change the rows until setGroups is called again.
                groups = ArrayList(filteredList)
            }
            else groups = ArrayList(list)
        }
        // Full refresh: every row is rebound, and nested adapters in recycled holders are refilled
        // through the reuse paths in onBindViewHolder.
        notifyDataSetChanged()
    }
}
