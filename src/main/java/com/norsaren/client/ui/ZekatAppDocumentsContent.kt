package com.norsaren.client.ui

import androidx.compose.runtime.Composable

@Composable
private fun ZekatAppDocumentsContent(vm: AppViewModel) {
    // Only the view model is passed; this screen gets no nav controller.
    DocumentsScreen(vm)
}
