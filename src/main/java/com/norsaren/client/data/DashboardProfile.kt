/*
 * Describes the profile block nested in the dashboard response, with every field optional text.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * Balance comes in three separate string fields, current_balance, current_balance_etb and
 * current_balance_kg, each mapped on its own and null when its key is absent.
 */
data class DashboardProfile(
    val name: String? = null,
    @SerializedName("tin_number") val tinNumber: String? = null,
    @SerializedName("receiver_name") val receiverName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    @SerializedName("current_balance") val currentBalance: String? = null,
    @SerializedName("current_balance_etb") val currentBalanceEtb: String? = null,
    @SerializedName("current_balance_kg") val currentBalanceKg: String? = null,
    val status: String? = null,
    @SerializedName("monthly_payment_etb") val monthlyPaymentEtb: String? = null
)
