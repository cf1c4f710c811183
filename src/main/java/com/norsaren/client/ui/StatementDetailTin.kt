/*
 * Renders a "TIN Number" row from the raw tinNumber field, without any display helper applied.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail

@Composable
internal fun LazyItemScope.StatementDetailTin(
    detail: StatementDetail
) {
    Info("TIN Number", detail.tinNumber)
}
