/*
 * Renders a lazy-list row labelled "Email" using the detail's displayEmail value, passed straight
 * to Info.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.displayEmail

@Composable
internal fun LazyItemScope.StatementDetailEmail(
    detail: StatementDetail
) {
    Info("Email", detail.displayEmail())
}
