package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * OTP check body: the login token from login.php, the typed code and the device's name.
 */
data class VerifyOtpRequest(
    @SerializedName("login_token") val loginToken: String,
    val otp: String,
    @SerializedName("device_name") val deviceName: String,
)
