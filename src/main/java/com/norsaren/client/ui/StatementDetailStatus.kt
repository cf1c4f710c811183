package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayStatus

/**
 * Internal at top level, so the detail screen in this module can call it.
 */
@Composable
internal fun LazyItemScope.StatementDetailStatus(
    detail: StatementDetail
) {
    Info("Status", detail.displayStatus())
}
