/*
 * Groups the dashboard response: a nested profile, stats, monthly payment and latest statement
 * records, plus money amounts kept as strings.
 */
package com.norsaren.client.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Snake_case keys map through SerializedName; latestExport and latestStatement share the
 * StatementItem shape, latest_tt_payment stays an unparsed JsonElement so any JSON shape is taken,
 * and totalStatements is the only plain numeric field.
 */
data class DashboardData(
    val profile: DashboardProfile? = null,
    val stats: DashboardStats? = null,
    @SerializedName("monthly_payment") val monthlyPayment: MonthlyPayment? = null,
    @SerializedName("latest_export") val latestExport: StatementItem? = null,
    @SerializedName("latest_statement") val latestStatement: StatementItem? = null,
    @SerializedName("latest_tt_payment") val latestTtPayment: JsonElement? = null,
    @SerializedName("receiver_name") val receiverName: String? = null,
    @SerializedName("paid_amount") val paidAmount: String? = null,
    @SerializedName("unpaid_amount") val unpaidAmount: String? = null,
    @SerializedName("current_balance") val currentBalance: String? = null,
    @SerializedName("total_statement_amount") val totalStatementAmount: String? = null,
    @SerializedName("total_statements") val totalStatements: Int? = null
)
