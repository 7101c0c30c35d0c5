package com.privadex.speedipicker.apis

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.gson.GsonBuilder
import com.privadex.speedipicker.BuildConfig
import com.privadex.speedipicker.Init
import com.privadex.speedipicker.utils.PreferenceManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a single Retrofit instance in init. Every API getter creates its service from that
 * instance.
 */
object ApiClient {
    private var retrofit: Retrofit? = null

    /** The server's base URL; the system property points the app at another server (e.g. a local one). */
    private val baseUrl = System.getProperty("speedipicker.server.url", "https://api.backend-service.example/api/picker/v1/")

    /**
     * Captured traffic is kept for one hour, and a notification shows while capturing.
     */
    val chuckerCollector = ChuckerCollector(
        context = Init.instance,
        // Toggles visibility of the notification
        showNotification = true,
        // Allows to customize the retention period of collected data
        retentionPeriod = RetentionManager.Period.ONE_HOUR
    )

    // Create the Interceptor
    val chuckerInterceptor = ChuckerInterceptor.Builder(Init.instance)
        // The previously created Collector
        .collector(chuckerCollector)
        // The max body content length in bytes, after this responses will be truncated.
        .maxContentLength(250000L)
        // List of headers to replace with ** in the Chucker UI
        .redactHeaders("Auth-Token", "Bearer", "Authorization")
        // Read the whole response body even when the client does not consume the response completely.
        // This is useful in case of parsing errors or when the response body
        // is closed before being read like in Retrofit with Void and Unit types.
        .alwaysReadResponseBody(true)
        .build()

    init {

        val interceptor = HttpLoggingInterceptor().apply {
            // Debug builds log full request and response bodies, the Authorization value masked;
            // a release build logs nothing, so no token or order data reaches the device log.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            redactHeader("Authorization")
        }
        val client: OkHttpClient.Builder = OkHttpClient().newBuilder()
        // Both the read and connect timeouts allow 60 seconds.
        client.readTimeout(60, TimeUnit.SECONDS)
        client.connectTimeout(60, TimeUnit.SECONDS)
        // The header interceptor is added first, so the logging and Chucker interceptors see the
        // Authorization and Accept headers it adds.
        client.addInterceptor(Interceptor { chain ->
            addHeaders(chain)
        })
        client.addInterceptor(interceptor)
        client.addInterceptor(chuckerInterceptor)
        val httpClient = client.build()


        val retrofitClient: Retrofit.Builder =
            Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create())) .client(
                    httpClient
                )
                .baseUrl(baseUrl)

                        retrofit = retrofitClient.build()
    }

    private fun addHeaders(chain: Interceptor.Chain): Response {
        // The returned value is discarded, so no language header is sent.
        PreferenceManager.getString("APP_LANGUAGE")
        val isLogin = PreferenceManager.getBoolean("IS_LOGIN")
        // isLogin!! throws if the preference yields null. Logged-in requests carry the stored
        // token as a Bearer header.
        val newRequest = if (isLogin!!){
            val access_token   = PreferenceManager.getString("ACCESS_TOKEN")
            chain
                .request()
                .newBuilder()
                .addHeader("Authorization", "Bearer ${access_token}")
                .addHeader("Accept", "application/json")
                .build()
        }else{
            chain
                .request()
                .newBuilder()
                .addHeader("Accept", "application/json")
                .build()
        }
        return chain.proceed(newRequest)
    }
    /**
     * This builds a Retrofit without the client above, so its calls get no auth headers,
     * interceptors or 60-second timeouts, and use strict Gson.
     */
    private fun buildRetrofit(): Retrofit {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
    }
    /**
     * Nullable only because retrofit is a var. init assigns it before any getter can run. Each
     * access creates a new service proxy.
     */
    val userApi: UserAPI?
        @JvmName("userApi") get() {
            return retrofit?.create(UserAPI::class.java)
        }
    val productApi: ProductAPI?
        @JvmName("productApi") get() {
            return retrofit?.create(ProductAPI::class.java)
        }

    /** The same services in the function form that many callers use. */
    fun getUserApi() = userApi
    fun getProductApi() = productApi
}
