package com.melretec.networkingcore

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melretec.core.Country
import com.melretec.core.countryCode
import com.melretec.networkingcore.exception.RichNetworkingException
import com.melretec.networkingcore.exception.httpErrorBuilder
import com.melretec.networkingcore.utils.NetworkingUtils
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
private const val TIMEOUT_SECONDS = 30L

/**
 * Retrofit needs a base URL, but every endpoint takes its absolute URL through @Url, so this one is
 * never used for a request.
 */
private const val UNUSED_RETROFIT_BASE_URL = "http://localhost/"

/**
 * The segment after the base URL that selects the country's data, e.g. "ita" or "es_mx".
 */
val Country.language: String
    get() = countryCode

/**
 * Value of the Authorization header of API requests: HTTP Basic with [user] and [password].
 */
fun getAuthorization(user: String, password: String): String = Credentials.basic(user, password)

/**
 * An HTTP cache of 10 MB in the "http-cache" folder of [cacheDir].
 */
fun buildCache(cacheDir: File): Cache = Cache(File(cacheDir, "http-cache"), CACHE_SIZE_BYTES)

fun buildGson(): Gson = GsonBuilder().create()

/**
 * The client of the coroutine services. Errors are reported by the services themselves.
 */
fun buildOkHttpClientCoroutinesNetworking(
    cache: Cache?,
    logLevel: HttpLoggingInterceptor.Level
): OkHttpClient = baseClientBuilder(cache, logLevel).build()

/**
 * The client of the Rx services: a response with a 3xx, 4xx or 5xx status is also reported to
 * [networkErrorSource], with the request URL obfuscated.
 */
@Suppress("UNUSED_PARAMETER")
fun buildOkHttpClient(
    context: Context,
    cache: Cache?,
    networkErrorSource: NetworkErrorSource,
    logLevel: HttpLoggingInterceptor.Level
): OkHttpClient = baseClientBuilder(cache, logLevel)
    .addInterceptor(Interceptor { chain ->
        chain.proceed(chain.request()).also { response ->
            if (response.code in 300..599) {
                networkErrorSource.onNext(
                    RichNetworkingException(
                        url = NetworkingUtils.obfuscateSensibleInformations(response.request.url.toString()),
                        networkingException = httpErrorBuilder(response.code, response.message)
                    )
                )
            }
        }
    })
    .build()

fun buildRetrofitInstance(okHttpClient: OkHttpClient, gson: Gson): Retrofit =
    Retrofit.Builder()
        .baseUrl(UNUSED_RETROFIT_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

private fun baseClientBuilder(cache: Cache?, logLevel: HttpLoggingInterceptor.Level): OkHttpClient.Builder =
    OkHttpClient.Builder()
        .cache(cache)
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().apply { level = logLevel })
