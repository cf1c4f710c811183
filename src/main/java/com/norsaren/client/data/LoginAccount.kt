/*
 * One account entry from login data; text fields default to empty strings, emailMasked to null.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

data class LoginAccount(
    val id: Int = 0,
    val type: String = "",
    val name: String = "",
    val status: String = "",
    @SerializedName("email_masked") val emailMasked: String? = null
)
