package com.norsaren.client.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norsaren.client.data.UiState
import com.norsaren.client.data.displayReference
import java.util.Locale

@Composable
fun DetailScreen(vm: AppViewModel, onBack: () -> Unit) {
    val state by vm.detail.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            DetailBackButton(onBack)
            val title = (state as? UiState.Success)?.data?.displayReference() ?: "Statement"
            Text(title, style = MaterialTheme.typography.titleLarge, color = NavyDark)
        }
        when (val s = state) {
            null, is UiState.Loading -> LoadingBox()
            is UiState.Error -> ErrorBox(s.message)
            is UiState.Success -> {
                val d = s.data
                LazyColumn(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    item { StatementDetailClient(d) }
                    item { StatementDetailReceiver(d) }
                    item { StatementDetailTin(d) }
                    item { StatementDetailPhone(d) }
                    item { StatementDetailEmail(d) }
                    item { StatementDetailDate(d) }
                    item { StatementDetailDescription(d) }
                    item { StatementDetailIn(d) }
                    item { StatementDetailOut(d) }
                    item { StatementDetailBalance(d) }
                    item { StatementDetailStatus(d) }
                    item { StatementDetailNotes(d) }
                    item { StatementDetailRelatedDocuments(d) }
                }
            }
        }
    }
}

/** A label and its value, "-" when there is none. */
@Composable
fun Info(label: String, value: String?) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value ?: "-", Modifier.weight(1f), fontWeight = FontWeight.Medium)
    }
}

/** Two decimals with thousands separators, e.g. "1234.5" -> "1,234.50"; other text as it is. */
fun formatMoney(value: String): String =
    value.toDoubleOrNull()?.let { String.format(Locale.US, "%,.2f", it) } ?: value
