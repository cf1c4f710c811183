package com.norsaren.client.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.norsaren.client.data.DashboardData
import com.norsaren.client.data.MonthlyPayment
import com.norsaren.client.data.UiState
import com.norsaren.client.data.displayBalance
import com.norsaren.client.data.displayCount
import com.norsaren.client.data.displayDate
import com.norsaren.client.data.displayDescription
import com.norsaren.client.data.displayLatest
import com.norsaren.client.data.displayName
import com.norsaren.client.data.displayPaid
import com.norsaren.client.data.displayReceiver
import com.norsaren.client.data.displayReference
import com.norsaren.client.data.displayTotal
import com.norsaren.client.data.displayUnpaid

@Composable
fun DashboardScreen(vm: AppViewModel, nav: NavHostController) {
    val state by vm.dashboard.collectAsState()
    when (val s = state) {
        is UiState.Loading -> LoadingBox()
        is UiState.Error -> ErrorBox(s.message) { vm.loadDashboard() }
        is UiState.Success -> {
            val data = s.data
            LazyColumn(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item { DashboardWelcomeItem(data, vm)(this) }
                item { DashboardMonthlyItem(data)(this) }
                item { DashboardQuickActions(nav) }
                item {
                    Card(Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(12.dp)) {
                            Info("Receiver", data.displayReceiver())
                            Info("Paid", formatMoney(data.displayPaid()))
                            Info("Unpaid", formatMoney(data.displayUnpaid()))
                            Info("Total", formatMoney(data.displayTotal()))
                            Info("Statement Count", data.displayCount())
                        }
                    }
                }
                data.displayLatest()?.let { latest ->
                    item {
                        Card(Modifier.fillMaxWidth()) {
                            Column(Modifier.padding(12.dp)) {
                                Text("Latest Statement", fontWeight = FontWeight.Bold, color = NavyDark)
                                Info("Reference", latest.displayReference())
                                Info("Date", latest.displayDate())
                                Info("Description", latest.displayDescription())
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun WelcomeGlass(data: DashboardData, onRefresh: () -> Unit) {
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = NavyDark, contentColor = Color.White)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("Welcome", style = MaterialTheme.typography.labelLarge)
                Text(data.displayName(), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("Balance: ${formatMoney(data.displayBalance())}")
            }
            IconButton(onClick = onRefresh) { Icon(Icons.Default.Refresh, contentDescription = "Refresh", tint = Gold) }
        }
    }
}

@Composable
fun MonthlyPaymentCard(status: MonthlyPayment?) {
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = PaleBlue)) {
        Column(Modifier.padding(12.dp)) {
            Text("Monthly Payment", fontWeight = FontWeight.Bold, color = NavyDark)
            Info("Status", status?.status ?: "-")
            Info("Amount", status?.amountEtb ?: "-")
            Info("Paid Amount", status?.paidAmountEtb ?: "-")
            Info("Due Date", status?.dueDate ?: "-")
        }
    }
}

@Composable
fun QuickButton(label: String, icon: ImageVector, modifier: Modifier, onClick: () -> Unit) {
    ElevatedButton(onClick = onClick, modifier = modifier) {
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(label)
    }
}
