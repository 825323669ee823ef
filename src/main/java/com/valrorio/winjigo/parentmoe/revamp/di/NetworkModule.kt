package com.valrorio.winjigo.parentmoe.revamp.di

import com.valrorio.winjigo.domains.DomainsConstants
import com.valrorio.winjigo.parentmoe.Member
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Unqualified String binding; any other unqualified String provider in this component would
     * clash with it.
     */
    @Provides
    @Singleton
    fun providesBaseUrl(): String = DomainsConstants.apiBaseUrl

    @Provides
    @Singleton
    fun providesLoggingInterceptor(): HttpLoggingInterceptor {
        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.BODY
        return logger
    }

    @Provides
    @Singleton
    fun providesHttpClient(logger: HttpLoggingInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Added before the header interceptor, so the logged requests lack the Authorization and
        // ApplicationId headers.
        builder.addInterceptor(logger)
        // callTimeout caps the whole call at 60 s even when connect, write and read each stay
        // under their own 60 s.
        builder.callTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)

        builder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder = chain.request().newBuilder()
                // Read on every request, so a new authorization applies without rebuilding the
                // client. Signed out it is null, and the request goes without it (the server
                // answers 401).
                val authorization: String? = Member.getInstance().authorization
                authorization?.let { requestBuilder.addHeader("Authorization", it) }
                // addHeader appends, so a request already carrying either header sends both
                // values.
                val request: Request =
                    requestBuilder.addHeader("ApplicationId", "WinjigoParent")
                        .build()
                return chain.proceed(request)
            }
        })

        return builder.build()
    }

    @Provides
    @Singleton
    fun providesConverterFactory(): Converter.Factory {
        return GsonConverterFactory.create()
    }

    @Provides
    @Singleton
    fun providesBaseRetrofit(
        baseUrl: String,
        converterFactory: Converter.Factory,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(converterFactory)
            .client(okHttpClient).build()
    }

    /**
     * Qualified so it does not clash with the unqualified Retrofit; it reuses the same client,
     * headers and timeouts. The certificate plugin is served from the backend's base URL (the
     * setting), not a fixed address.
     */
    @Provides
    @Named("certificate")
    @Singleton
    fun providesBaseRetrofitCertificate(
        converterFactory: Converter.Factory,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder().baseUrl(DomainsConstants.apiBaseUrl)
            .addConverterFactory(converterFactory)
            .client(okHttpClient).build()
    }

}
