/*
 * Holds one statement entry as Gson reads it from JSON. Annotated properties take the key named in
 * @SerializedName, and the rest, including original_amount and resident_id, use their own property
 * name as the key.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON leaves its property at null or 0.0. The keys in and money_in, out and
 * money_out, and balance and current_balance fill separate properties.
 */
data class StatementItem(
    val id: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val date: String? = null,
    val description: String? = null,
    @SerializedName("money_in") val moneyIn: String? = null,
    @SerializedName("in") val inAmount: String? = null,
    @SerializedName("money_out") val moneyOut: String? = null,
    @SerializedName("out") val outAmount: String? = null,
    @SerializedName("current_balance") val currentBalance: String? = null,
    val balance: String? = null,
    val status: String? = null,
    @SerializedName("paid_status") val paidStatus: String? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("statement_number") val statementNumber: String? = null,
    @SerializedName("reference_number") val referenceNumber: String? = null,
    @SerializedName("receiver_name") val receiverName: String? = null,
    val notes: String? = null,
    @SerializedName("export_date") val exportDate: String? = null,
    @SerializedName("weight_kg") val weightKg: String? = null,
    @SerializedName("ex1_number") val ex1Number: String? = null,
    @SerializedName("ex8_number") val ex8Number: String? = null,
    @SerializedName("mizan_name") val mizanName: String? = null,
    val original_amount: Double = 0.0,
    val base_amount: Double = 0.0,
    val amount: Double = 0.0,
    val resident_id: Int? = null
)
