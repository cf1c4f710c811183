/*
 * Renders a "Related Documents" row that shows the document count as text.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail

@Composable
internal fun LazyItemScope.StatementDetailRelatedDocuments(
    detail: StatementDetail
) {
    // The safe call passes a null count on as null, not as the string "null".
    Info("Related Documents", detail.relatedDocumentsCount?.toString())
}
