package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * Answer of the update check for the version the app sends.
 */
data class AppUpdate(
    @SerializedName("update_available") val updateAvailable: Boolean = false,
    @SerializedName("latest_version") val latestVersion: String? = null,
    @SerializedName("apk_url") val apkUrl: String? = null,
)
