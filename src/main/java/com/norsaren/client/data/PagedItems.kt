package com.norsaren.client.data

import com.google.gson.JsonElement

/** Generic paged list envelope. */
data class PagedItems<T>(
    val items: List<T> = emptyList(),
    val pagination: Pagination? = null,
    val summary: JsonElement? = null,
)
