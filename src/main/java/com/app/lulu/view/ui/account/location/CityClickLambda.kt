/*
 * A function object bound to one city; invoking it with any view calls the holder's onCityClick
 * with that city.
 */
package com.app.lulu.view.ui.account.location

import android.view.View
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.LuluCity

internal class CityClickLambda(
    val adapter: CityClickHolder,
    val city: LuluCity
) : (View) -> Unit {
    /**
     * The clicked view argument is ignored.
     */
    override fun invoke(p1: View) {
        adapter.onCityClick(city)
    }
}// class CityClickLambda
