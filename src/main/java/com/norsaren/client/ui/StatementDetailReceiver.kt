/*
 * Renders a "Receiver" row from the raw receiverName field, with no display helper applied first.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail

@Composable
internal fun LazyItemScope.StatementDetailReceiver(
    detail: StatementDetail
) {
    Info("Receiver", detail.receiverName)
}
