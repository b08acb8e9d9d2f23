/*
 * Builds each data repository once, from what the other modules supply: the PreferencesHandler and
 * coroutine scope from AppModule, the DAOs from DatabaseModule, and the API interfaces from
 * NetworkModule. Hilt resolves a provider's parameters first, so a repository is made only when
 * something injects it. Every repository is a singleton, so all the screens that use one share a
 * single instance.
 */
package com.app.lulu.injection

import api.AccountApi
import api.FlixApi
import api.HappinessApi
import api.MainApis
import categories.CategoriesService
import categories.CategoriesSources
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.home.HomeApi
import com.app.lulu.data.repository.AccountRepository
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.HomeRepository
import com.app.lulu.data.repository.MainRepository
import com.app.lulu.data.repository.NotificationRepository
import com.app.lulu.data.repository.OrdersRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dao.AccountDao
import dao.CartDao
import dao.EntryDao
import dao.ItemDao
import database.NotificationDao
import kotlinx.coroutines.CoroutineScope
import network.ApiService
import remote.CartService
import repository.CategoriesRepository
import service.OrderApi
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    @Singleton
    fun provideAccountRepository(preferencesHandler: PreferencesHandler, api: AccountApi, dao: AccountDao) =
        AccountRepository(preferencesHandler, api, dao)

    @Provides
    @Singleton
    fun provideCartRepository(preferencesHandler: PreferencesHandler, api: CartService, dao: CartDao) =
        CartRepository(preferencesHandler, api, dao)

    @Provides
    @Singleton
    fun provideHomeRepository(preferencesHandler: PreferencesHandler, api: HomeApi) = HomeRepository(preferencesHandler, api)

    /**
     * This repository receives the app-wide scope from AppModule. Its SupervisorJob keeps one
     * failed job from cancelling the others launched on it.
     */
    @Provides
    @Singleton
    fun provideNotificationRepository(
        dao: NotificationDao, api: OrderApi, accountApi: AccountApi, scope: CoroutineScope, preferencesHandler: PreferencesHandler
    ) = NotificationRepository(dao, api, accountApi, scope, preferencesHandler)

    /**
     * The EntryDao goes in as MainRepository's searchDao. The shop, happiness and flix APIs each
     * come from their own Retrofit, with its own Json configuration.
     */
    @Provides
    @Singleton
    fun provideMainRepository(
        preferencesHandler: PreferencesHandler, api: MainApis, happinessApi: HappinessApi, flixApi: FlixApi, searchDao: EntryDao
    ) = MainRepository(preferencesHandler, api, happinessApi, flixApi, searchDao)

    // The category tree is fetched again once it is 30 minutes old, as the delivery cities are.
    @Provides
    @Singleton
    fun provideCategoriesRepository(dao: ItemDao, api: CategoriesService, preferencesHandler: PreferencesHandler) =
        CategoriesRepository(CategoriesSources(dao, api, preferencesHandler, TimeUnit.MINUTES.toMillis(30)))

    /**
     * OrdersRepository gets the generic ApiService. In this module, OrderApi goes only to
     * NotificationRepository.
     */
    @Provides
    @Singleton
    fun provideOrdersRepository(api: ApiService, preferencesHandler: PreferencesHandler) = OrdersRepository(api, preferencesHandler)
}
