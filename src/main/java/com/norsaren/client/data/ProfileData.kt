/*
 * Holds one client profile parsed from JSON with Gson. @SerializedName maps snake_case keys to
 * camelCase properties. Balances stay strings, and statistics stays a raw JsonElement for callers
 * to interpret.
 */
package com.norsaren.client.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and keys missing from
 * the JSON keep these defaults.
 */
data class ProfileData(
    val id: Int = 0,
    val name: String? = null,
    @SerializedName("client_name") val clientName: String? = null,
    @SerializedName("receiver_name") val receiverName: String? = null,
    @SerializedName("exporter_name") val exporterName: String? = null,
    @SerializedName("tin_number") val tinNumber: String? = null,
    @SerializedName("exporter_tin") val exporterTin: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    @SerializedName("current_balance") val currentBalance: String? = null,
    @SerializedName("current_balance_kg") val currentBalanceKg: String? = null,
    @SerializedName("exporter_type") val exporterType: String? = null,
    @SerializedName("account_type") val accountType: String? = null,
    val status: String? = null,
    val statistics: JsonElement? = null,
)
