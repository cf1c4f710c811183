/*
 * Wraps the client API calls so callers get plain data, and keeps copies in SessionManager so the
 * dashboard, statements, documents and profile can still be shown from cache when a fetch fails.
 * Login and OTP verification turn HTTP errors into failed envelopes carrying the server's message,
 * and verification stores the returned tokens. In most data calls a 401 clears the session and
 * throws SessionExpiredException, which is checked before any cache fallback. Network and cache
 * work runs on Dispatchers.IO.
 */
package com.norsaren.client.data

import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ClientRepository(
    private val api: ClientApi,
    private val session: SessionManager,
    private val gson: Gson = Gson(),
) {
    val statementsUpdatedAt: Long get() = session.statementsUpdatedAt

    /** True when the last [statements] fetch used cache after a refresh failure. */
    var lastStatementsFromCache: Boolean = false
        private set

    fun consumeDailyPaymentReminder() = session.consumeDailyPaymentReminder()

    fun consumePaidThankYou() = session.consumePaidThankYou()

    suspend fun login(identifier: String, clientType: String? = null, accountId: Int? = null): ApiEnvelope<LoginData> =
        runCatching {
            api.login(LoginRequest(identifier.trim(), clientType, accountId))
        }.getOrElse { error ->
            if (error is HttpException) {
                // Only HttpException becomes a failed envelope; other errors, such as having no
                // network, propagate to the caller.
                ApiEnvelope(false, apiErrorMessage(error, "Login failed"))
            } else {
                throw error
            }
        }

    fun saveToken(token: String) {
        session.token = token
    }

    suspend fun verify(loginToken: String, otp: String): ApiEnvelope<VerifyOtpData> {
        val envelope = runCatching {
            api.verifyOtp(VerifyOtpRequest(loginToken, otp.trim(), Build.MODEL ?: "Android"))
        }.getOrElse { error ->
            if (error is HttpException) {
                ApiEnvelope(false, apiErrorMessage(error, "OTP verification failed"))
            } else {
                throw error
            }
        }
        // Tokens are stored only when the response carries them, so a failed envelope leaves the
        // saved tokens unchanged.
        envelope.data?.token?.let { session.token = it }
        envelope.data?.refreshToken?.let { session.refreshToken = it }
        return envelope
    }

    private fun throwIfSessionExpired(error: Throwable) {
        if (error is HttpException && error.code() == 401) {
            session.clear()
            throw SessionExpiredException()
        }
    }

    suspend fun dashboard(): DashboardData = withContext(Dispatchers.IO) {
        try {
            // A null payload is cached and returned as an empty DashboardData, so the cache and
            // the result always match.
            api.dashboard().data.also { data ->
                session.cachedDashboard = gson.toJson(data ?: DashboardData())
            } ?: DashboardData()
        } catch (e: Exception) {
            // This must come before the cache read: a 401 clears the session and throws, so
            // expired sessions never see cached data, while any other failure falls through to the
            // cache.
            throwIfSessionExpired(e)
            session.cachedDashboard
                ?.let { gson.fromJson(it, DashboardData::class.java) }
                ?.let { return@withContext it }
            throw Exception("Could not load dashboard. Check your connection and try again.")
        }
    }

    suspend fun statements(): List<StatementItem> = withContext(Dispatchers.IO) {
        // The flag is set before reading, so it stays true even when no cache exists and the
        // caller then gets the exception.
        fun cachedStatements(): List<StatementItem>? {
            lastStatementsFromCache = true
            return session.cachedStatements?.let { json ->
                gson.fromJson<List<StatementItem>>(json, object : TypeToken<List<StatementItem>>() {}.type)
            }
        }
        // The order is statements, then exports, then cache, and a null items list counts as a
        // failure just like an exception does. Only the statements call checks for 401; an exports
        // failure moves straight on to the cache.
        val items = runCatching { api.statements().data?.items }
            .onFailure { throwIfSessionExpired(it) }
            .getOrNull()
            ?: runCatching { api.exports().data?.items }.getOrNull()
            ?: return@withContext cachedStatements() ?: throw Exception("Could not load statements. Check your connection and try again.")
        // The flag, the cached JSON and the timestamp change only after a live fetch succeeds.
        lastStatementsFromCache = false
        session.apply {
            cachedStatements = gson.toJson(items)
            statementsUpdatedAt = System.currentTimeMillis()
        }
        items
    }

    suspend fun documents(): List<DocumentItem> = withContext(Dispatchers.IO) {
        try {
            // Unlike statements, null items here are cached and returned as an empty list rather
            // than treated as a failure.
            api.documents().data?.items.orEmpty().also { items ->
                session.cachedDocuments = gson.toJson(items)
            }
        } catch (e: Exception) {
            throwIfSessionExpired(e)
            session.cachedDocuments
                ?.let { gson.fromJson<List<DocumentItem>>(it, object : TypeToken<List<DocumentItem>>() {}.type) }
                ?.let { return@withContext it }
            throw Exception("Could not load documents. Check your connection and try again.")
        }
    }

    suspend fun profile(): ProfileData = withContext(Dispatchers.IO) {
        try {
            api.profile().data.also { data ->
                session.cachedProfile = gson.toJson(data ?: ProfileData())
            } ?: ProfileData()
        } catch (e: Exception) {
            throwIfSessionExpired(e)
            session.cachedProfile
                ?.let { gson.fromJson(it, ProfileData::class.java) }
                ?.let { return@withContext it }
            throw Exception("Could not load profile. Check your connection and try again.")
        }
    }

    suspend fun statementDetail(id: Int): StatementDetail = withContext(Dispatchers.IO) {
        // This falls back to exportDetail when statementDetail fails or returns null data; if both
        // come back empty, it reports "Statement not found".
        runCatching { api.statementDetail(id).data }
            .onFailure { throwIfSessionExpired(it) }
            .getOrNull()
            ?: run {
                runCatching { api.exportDetail(id).data }
                    .getOrNull()
                    ?: throw Exception("Statement not found")
            }
    }

    suspend fun logout() {
        // Server errors are ignored so that the local session is always cleared.
        runCatching { api.logout(LogoutRequest(session.refreshToken)) }
        session.clear()
    }

    suspend fun appUpdate(version: String): AppUpdate =
        api.appUpdate(version).data ?: throw Exception("Update information is unavailable")

    /** Saves the server's statement password on the device; true when the statements are not locked. */
    suspend fun syncStatementLockSettings(): Boolean {
        val settings = runCatching { api.statementLockSettings() }
            .onFailure { throwIfSessionExpired(it) }
            .getOrThrow().data ?: throw Exception("Statement lock settings are unavailable")
        // The password is stored whether or not the statements are locked.
        session.statementPassword = settings.password
        return !settings.locked
    }

    suspend fun statementPdf(language: String): ByteArray = withContext(Dispatchers.IO) {
        // use closes the response body once its bytes are read.
        runCatching { api.statementPdf(language).use { it.bytes() } }
            .onFailure { throwIfSessionExpired(it) }
            .getOrThrow()
    }

    private fun apiErrorMessage(
        error: HttpException,
        fallback: String,
    ): String {
        return runCatching {
            val body = error.response()?.errorBody()?.string()
            // A missing or non-JSON body makes this or the next line throw inside runCatching. For
            // example, {"error":{"message":"Bad OTP"}} yields "Bad OTP", while an unreadable body
            // with code 422 yields "Login failed (422)".
            val map = gson.fromJson(body, Map::class.java)
            map["message"]?.toString()
                ?: (map["error"] as? Map<*, *>)?.get("message")?.toString()
        }.getOrNull()?.takeIf { it.isNotBlank() } ?: "$fallback (${error.code()})"
    }
}
