/*
 * Renders a lazy-list row labelled "Description" from the detail's displayDescription value,
 * handed to Info unchanged.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayDescription

@Composable
internal fun LazyItemScope.StatementDetailDescription(
    detail: StatementDetail
) {
    Info("Description", detail.displayDescription())
}
