package cart

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A product in the local copy of the cart: its count, the count the server last confirmed, and
 * whether the two agree.
 */
@Entity(tableName = "cart_products")
data class CartEntry(
    @ColumnInfo(name = "countInCart") val quantity: Int,
    val syncedCount: Int,
    @PrimaryKey @ColumnInfo(name = "id") val productCode: String,
    val isSynced: Boolean
)
