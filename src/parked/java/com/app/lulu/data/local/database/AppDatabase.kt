package com.app.lulu.data.local.database

import androidx.room.RoomDatabase
import dao.AccountDao
import dao.CartDao
import dao.EntryDao
import dao.ItemDao

/**
 * Abstract so Room supplies each DAO accessor below; code gets DAOs only through these methods.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountDao
    abstract fun cartDao(): CartDao
    abstract fun itemDao(): ItemDao
    abstract fun entryDao(): EntryDao
}
