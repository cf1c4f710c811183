/*
 * Draws one call row in a lazy list, passing the held Context and a fixed number to dial when
 * tapped.
 */
package com.norsaren.client.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable

class ContactCallKewserItem(
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The subtitle and the dialed number are separate literals, so an edit must change both.
        ContactAction(
            title = "Call Sam",
            subtitle = "+10000000002",
            icon = Icons.Default.Call,
            onClick = { dial(context, "+10000000002") }
        )
    }
}
