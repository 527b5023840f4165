/*
 * Assembles the RX networking stack, where an optional cache, an OkHttp client, Gson and Retrofit
 * are chained lazies feeding a DAO factory that supplies the location DAO. One error dispatcher is
 * shared by the client, the factory and the exception observable. Switching country cancels
 * in-flight calls first.
 */
package com.melretec.networking.service.rx

import android.content.Context
import com.google.gson.Gson
import com.melretec.core.Country
import com.melretec.networking.service.rx.places.LocationServiceDao
import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.NetworkErrorDispatcherImpl
import com.melretec.networkingcore.UserAgentProvider
import com.melretec.networkingcore.buildCache
import com.melretec.networkingcore.buildGson
import com.melretec.networkingcore.buildOkHttpClient
import com.melretec.networkingcore.buildRetrofitInstance
import com.melretec.networkingcore.data.BaseURL
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.service.rx.NetworkingExceptionObservable
import com.melretec.networkingcore.melmerio.ApiKeyProvider
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider
import io.reactivex.Observable
import java.io.File
import kotlin.jvm.JvmOverloads
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Java callers get overloads that drop trailing defaults, and without cacheDir no HTTP cache is
 * built.
 */
class NetworkingRX @JvmOverloads constructor(
    val userAgentProvider: UserAgentProvider,
    val userAndPasswordProvider: ApiUserAndPasswordProvider,
    val apiKeyProvider: ApiKeyProvider,
    initialCountry: Country,
    val applicationContext: Context,
    val apiBaseUrlProvider: ApiBaseUrlProvider = BaseURL(applicationContext),
    cacheDir: File? = null
) : DaoFactoryRX {

    private val errorDispatcher: NetworkErrorDispatcherImpl = NetworkErrorDispatcherImpl()

    /**
     * Fixed at NONE, so the client logs no HTTP traffic.
     */
    private fun getLoggingLevel() = (HttpLoggingInterceptor.Level.NONE)

    var currentCountry: Country = initialCountry

    /**
     * A null cacheDir yields a null cache, which is passed to the client as-is.
     */
    private val cacheLazy: Lazy<Cache?> = lazy { cacheDir?.let { buildCache(it) } }
    private val cache by cacheLazy

    private val okHttpClientLazy: Lazy<OkHttpClient> =
        lazy {
            buildOkHttpClient(
                applicationContext,
                cache,
                errorDispatcher,
                getLoggingLevel()
            )
        }

    private val okHttpClient by okHttpClientLazy

    private val gsonLazy: Lazy<Gson> = lazy { buildGson() }
    private val gson by gsonLazy

    private val retrofitLazy: Lazy<Retrofit> = lazy { buildRetrofitInstance(okHttpClient, gson) }
    private val retrofit: Retrofit by retrofitLazy

    /**
     * Reading retrofit here forces the cache, client, Gson and Retrofit lazies to run during
     * construction.
     */
    private val daoFactory: DaoFactoryRX = DaoFactoryRXImpl(retrofit, errorDispatcher)

    override fun updateCountry(country: Country) {
        // Cancels every queued and running call on the shared client, so none completes for the
        // old country.
        okHttpClient.dispatcher.cancelAll()
        currentCountry = country
    }

    /**
     * lazyOf wraps a value that is already read, so the location DAO is fetched from the factory
     * at construction.
     */
    private val locationDaoLazy: Lazy<LocationServiceDao> = lazyOf(daoFactory.locationDao)

    override val locationDao by locationDaoLazy

    /**
     * Each access builds a new observable over the shared error dispatcher.
     */
    val networkingExceptionObservable: Observable<RichNetworkingException>
        get() = NetworkingExceptionObservable(errorDispatcher)
}
