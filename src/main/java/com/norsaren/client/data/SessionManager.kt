/*
 * Stores session tokens, cached response strings, a statement password and two reminder markers in
 * the private SharedPreferences file client_session. Setters use apply(), so a later read in the
 * same process sees the value while the disk write may finish afterwards.
 */
package com.norsaren.client.data

import android.content.Context
import android.content.SharedPreferences

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SessionManager(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("client_session", Context.MODE_PRIVATE)

    var token: String?
        get() = prefs.getString("token", null)
        set(value) {
            // A null value removes the key, because putString treats null as remove.
            prefs.edit().putString("token", value).apply()
        }

    var refreshToken: String?
        get() = prefs.getString("refresh_token", null)
        set(value) {
            prefs.edit().putString("refresh_token", value).apply()
        }

    var cachedDashboard: String?
        get() = prefs.getString("dashboard", null)
        set(value) {
            prefs.edit().putString("dashboard", value).apply()
        }

    var cachedStatements: String?
        get() = prefs.getString("statements", null)
        set(value) {
            prefs.edit().putString("statements", value).apply()
        }

    /**
     * Reads 0L until a value has been stored.
     */
    var statementsUpdatedAt: Long
        get() = prefs.getLong("statements_updated_at", 0L)
        set(value) {
            prefs.edit().putLong("statements_updated_at", value).apply()
        }

    /**
     * The first call on a local calendar day stores that day as yyyy-MM-dd and returns true. Later
     * calls that day return false, and the next day starts over; Locale.US keeps the digits ASCII.
     */
    fun consumeDailyPaymentReminder(): Boolean {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val last = prefs.getString("daily_payment_reminder", null)
        if (last == day) return false
        prefs.edit().putString("daily_payment_reminder", day).apply()
        return true
    }

    /**
     * The same one-shot gate, per month: two calls in one month return true, then false.
     */
    fun consumePaidThankYou(): Boolean {
        val month = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        val last = prefs.getString("paid_thank_you", null)
        if (last == month) return false
        prefs.edit().putString("paid_thank_you", month).apply()
        return true
    }

    var cachedDocuments: String?
        get() = prefs.getString("documents", null)
        set(value) {
            prefs.edit().putString("documents", value).apply()
        }

    var cachedProfile: String?
        get() = prefs.getString("profile", null)
        set(value) {
            prefs.edit().putString("profile", value).apply()
        }

    var statementPassword: String?
        get() = prefs.getString("statement_password", null)
        set(value) {
            prefs.edit().putString("statement_password", value).apply()
        }

    /**
     * Removes every key, so tokens and caches read null and both consume gates open again.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }
}
