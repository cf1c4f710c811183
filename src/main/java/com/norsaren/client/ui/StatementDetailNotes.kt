/*
 * Renders a "Notes" row from the detail's raw notes field, with no display helper applied first.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.StatementDetail

@Composable
internal fun LazyItemScope.StatementDetailNotes(
    detail: StatementDetail
) {
    Info("Notes", detail.notes)
}
