package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayStatus

/**
 * Private at top level, so only code in this file can call it.
 */
@Composable
private fun LazyItemScope.StatementDetailStatus(
    detail: StatementDetail
) {
    Info("Status", detail.displayStatus())
}
