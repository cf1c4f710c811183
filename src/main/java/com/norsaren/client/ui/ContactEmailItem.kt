/*
 * Draws one email row in a lazy list, passing the held Context and a fixed address to email when
 * tapped.
 */
package com.norsaren.client.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable

class ContactEmailItem(
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The subtitle and the address handed to email are separate literals, so an edit must
        // change both.
        ContactAction(
            title = "Email",
            subtitle = "contact@office.example",
            icon = Icons.Default.Email,
            onClick = { email(context, "contact@office.example") }
        )
    }
}
