/*
 * Describes where one page sits within a paged list. Every field is nullable and defaults to null.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("per_page") val perPage: Int? = null,
    val total: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null,
)
