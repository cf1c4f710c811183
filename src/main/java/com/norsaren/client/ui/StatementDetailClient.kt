/*
 * Renders a lazy-list row labelled "Client Name" from the detail's displayClient value, passed to
 * Info without formatting.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayClient

@Composable
internal fun LazyItemScope.StatementDetailClient(
    detail: StatementDetail
) {
    Info("Client Name", detail.displayClient())
}
