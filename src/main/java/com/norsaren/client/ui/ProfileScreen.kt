package com.norsaren.client.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norsaren.client.data.UiState
import com.norsaren.client.data.displayAccountType
import com.norsaren.client.data.displayBalance
import com.norsaren.client.data.displayName
import com.norsaren.client.data.displayTin

@Composable
fun ProfileScreen(vm: AppViewModel, onLogout: () -> Unit) {
    val state by vm.profile.collectAsState()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        when (val s = state) {
            is UiState.Loading -> LoadingBox()
            is UiState.Error -> ErrorBox(s.message) { vm.loadProfile() }
            is UiState.Success -> {
                val p = s.data
                Text(p.displayName(), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = NavyDark)
                Info("Account Type", p.displayAccountType())
                Info("TIN Number", p.displayTin())
                Info("Balance", formatMoney(p.displayBalance()))
                Info("Phone", p.phone)
                Info("Email", p.email)
                Info("Address", p.address)
            }
        }
        Button(
            onClick = onLogout,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) { Text("Logout") }
    }
}
