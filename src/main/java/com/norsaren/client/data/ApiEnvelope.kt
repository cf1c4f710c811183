package com.norsaren.client.data

/**
 * The JSON envelope of every API answer; a failure built on the client carries no data.
 */
data class ApiEnvelope<T>(
    val success: Boolean = false,
    val message: String? = null,
    val data: T? = null,
)
