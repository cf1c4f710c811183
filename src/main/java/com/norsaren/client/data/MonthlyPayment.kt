/*
 * Holds one monthly payment as Gson parses it, mapping snake_case JSON keys to camelCase fields.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * The amounts and due date stay unparsed strings, and every field defaults to null.
 */
data class MonthlyPayment(
    val status: String? = null,
    @SerializedName("amount_etb") val amountEtb: String? = null,
    @SerializedName("paid_amount_etb") val paidAmountEtb: String? = null,
    @SerializedName("due_date") val dueDate: String? = null,
)
