package models

/** A facet's title in the filter screen, and whether it is the one shown. */
data class FacetTitleItem(val title: String, val selected: Boolean)

/** One of the shown facet's values, and whether it is chosen. */
data class FacetValueItem(val name: String, val selected: Boolean)
