package g4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A push message as kept for the notifications list.
 */
@Entity(tableName = "NotificationModel")
data class NotificationPayload(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val title: String,
    @ColumnInfo(name = "description") val message: String,
    @ColumnInfo(name = "type") val notificationType: String,
    @ColumnInfo(name = "value") val mIdOrQuery: String,
    @ColumnInfo(name = "redirectURL") val redirectUrl: String,
    val image: String,
    @ColumnInfo(name = "date") val time: String
)
