/*
 * Room type converters that store the city and category lists as JSON text and read them back with
 * kotlinx.serialization's default Json.
 */
package com.app.lulu.data.local.database

import androidx.room.TypeConverter
import com.app.lulu.data.models.categories.CategoriesModelObject.CategoriesModel
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.LuluCity
import kotlinx.serialization.json.Json

/**
 * Stores the list columns as JSON text.
 */
class Converters {

    @TypeConverter
    fun fromCities(cities: List<LuluCity>?): String? = cities?.let { Json.encodeToString(it) }

    /**
     * Null text gives null; text that does not decode as the expected list type throws.
     */
    @TypeConverter
    fun toCities(json: String?): List<LuluCity>? = json?.let { Json.decodeFromString(it) }

    @TypeConverter
    fun fromCategories(categories: MutableList<CategoriesModel>?): String? = categories?.let { Json.encodeToString(it) }

    @TypeConverter
    fun toCategories(json: String?): MutableList<CategoriesModel>? = json?.let { Json.decodeFromString(it) }
}
