/*
 * Holds the app's palette and the Material 3 light theme built from it, plus helpers the screens
 * share: a setter for an online flag kept in Compose state, a connectivity check, and full-screen
 * loading and error boxes. ZekatApp sets its offline flag from isConnected at first, and the boxes
 * take their error colour from whatever theme wraps them.
 */
package com.norsaren.client.ui

import android.net.ConnectivityManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val NavyDark = Color(0xFF0B1F3A)
val Navy = Color(0xFF1E3A5F)
val Gold = Color(0xFFC9A227)
val PaleBlue = Color(0xFFE8EEF6)

@Composable
fun NorsaRenTheme(content: @Composable () -> Unit) {
    // Only these roles are set. Every other role keeps the lightColorScheme default, including
    // error, which ErrorBox and the offline banner use.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Navy,
            onPrimary = Color.White,
            secondary = Gold,
            onSecondary = NavyDark,
            primaryContainer = PaleBlue,
            onPrimaryContainer = NavyDark,
        ),
        content = content,
    )
}

fun setOnlineState(online: MutableState<Boolean>, value: Boolean) {
    // Writing the state makes every composable that read online.value recompose.
    online.value = value
}

/** True when there is an active, connected network. */
@Suppress("DEPRECATION")
fun isConnected(manager: ConnectivityManager): Boolean = manager.activeNetworkInfo?.isConnected == true

@Composable
fun LoadingBox() {
    // fillMaxSize centres the spinner in all the space the parent gives, instead of shrinking the
    // box to the spinner's size.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
fun ErrorBox(message: String, onRetry: (() -> Unit)? = null) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, color = MaterialTheme.colorScheme.error)
        // With no onRetry only the message shows. When it is given, each tap calls onRetry
        // directly.
        if (onRetry != null) Button(onClick = onRetry) { Text("Retry") }
    }
}
