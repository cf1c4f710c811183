/*
 * Draws one WhatsApp row whose tap passes the held Context and a wa.me link to openUrl.
 */
package com.norsaren.client.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.runtime.Composable

class ContactWhatsAppItem(
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The link holds the number without the plus sign the subtitle shows, so an edit must
        // update both forms.
        ContactAction(
            title = "WhatsApp",
            subtitle = "+10000000003",
            icon = Icons.Default.PhoneAndroid,
            onClick = { openUrl(context, "https://wa.me/10000000003") }
        )
    }
}
