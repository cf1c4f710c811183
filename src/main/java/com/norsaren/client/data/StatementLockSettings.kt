package com.norsaren.client.data

/**
 * The account's statement PDF lock: whether it is locked and the password that opens it.
 */
data class StatementLockSettings(
    val locked: Boolean = false,
    val password: String? = null,
)
