package com.norsaren.client.data

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The client API under BuildConfig.API_BASE_URL. Non-2xx answers throw retrofit2.HttpException.
 */
interface ClientApi {
    @POST("login.php")
    suspend fun login(@Body request: LoginRequest): ApiEnvelope<LoginData>

    @POST("verify_otp.php")
    suspend fun verifyOtp(@Body request: VerifyOtpRequest): ApiEnvelope<VerifyOtpData>

    @GET("dashboard.php")
    suspend fun dashboard(): ApiEnvelope<DashboardData>

    @GET("statements.php")
    suspend fun statements(): ApiEnvelope<PagedItems<StatementItem>>

    @GET("exports.php")
    suspend fun exports(): ApiEnvelope<PagedItems<StatementItem>>

    @GET("documents.php")
    suspend fun documents(): ApiEnvelope<PagedItems<DocumentItem>>

    @GET("profile.php")
    suspend fun profile(): ApiEnvelope<ProfileData>

    @GET("statement_detail.php")
    suspend fun statementDetail(@Query("id") id: Int): ApiEnvelope<StatementDetail>

    @GET("export_detail.php")
    suspend fun exportDetail(@Query("id") id: Int): ApiEnvelope<StatementDetail>

    @POST("logout.php")
    suspend fun logout(@Body request: LogoutRequest): ApiEnvelope<Any>

    @GET("app_update.php")
    suspend fun appUpdate(@Query("version") version: String): ApiEnvelope<AppUpdate>

    @GET("statement_lock_settings.php")
    suspend fun statementLockSettings(): ApiEnvelope<StatementLockSettings>

    @GET("statement_pdf.php")
    suspend fun statementPdf(@Query("language") language: String): ResponseBody
}
