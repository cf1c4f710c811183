/*
 * Renders one document card per list position and opens that document with the held context when
 * the card is clicked.
 */
package com.norsaren.client.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.DocumentItem

internal class DocumentItemContent(
    private val items: List<DocumentItem>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        val doc = items[index]
        DocumentCard(doc, onClick = { openDocument(context, doc) })
    }
}
