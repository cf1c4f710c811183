/*
 * Renders a lazy-list row labelled "Phone" using the detail's displayPhone value, passed straight
 * to Info.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayPhone

@Composable
internal fun LazyItemScope.StatementDetailPhone(
    detail: StatementDetail
) {
    Info("Phone", detail.displayPhone())
}
