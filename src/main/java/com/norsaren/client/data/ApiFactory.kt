package com.norsaren.client.data

import com.norsaren.client.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {
    /** BuildConfig.API_BASE_URL, unless the system property norsaren.api.url points elsewhere. */
    val baseUrl: String get() = System.getProperty("norsaren.api.url") ?: BuildConfig.API_BASE_URL

    /** The token is read on every request, so a token saved or cleared later applies at once. */
    fun create(session: SessionManager): ClientApi {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                session.token?.takeIf { it.isNotBlank() }?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ClientApi::class.java)
    }
}
