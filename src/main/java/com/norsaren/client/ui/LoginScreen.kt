package com.norsaren.client.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norsaren.client.R
import com.norsaren.client.data.UiState

/** Identifier form, then the account list or the OTP form, whichever the view model holds. */
@Composable
fun LoginScreen(vm: AppViewModel, onLoginSuccess: () -> Unit) {
    val login by vm.login.collectAsState()
    val pendingOtp by vm.pendingOtp.collectAsState()
    val accounts by vm.accountSelection.collectAsState()
    var identifier by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.zekat_logo), contentDescription = "Logo", Modifier.size(96.dp))
        Text("Client Sign In", style = MaterialTheme.typography.headlineSmall, color = NavyDark)
        val pending = pendingOtp
        when {
            pending != null -> {
                Text("Enter the six-digit code sent to ${pending.emailMasked ?: "your registered email"}.")
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it.filter(Char::isDigit).take(6) },
                    label = { Text("Verification code") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Button(onClick = { vm.verifyOtp(code, onLoginSuccess) }, enabled = code.length == 6, modifier = Modifier.fillMaxWidth()) {
                    Text("Verify")
                }
                TextButton(onClick = { code = ""; vm.cancelOtp() }) { Text("Cancel") }
            }
            accounts.isNotEmpty() -> {
                Text("Select the account to open:")
                accounts.forEach { account ->
                    Card(onClick = { vm.selectAccount(identifier, account, onLoginSuccess) }, modifier = Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(12.dp)) {
                            Text(account.name, fontWeight = FontWeight.Bold)
                            Text(account.type)
                            account.emailMasked?.let { Text(it) }
                        }
                    }
                }
                TextButton(onClick = { vm.cancelOtp() }) { Text("Cancel") }
            }
            else -> {
                OutlinedTextField(
                    value = identifier,
                    onValueChange = { identifier = it },
                    label = { Text("Phone, e-mail or TIN") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Button(onClick = { vm.startLogin(identifier, onLoginSuccess) }, enabled = identifier.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
                    Text("Login")
                }
            }
        }
        when (val state = login) {
            is UiState.Loading -> CircularProgressIndicator()
            is UiState.Error -> Text(state.message, color = MaterialTheme.colorScheme.error)
            else -> {}
        }
    }
}
