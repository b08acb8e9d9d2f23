/*
 * Stores search terms in Room and observes them.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.SearchTerm
import kotlinx.coroutines.flow.Flow

/**
 * The search history, newest first.
 */
@Dao
interface EntryDao {

    @Query("SELECT * FROM SearchEntryModel ORDER BY time DESC")
    fun getRecentSearches(): Flow<List<SearchTerm>>

    /**
     * A term that collides with a stored key replaces that row, so a term saved again with a newer
     * time moves to the front.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(term: SearchTerm)
}
