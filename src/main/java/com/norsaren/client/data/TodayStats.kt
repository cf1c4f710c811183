/*
 * Holds export totals as Gson reads them from JSON, mapping each snake_case key through
 * @SerializedName.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * Weights and amounts arrive as strings and totalExports as a nullable Int, so any key absent from
 * the JSON stays null.
 */
data class TodayStats(
    @SerializedName("total_exported_kg") val totalExportedKg: String? = null,
    @SerializedName("paid_kg") val paidKg: String? = null,
    @SerializedName("unpaid_kg") val unpaidKg: String? = null,
    @SerializedName("total_exports") val totalExports: Int? = null,
    @SerializedName("paid_amount") val paidAmount: String? = null,
    @SerializedName("unpaid_amount") val unpaidAmount: String? = null,
    @SerializedName("current_balance") val currentBalance: String? = null
)
