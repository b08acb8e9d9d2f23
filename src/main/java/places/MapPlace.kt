package places

/** A place the map's search suggests: its Places id and the text shown for it. */
data class MapPlace(val placeId: String, val text: String? = null)
