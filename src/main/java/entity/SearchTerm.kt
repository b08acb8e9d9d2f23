package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A search the user made, kept once per text with the time it was last made.
 */
@Entity(tableName = "SearchEntryModel")
data class SearchTerm(@PrimaryKey @ColumnInfo(name = "name") val term: String, val time: Long)
