/*
 * Holds a Gson-parsed login response: tokens, user, OTP and selection flags, and a list of
 * accounts.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * Flags are nullable, so an absent key differs from false; accounts defaults to an empty list.
 */
data class LoginData(
    @SerializedName("login_token") val loginToken: String? = null,
    val token: String? = null,
    val user: ClientUser? = null,
    @SerializedName("email_masked") val emailMasked: String? = null,
    @SerializedName("client_type") val clientType: String? = null,
    @SerializedName("account_id") val accountId: Int? = null,
    @SerializedName("otp_required") val otpRequired: Boolean? = null,
    @SerializedName("selection_required") val selectionRequired: Boolean? = null,
    val accounts: List<LoginAccount> = emptyList()
)
