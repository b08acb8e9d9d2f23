/*
 * Gives Room access to the stored categories.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import response.BannerAdapter

/**
 * The stored category tree; each fetch adds a row and the newest is read.
 */
@Dao
interface ItemDao {

    /**
     * Emits null before the first insert.
     */
    @Query("SELECT * FROM CategoriesModelResponse ORDER BY id DESC LIMIT 1")
    fun observeCategories(): Flow<BannerAdapter?>

    /**
     * Uses the default conflict strategy, so a row whose key is already stored makes the insert
     * fail.
     */
    @Insert
    suspend fun insertCategories(category: BannerAdapter)
}
