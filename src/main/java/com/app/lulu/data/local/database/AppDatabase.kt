/*
 * Declares the Room database, which stores five entity tables at schema version 1 and uses
 * Converters for column types Room cannot store as they are. Room generates the body of each
 * abstract accessor, and each accessor returns one DAO for reading and writing those tables.
 */
package com.app.lulu.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cart.CartEntry
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse
import dao.AccountDao
import dao.CartDao
import dao.EntryDao
import dao.ItemDao
import database.NotificationDao
import entity.SearchTerm
import g4.NotificationPayload
import response.BannerAdapter

/**
 * Room compares the stored schema with this version, so any change to these entities needs a
 * higher version number, and exportSchema false means no schema file is written at build time.
 */
@Database(
    entities = [DeliveryCitiesApiResponse::class, SearchTerm::class, BannerAdapter::class, CartEntry::class, NotificationPayload::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountDao
    abstract fun cartDao(): CartDao
    abstract fun itemDao(): ItemDao
    abstract fun entryDao(): EntryDao
    abstract fun notificationDao(): NotificationDao
}
