/*
 * Keeps received notifications in Room and lists them, newest id first.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import g4.NotificationPayload
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {

    /**
     * Inserts with the default abort strategy, so a duplicate key fails.
     */
    @Insert
    suspend fun addNotification(notification: NotificationPayload)

    @Query("SELECT * FROM NotificationModel ORDER BY id DESC")
    fun getNotifications(): Flow<List<NotificationPayload>>
}
