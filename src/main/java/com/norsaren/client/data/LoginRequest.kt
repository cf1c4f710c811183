/*
 * Login body: an identifier plus optional client_type and account_id JSON fields.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    val identifier: String,
    @SerializedName("client_type")
    val clientType: String? = null,
    @SerializedName("account_id")
    val accountId: Int? = null
)
