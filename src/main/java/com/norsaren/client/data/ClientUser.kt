/*
 * Models one user record that Gson fills from JSON.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave id at 0 and every other field null; balance is kept as text rather than a
 * number.
 */
data class ClientUser(
    val id: Int = 0,
    val type: String? = null,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val balance: String? = null,
    @SerializedName("tin_number") val tinNumber: String? = null,
    val status: String? = null
)
