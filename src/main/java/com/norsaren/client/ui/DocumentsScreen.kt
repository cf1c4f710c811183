package com.norsaren.client.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norsaren.client.data.ApiFactory
import com.norsaren.client.data.DocumentItem
import com.norsaren.client.data.UiState

@Composable
fun DocumentsScreen(vm: AppViewModel) {
    val state by vm.documents.collectAsState()
    val context = LocalContext.current
    when (val s = state) {
        is UiState.Loading -> LoadingBox()
        is UiState.Error -> ErrorBox(s.message) { vm.loadDocuments() }
        is UiState.Success -> {
            val docs = s.data
            LazyColumn(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (docs.isEmpty()) item { Text("No documents yet") }
                items(docs.size) { index -> DocumentItemContent(docs, context)(this, index) }
            }
        }
    }
}

@Composable
fun DocumentCard(doc: DocumentItem, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(doc.title ?: doc.fileName ?: "Document", fontWeight = FontWeight.Bold, color = NavyDark)
            doc.subtitle?.let { Text(it) }
            Info("Type", doc.documentType)
            Info("Status", doc.documentStatus)
            Info("Expiry Date", doc.expiryDate)
        }
    }
}

/** Opens the file in a viewer: its file_url, else its file_path under the API's base URL. */
fun openDocument(context: Context, doc: DocumentItem) {
    val url = doc.fileUrl?.takeIf { it.isNotBlank() }
        ?: doc.filePath?.let { ApiFactory.baseUrl.trimEnd('/') + "/" + it.trimStart('/') }
        ?: return
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), doc.mimeType ?: "*/*")
    startSafely(context, intent)
}
