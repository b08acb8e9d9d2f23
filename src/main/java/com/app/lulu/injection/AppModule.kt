/*
 * Supplies the app-wide singletons that other modules build on: one private SharedPreferences
 * file, a PreferencesHandler that wraps it, and a background CoroutineScope. Hilt creates each of
 * them once per process, on first request.
 */
package com.app.lulu.injection

import android.content.Context
import android.content.SharedPreferences
import com.app.lulu.data.local.preference.PreferencesHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The file name is the package name plus "_preferences", e.g. "a.b_preferences". Android's
     * default preferences use the same file, so values written either way are shared.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun providePreferencesHandler(preferences: SharedPreferences) = PreferencesHandler(preferences)

    // For work that outlives the screen or service that starts it; one failure does not cancel the rest.
    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
