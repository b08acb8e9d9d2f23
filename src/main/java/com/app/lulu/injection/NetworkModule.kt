/*
 * Wires the network layer as one chain. The base URL feeds the signing OkHttp client and three
 * Retrofit builders. Each API interface is created from whichever Retrofit its @Named qualifier
 * picks. Only the Json configuration differs between the three Retrofits, so every call shares the
 * client, its interceptor and the base URL. The interfaces are unscoped, so each injection creates
 * a fresh proxy from its singleton Retrofit.
 */
package com.app.lulu.injection

import android.content.Context
import api.AccountApi
import api.FlixApi
import api.HappinessApi
import api.MainApis
import categories.CategoriesService
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.AuthorizationInterceptor
import com.app.lulu.data.remote.responses.home.HomeApi
import com.lulu.`in`.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import network.ApiService
import network.FlowCallAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import remote.CartService
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import service.OrderApi
import javax.inject.Named
import javax.inject.Singleton

/**
 * The shop's web services: one OkHttp client that signs each call, and a Retrofit instance per Json
 * configuration (the shop, the loyalty programme, the product content service), all on one base URL.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    // The string resource base_url, unless the system property base_url names another address.
    @Provides
    @Named("base_url")
    fun provideBaseUrl(@ApplicationContext context: Context): String =
        System.getProperty("base_url") ?: context.getString(R.string.base_url)

    /**
     * The interceptor gets the base URL as an HttpUrl. toHttpUrl throws IllegalArgumentException
     * if the string does not parse, so a bad base_url fails when the client is first built. As a
     * singleton, the client shares its connection pool with all three Retrofits.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(preferencesHandler: PreferencesHandler, @Named("base_url") baseUrl: String): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(preferencesHandler, baseUrl.toHttpUrl())).build()

    private fun retrofit(baseUrl: String, client: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(FlowCallAdapterFactory())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    @Named("retrofit")
    fun provideRetrofit(@Named("base_url") baseUrl: String, client: OkHttpClient) =
        retrofit(baseUrl, client, Json(builderAction = RetrofitJsonConfig))

    /**
     * Uses the same URL and client as the shop's Retrofit; only HappinessJsonConfig decides how
     * its bodies are parsed.
     */
    @Provides
    @Singleton
    @Named("happiness")
    fun provideHappinessRetrofit(@Named("base_url") baseUrl: String, client: OkHttpClient) =
        retrofit(baseUrl, client, Json(builderAction = HappinessJsonConfig))

    @Provides
    @Singleton
    @Named("flix")
    fun provideFlixRetrofit(@Named("base_url") baseUrl: String, client: OkHttpClient) =
        retrofit(baseUrl, client, Json(builderAction = FlixJsonConfig))

    /**
     * Every interface below uses the shop's Retrofit, except HappinessApi and FlixApi.
     */
    @Provides
    fun provideAccountApi(@Named("retrofit") retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    @Provides
    fun provideCartService(@Named("retrofit") retrofit: Retrofit): CartService = retrofit.create(CartService::class.java)

    @Provides
    fun provideHomeApi(@Named("retrofit") retrofit: Retrofit): HomeApi = retrofit.create(HomeApi::class.java)

    @Provides
    fun provideCategoriesService(@Named("retrofit") retrofit: Retrofit): CategoriesService =
        retrofit.create(CategoriesService::class.java)

    @Provides
    fun provideOrderApi(@Named("retrofit") retrofit: Retrofit): OrderApi = retrofit.create(OrderApi::class.java)

    @Provides
    fun provideApiService(@Named("retrofit") retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides
    fun provideMainApis(@Named("retrofit") retrofit: Retrofit): MainApis = retrofit.create(MainApis::class.java)

    @Provides
    fun provideHappinessApi(@Named("happiness") retrofit: Retrofit): HappinessApi = retrofit.create(HappinessApi::class.java)

    @Provides
    fun provideFlixApi(@Named("flix") retrofit: Retrofit): FlixApi = retrofit.create(FlixApi::class.java)
}
