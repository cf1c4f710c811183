/*
 * Describes one document record parsed by Gson, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

/**
 * The id defaults to 0 and every text field to null, so a missing key leaves these values.
 */
data class DocumentItem(
    val id: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("document_type") val documentType: String? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("file_path") val filePath: String? = null,
    @SerializedName("file_url") val fileUrl: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("expiry_date") val expiryDate: String? = null,
    @SerializedName("document_status") val documentStatus: String? = null
)
