/*
 * Renders a lazy-list row labelled "OUT", formatting the detail's displayOut amount with
 * formatMoney before showing it.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayOut

@Composable
internal fun LazyItemScope.StatementDetailOut(
    detail: StatementDetail
) {
    Info("OUT", formatMoney(detail.displayOut()))
}
