/*
 * Renders a lazy-list row labelled "Date", showing the detail's displayDate result as given, with
 * no extra formatting.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayDate

@Composable
internal fun LazyItemScope.StatementDetailDate(
    detail: StatementDetail
) {
    Info("Date", detail.displayDate())
}
