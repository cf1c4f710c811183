/*
 * Renders a lazy-list row labelled "Current Balance", passing the detail's display balance through
 * formatMoney before handing it to Info.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayBalance

@Composable
internal fun LazyItemScope.StatementDetailBalance(
    detail: StatementDetail
) {
    Info("Current Balance", formatMoney(detail.displayBalance()))
}
