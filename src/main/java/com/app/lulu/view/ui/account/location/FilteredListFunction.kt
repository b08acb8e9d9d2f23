/*
 * Filters the view model's current city list by a typed query, matching name or alternate name
 * ignoring case; a null or blank query returns the whole list.
 */
package com.app.lulu.view.ui.account.location

import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.LuluCity

class FilteredListFunction(
    private val viewModel: LocationCitiesViewModel,
) {
    operator fun invoke(query: String?) : List<LuluCity>? {
        return if (query.isNullOrBlank()) viewModel.cities.value
        else {
            viewModel.cities.value?.filter {
                // `or` evaluates both sides, so alternateName is read even when name already
                // matches.
                it.name!!.contains(query, true) or
                        it.alternateName!!.contains(query, true)
            }
        }
    }
}
