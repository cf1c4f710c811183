/*
 * Renders a lazy-list row labelled "IN", formatting the detail's displayIn amount with formatMoney
 * before showing it.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayIn

@Composable
internal fun LazyItemScope.StatementDetailIn(
    detail: StatementDetail
) {
    Info("IN", formatMoney(detail.displayIn()))
}
