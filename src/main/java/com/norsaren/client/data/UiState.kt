package com.norsaren.client.data

/**
 * Loading, loaded data or an error message, as a screen shows it.
 */
sealed interface UiState<out T> {
    data object Loading : UiState<Nothing>
    data class Success<T>(val data: T) : UiState<T>
    data class Error(val message: String) : UiState<Nothing>
}
