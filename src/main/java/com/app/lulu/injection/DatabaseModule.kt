/*
 * Opens the app's single Room database, file "app_database", and hands out its DAOs. The database
 * is a singleton, but the DAO providers are unscoped, so each injection asks that same database
 * for its DAO again.
 */
package com.app.lulu.injection

import android.content.Context
import androidx.room.Room
import com.app.lulu.data.local.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * No main-thread queries are allowed here, which is Room's default, so callers must use the
     * DAOs off the main thread.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()

    @Provides
    fun provideAccountDao(database: AppDatabase) = database.accountDao()

    @Provides
    fun provideCartDao(database: AppDatabase) = database.cartDao()

    @Provides
    fun provideItemDao(database: AppDatabase) = database.itemDao()

    @Provides
    fun provideEntryDao(database: AppDatabase) = database.entryDao()

    @Provides
    fun provideNotificationDao(database: AppDatabase) = database.notificationDao()
}
