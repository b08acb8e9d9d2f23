/*
 * Caches one delivery-cities response in Room, observed as a flow. To keep a single row, a new
 * response is written by clearing the table and then inserting.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {

    /**
     * Emits null while the table is empty; with several rows, LIMIT 1 takes any one of them, as
     * there is no ORDER BY.
     */
    @Query("SELECT * FROM DeliveryCitiesApiResponse LIMIT 1")
    fun getDeliveryCities(): Flow<DeliveryCitiesApiResponse?>

    @Query("DELETE FROM DeliveryCitiesApiResponse")
    suspend fun clearDeliveryCities()

    /**
     * A response whose key is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDeliveryCities(deliveryCitiesApiResponse: DeliveryCitiesApiResponse)
}
