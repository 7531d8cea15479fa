/*
 * Builds a Koin module for the networking layer. One error interceptor feeds an OkHttp client, and
 * a single Retrofit on the given base URL turns the API interfaces into singletons. Repositories
 * are created fresh on each injection from those APIs. Some APIs use a derived Retrofit whose
 * client adds an x-api-key header or a credential interceptor.
 */
package app.network

import app.api.AuthApi
import app.api.ErrorInterceptor
import app.api.LocationsApi
import app.api.MainApi
import app.api.OrderApi
import app.api.RewardsApi
import app.api.TraderDataApi
import app.payment.datasource.BearerRepository
import app.payment.datasource.CatalogRepository
import app.payment.datasource.IroRepository
import app.payment.datasource.MenuOrderRepository
import app.payment.datasource.OrderRepository
import app.payment.datasource.PaymentRepository
import app.payment.datasource.StoreRepository
import com.google.gson.Gson
import com.gallavex.core.Secrets
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {
/**
 * bffBaseUrl is captured by the Retrofit definition, so every API here, including the derived
 * copies, resolves paths against it.
 */
fun createModule(bffBaseUrl: String) = module {

    // ── Interceptors & HTTP ─────────────────────────────────────────────
    single {
        // Registered once, so every client built here shares this interceptor instance.
        ErrorInterceptor(
            gson = Gson(),
            analyticsReceiver = get()
        )
    }

    // This is a factory, so each get<OkHttpClient>() builds a new client, and the api-key helpers
    // extend their own copy rather than the one held by Retrofit.
    factory<OkHttpClient> { createHttpClient(get()) }

    // ── Retrofit ────────────────────────────────────────────────────────
    single {
        Retrofit.Builder()
            .baseUrl(bffBaseUrl)
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    // ── API interfaces ──────────────────────────────────────────────────
    single { get<Retrofit>().withCredentials(
        Secrets.getUSClientId2(),
        Secrets.getUSClientSecret2(),
        get()
    ).create(AuthApi::class.java) }
    // These APIs use the shared Retrofit as is, with no added header.
    single { get<Retrofit>().create(TraderDataApi::class.java) }

    single { get<Retrofit>().create(MainApi::class.java) }
    // The second get() resolves a fresh OkHttpClient from the factory, and withApiKey extends it
    // with the header.
    single { get<Retrofit>().withApiKey(Secrets.getMenuApiKey2(), get()).create(LocationsApi::class.java) }

    single { get<Retrofit>().create(RewardsApi::class.java) }
    single { get<Retrofit>().withApiKey(Secrets.getOrderApiKey2(), get()).create(OrderApi::class.java) }

    // ── Repositories ────────────────────────────────────────────────────
    factory { StoreRepository(get()) }
    // Each injection gets a new repository, while the APIs it receives are the singletons above.
    factory { CatalogRepository(get()) }
    factory { IroRepository(get()) }

    factory { MenuOrderRepository(get(), get()) }
    factory { OrderRepository(get()) }
    factory { PaymentRepository(get(), get()) }
    factory { BearerRepository(get()) }
}
}

// ── Helpers ─────────────────────────────────────────────────────────────

private fun createHttpClient(errorInterceptor: ErrorInterceptor): OkHttpClient =
    OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BASIC logs request and response lines only, not headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        })
        .addInterceptor(errorInterceptor)
        .build()

/**
 * Retrofit.newBuilder keeps the base URL and the converter and call adapter factories, so only the
 * client changes.
 */
private fun Retrofit.withApiKey(apiKey: String, client: OkHttpClient): Retrofit =
    newBuilder()
        .client(
            client.newBuilder()
                .addInterceptor(Interceptor { chain ->
                    val request = chain.request().newBuilder()
                        .addHeader("x-api-key", apiKey)
                        .build()
                    // Application interceptors run in the order they were added, so this one runs
                    // after logging and error handling.
                    chain.proceed(request)
                })
                .build()
        ).build()

/**
 * The Retrofit's current client is ignored. A fresh client is built by createHttpClient, and a
 * BearerAuthInterceptor holding the client id and secret is appended to it.
 */
private fun Retrofit.withCredentials(
    clientId: String,
    clientSecret: String,
    errorInterceptor: ErrorInterceptor
): Retrofit =
    newBuilder()
        .client(
            createHttpClient(errorInterceptor).newBuilder()
                .addInterceptor(BearerAuthInterceptor(clientId, clientSecret))
                .build()
        ).build()
