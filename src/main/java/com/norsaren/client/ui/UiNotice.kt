/*
 * Immutable value holding title and message text; success defaults to true unless given.
 */
package com.norsaren.client.ui

data class UiNotice(val title: String, val message: String, val success: Boolean = true)
