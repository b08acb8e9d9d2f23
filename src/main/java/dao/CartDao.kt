/*
 * Reads and writes the local cart table, where each row holds a product id, its count and whether
 * that count is synced. The flows emit again whenever the table changes, so screens observing them
 * follow every write below. SQLite casts insertCartPair's value: "3" stores 3, and text with no
 * leading digits stores 0, which observeCartItem then treats as out of the cart.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cart.CartEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface CartDao {

    @Query("SELECT * FROM cart_products")
    fun observeCartItems(): Flow<List<CartEntry>>

    /**
     * A one-time read for work outside a flow.
     */
    @Query("SELECT * FROM cart_products")
    suspend fun getAllCartEntries(): List<CartEntry>

    // A product counted 0 is out of the cart.
    @Query("SELECT * FROM cart_products WHERE id = :productCode AND countInCart > 0")
    fun observeCartItem(productCode: String): Flow<CartEntry?>

    // A count set on this device is not yet confirmed by the server.
    @Query("INSERT OR REPLACE INTO cart_products (id, countInCart, syncedCount, isSynced) VALUES (:key, CAST(:value AS INTEGER), 0, 0)")
    suspend fun insertCartPair(key: String, value: String)

    /**
     * Both inserts replace any row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: CartEntry)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCartItems(items: List<CartEntry>)

    /**
     * Empties the table, so observers receive an empty list.
     */
    @Query("DELETE FROM cart_products")
    suspend fun clearCart()
}
