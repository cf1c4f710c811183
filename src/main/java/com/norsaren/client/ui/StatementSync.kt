/*
 * Immutable pair of a cache flag and a Long timestamp, defaulting to false and zero.
 */
package com.norsaren.client.ui

data class StatementSync(
    val fromCache: Boolean = false,
    val updatedAt: Long = 0L,
)
