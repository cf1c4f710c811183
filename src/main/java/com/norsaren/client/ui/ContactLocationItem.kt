/*
 * Draws one location row in a lazy list whose tap passes the held Context and a fixed maps link to
 * openUrl.
 */
package com.norsaren.client.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable

class ContactLocationItem(
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The subtitle only describes the action; the link appears only in onClick, so moving the
        // place means editing that URL.
        ContactAction(
            title = "Office Location",
            subtitle = "Open in Google Maps",
            icon = Icons.Default.LocationOn,
            onClick = { openUrl(context, "https://maps.app.goo.gl/EXAMPLE") }
        )
    }
}
