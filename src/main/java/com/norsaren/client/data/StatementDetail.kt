/*
 * Holds one statement record as read from JSON by Gson, mapping snake_case keys to properties
 * through @SerializedName. Every property has a default, so Kotlin provides a no-argument
 * constructor and any key absent from the JSON keeps its null or zero default. Amounts, dates and
 * balances stay raw strings, and nothing here parses or checks them.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * Look-alike pairs such as money_in and in, money_out and out, or current_balance and balance read
 * separate JSON keys, so each property is filled only when its own key is present.
 */
data class StatementDetail(
    val id: Int = 0,
    @SerializedName("client_name") val clientName: String? = null,
    @SerializedName("receiver_name") val receiverName: String? = null,
    @SerializedName("tin_number") val tinNumber: String? = null,
    val phone: String? = null,
    val email: String? = null,
    @SerializedName("statement_number") val statementNumber: String? = null,
    @SerializedName("reference_number") val referenceNumber: String? = null,
    val date: String? = null,
    val description: String? = null,
    @SerializedName("total_amount") val totalAmount: String? = null,
    @SerializedName("paid_amount") val paidAmount: String? = null,
    @SerializedName("unpaid_amount") val unpaidAmount: String? = null,
    @SerializedName("money_in") val moneyIn: String? = null,
    @SerializedName("in") val inAmount: String? = null,
    @SerializedName("money_out") val moneyOut: String? = null,
    @SerializedName("out") val outAmount: String? = null,
    @SerializedName("current_balance") val currentBalance: String? = null,
    val balance: String? = null,
    val status: String? = null,
    @SerializedName("paid_status") val paidStatus: String? = null,
    val notes: String? = null,
    @SerializedName("related_documents_count") val relatedDocumentsCount: Int? = null,
    @SerializedName("export_date") val exportDate: String? = null,
    @SerializedName("weight_kg") val weightKg: String? = null,
    @SerializedName("ex1_number") val ex1Number: String? = null,
    @SerializedName("ex8_number") val ex8Number: String? = null,
    @SerializedName("receiver_phone") val receiverPhone: String? = null,
    @SerializedName("receiver_email") val receiverEmail: String? = null,
    @SerializedName("mizan_name") val mizanName: String? = null
)
