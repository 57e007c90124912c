/*
 * Lists offer layout kinds in a fixed order.
 */
package gg.elvenix.data.model.response

enum class GamesFragmentOfferType {
    slim_slider,
    banner_with_title,
    banner_inside_label,
    horizontal_view_slider,
    banner_outside_label,
    slider_with_inside_progress,
    slider_with_outside_progress,
    list_with_progress,
    vertical_view_slider,
    slider_without_progress,
    two_column_list,
    horizontal_two_column_list,
    list_tile,
    storyly,
    footer;
    /**
     * order is the declaration position found by scanning values(), so slim_slider is 0 and footer
     * is 14, matching ordinal.
     */
    val order get() = values().indexOf(this)
}
