/*
 * A Room entity holding the whole category list as one row of table CategoriesModelResponse.
 */
package response

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.app.lulu.data.models.categories.CategoriesModelObject

/**
 * The category tree as last fetched, stored as one row.
 */
@Entity(tableName = "CategoriesModelResponse")
data class BannerAdapter(
    @ColumnInfo(name = "categoriesModel") val categories: MutableList<CategoriesModelObject.CategoriesModel>?
) {
    /**
     * Room fills the id in on insert, and zero marks a row not yet stored.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
