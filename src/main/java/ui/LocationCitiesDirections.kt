package ui

import androidx.core.os.bundleOf
import com.lulu.`in`.R
import navigation.NavAction

/** On to the delivery location's map; [source] goes on as its location name. */
fun LocationCitiesDirections(source: String?) = NavAction(R.id.actionLocationCitiesToLocationMap, bundleOf("locationName" to source))
