/*
 * Builds the statements screen as one lazy column: a header wired to view-model actions, an
 * optional receiver filter, then either an empty message or a total, a title and one clickable row
 * per visible statement. The total and the rows read from visibleList, while the header gets the
 * full list. A row shows its resident's entry in calculatedBalances, falling back to the
 * statement's own amount. Clicking a row passes the statement id to open.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norsaren.client.data.ProfileData
import com.norsaren.client.data.StatementItem

@Composable
internal fun StatementsScreenContent(
    profile: ProfileData,
    vm: AppViewModel,
    list: List<StatementItem>,
    calculatedBalances: Map<Int, Double>,
    sync: State<StatementSync>,
    receivers: List<String>,
    selectedReceiver: MutableState<String>,
    visibleList: List<StatementItem>,
    open: (Int) -> Unit,
    confirmPdfDownload: MutableState<Boolean>
) {
    LazyColumn(Modifier.fillMaxSize().padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        item {
            StatementsScreenHeader(
                profile = profile,
                sync = sync.value,
                list = list,
                calculatedBalances = calculatedBalances,
                onRefresh = { vm.loadStatements() },
                onLanguageChange = { vm.setLanguage(it) },
                onPdfUnlockSuccess = { downloadBankStatementPdfFromServer(vm) },
                onPdfUnlockMissingPassword = { pwd -> if (pwd.isBlank()) vm.syncStatementLockSettings { if (it) confirmPdfDownload.value = true } else confirmPdfDownload.value = true },
                onPdfUnlockFailure = { }
            )
        }
        // The filter appears only when there is a choice, that is two or more receivers.
        if (receivers.size > 1) {
            item {
                StatementsReceiverFilter(
                    receivers = receivers,
                    selectedReceiver = selectedReceiver
                )
            }
        }

        if (visibleList.isEmpty()) {
            item { Text("No statements loaded") }
        } else {
            item {
                val calculatedTotal = visibleList.sumOf { item ->
                    if (item.original_amount > 0 || item.base_amount > 0) {
                        item.original_amount
                    } else {
                        // A null resident id looks up key 0.
                        val itemResidentId = item.resident_id ?: 0
                        calculatedBalances[itemResidentId] ?: item.amount
                    }
                }
                Text("Total: ${calculatedTotal.fmt2()} AED", fontWeight = FontWeight.Bold, color = NavyDark)
            }
            item { Text("Approved Revenue and Deduction Statement", fontWeight = FontWeight.Bold, color = NavyDark) }

            items(visibleList) { statement ->
                val residentId = statement.resident_id ?: 0
                val calculatedNetAmount = calculatedBalances[residentId] ?: statement.amount
                StatementRow(item = statement, calculatedNetAmount = calculatedNetAmount, onClick = { open(statement.id) })
            }
        }
    }
}
