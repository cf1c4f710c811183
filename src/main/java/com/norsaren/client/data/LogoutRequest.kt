/*
 * Logout body holding an optional refresh token, sent as refresh_token.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("refresh_token")
    val refreshToken: String? = null
)
