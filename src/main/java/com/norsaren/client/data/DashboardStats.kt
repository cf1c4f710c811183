/*
 * Carries dashboard figures parsed by Gson from snake_case JSON keys.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null when absent; money amounts stay strings rather than numbers.
 */
data class DashboardStats(
    val today: TodayStats? = null,
    val monthly: MonthlyStats? = null,
    @SerializedName("paid_amount") val paidAmount: String? = null,
    @SerializedName("unpaid_amount") val unpaidAmount: String? = null,
    @SerializedName("current_balance") val currentBalance: String? = null,
    @SerializedName("total_statement_amount") val totalStatementAmount: String? = null,
    @SerializedName("total_statements") val totalStatements: Int? = null
)
