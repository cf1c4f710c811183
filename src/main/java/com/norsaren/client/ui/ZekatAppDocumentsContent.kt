/*
 * Documents route content that shows DocumentsScreen for the given view model.
 */
package com.norsaren.client.ui

import androidx.compose.runtime.Composable

@Composable
internal fun ZekatAppDocumentsContent(vm: AppViewModel) {
    DocumentsScreen(vm)
}
