/*
 * Models the JSON payload of a store listing as a tree of kotlinx.serialization data classes
 * rooted at StoreListApiResponse. Decoding runs top-down: the response holds pagination and a list
 * of stores, and each store nests its address, features, location, opening hours and images. Every
 * property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * instead of failing, and callers must null-check at each level.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

/**
 * The outer class has no serializer and no members of its own; it only scopes the nested types,
 * which are referenced as StoreListApi.StoreListApiResponse.
 */
class StoreListApi {

    /**
     * The four bound values and the two source coordinates are separate nullable Doubles, so any
     * subset may be present; nothing here ties them together.
     */
    @Serializable
    data class StoreListApiResponse(
        val boundEastLongitude: Double? = null,
        val boundNorthLatitude: Double? = null,
        val boundSouthLatitude: Double? = null,
        val boundWestLongitude: Double? = null,
        val pagination: Pagination? = null,
        val sourceLatitude: Double? = null,
        val sourceLongitude: Double? = null,
        val stores: List<Store>? = null
    ) {
        /**
         * Counts are kept exactly as decoded; nothing derives totalPages from totalResults and
         * pageSize, or checks that currentPage lies within totalPages.
         */
        @Serializable
        data class Pagination(
            val currentPage: Int? = null,
            val pageSize: Int? = null,
            val totalPages: Int? = null,
            val totalResults: Int? = null
        )

        /**
         * Because every field has a null default, decoding an empty JSON object gives a Store
         * whose values are all null, with no exception.
         */
        @Serializable
        data class Store(
            val address: Address? = null,
            val displayName: String? = null,
            val features: Features? = null,
            val formattedDistance: String? = null,
            val geoPoint: GeoPoint? = null,
            val isTaxiPickUpAvailable: Boolean? = null,
            val maxExpressLineItem: Int? = null,
            val name: String? = null,
            val openingHours: OpeningHours? = null,
            val storeImages: List<StoreImage>? = null,
            val url: String? = null
        ) {
            @Serializable
            data class Address(
                val country: Country? = null,
                val defaultAddress: Boolean? = null,
                val formattedAddress: String? = null,
                val id: String? = null,
                val line1: String? = null,
                val line2: String? = null,
                val luluArea: LuluArea? = null,
                val luluCity: LuluCity? = null,
                val postalCode: String? = null,
                val region: Region? = null,
                val shippingAddress: Boolean? = null,
                val town: String? = null,
                val visibleInAddressBook: Boolean? = null
            ) {
                @Serializable
                data class Country(
                    val isAppEnabled: Boolean? = null,
                    val isCncEnabled: Boolean? = null,
                    val isocode: String? = null,
                    val name: String? = null
                )

                @Serializable
                data class LuluArea(
                    val code: String? = null,
                    val expressServiceable: Boolean? = null,
                    val isocode: String? = null,
                    val name: String? = null
                )

                @Serializable
                data class LuluCity(
                    val code: String? = null,
                    val expressServiceable: Boolean? = null,
                    val isocode: String? = null,
                    val isocodeShort: String? = null,
                    val name: String? = null
                )

                @Serializable
                data class Region(
                    val countryIso: String? = null,
                    val isocode: String? = null,
                    val isocodeShort: String? = null,
                    val name: String? = null
                )
            }

            /**
             * Features arrive as a list of key/value pairs, not as a JSON object, so duplicate
             * keys stay as separate entries and a lookup has to scan the list.
             */
            @Serializable
            data class Features(
                val entry: List<Entry>? = null
            ) {
                @Serializable
                data class Entry(
                    val key: String? = null,
                    val value: String? = null
                )
            }

            @Serializable
            data class GeoPoint(
                val latitude: Double? = null,
                val longitude: Double? = null
            )

            @Serializable
            data class OpeningHours(
                val code: String? = null,
                val weekDayOpeningList: List<WeekDayOpening>? = null
            ) {
                /**
                 * closed and the two times are independent fields, so a day marked closed may
                 * still carry opening and closing times.
                 */
                @Serializable
                data class WeekDayOpening(
                    val closed: Boolean? = null,
                    val closingTime: ClosingTime? = null,
                    val openingTime: OpeningTime? = null,
                    val weekDay: String? = null
                ) {
                    /**
                     * ClosingTime and OpeningTime have the same three fields but are distinct
                     * types; hour and minute are not range-checked, and formattedHour is decoded
                     * on its own rather than built from them.
                     */
                    @Serializable
                    data class ClosingTime(
                        val formattedHour: String? = null,
                        val hour: Int? = null,
                        val minute: Int? = null
                    )

                    @Serializable
                    data class OpeningTime(
                        val formattedHour: String? = null,
                        val hour: Int? = null,
                        val minute: Int? = null
                    )
                }
            }

            /**
             * Images keep their JSON order, and format is a free string with no fixed set of
             * values.
             */
            @Serializable
            data class StoreImage(
                val format: String? = null,
                val url: String? = null
            )
        }
    }
}
