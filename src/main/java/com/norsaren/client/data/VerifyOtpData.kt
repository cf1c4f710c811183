package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * Tokens issued once the OTP is accepted.
 */
data class VerifyOtpData(
    val token: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
)
