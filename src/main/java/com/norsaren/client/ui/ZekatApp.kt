/*
 * Composes the root around one AppViewModel and one nav controller that every route shares. The
 * notice flow decides whether the dialog shows, and the sessionExpired flow drives an effect that
 * sends the user to login. isConnected sets the remembered online flag at first, and a
 * default-network callback that lives as long as this composable is handed the flag to update it.
 */
package com.norsaren.client.ui

import android.net.ConnectivityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * The app's root: routes, the notice dialog, the return to login on session expiry and the
 * offline banner.
 */
@Composable
fun ZekatApp() {
    val vm: AppViewModel = viewModel()
    val nav = rememberNavController()
    val context = LocalContext.current
    val notice by vm.notice.collectAsState()
    val sessionExpired by vm.sessionExpired.collectAsState()
    // Remembered per view model, so the dialog's dismiss and OK actions get one stable object
    // across recompositions.
    val clearNotice = remember(vm) { ZekatAppClearNotice(vm) }
    val manager = remember { context.getSystemService(ConnectivityManager::class.java) }
    val online = remember { mutableStateOf(isConnected(manager)) }
    // Remembered, so a later change to isLoggedIn does not change it. Logins and logouts move
    // between routes by navigate instead.
    val startDestination = remember { if (vm.isLoggedIn) "home" else "login" }

    // The object this block returns is what runs when the effect leaves composition or manager
    // changes, so the callback registered here is released with it.
    DisposableEffect(manager) {
        val callback = ZekatAppNetworkCallback(manager, online)
        manager.registerDefaultNetworkCallback(callback)
        ZekatAppNetworkDisposable(this, manager, callback)
    }
    // Keyed on Unit, so it runs once when ZekatApp first composes. A user who logs in later is not
    // loaded here.
    LaunchedEffect(Unit) {
        if (vm.isLoggedIn) vm.loadAll()
    }
    LaunchedEffect(sessionExpired) {
        if (sessionExpired) {
            // popUpTo(0) empties the back stack, so Back from login cannot return to the expired
            // screens. The flag is then cleared, so a later expiry can fire this effect again.
            nav.navigate("login") { popUpTo(0) }
            vm.clearSessionExpired()
        }
    }

    Column(Modifier.fillMaxSize()) {
        if (!online.value) {
            Text(
                "You are offline",
                Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.error).padding(6.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
            )
        }
        // weight(1f) gives the NavHost whatever height the banner leaves.
        NavHost(nav, startDestination = startDestination, modifier = Modifier.weight(1f)) {
            composable("login") { ZekatAppLoginContent(vm, nav) }
            composable("home") { ZekatAppShellDashboardContent(vm, nav) }
            composable("statements") { ZekatAppShellStatementsContent(vm, nav) }
            composable("detail/{id}") { ZekatAppDetailContent(vm, nav, it) }
            // These class-based contents are called as functions, with the route's
            // AnimatedContentScope as this and its back stack entry.
            composable("documents") { ZekatAppShellDocumentsContent(nav, vm)(this, it) }
            composable("contact") { ZekatAppShellContactContent(nav, vm)(this, it) }
            composable("profile") { ZekatAppShellProfileContent(nav, vm)(this, it) }
        }
    }

    // The dialog shows while notice is non-null. Its title is NavyDark for a success and the
    // theme's error colour otherwise.
    notice?.let { n ->
        AlertDialog(
            onDismissRequest = clearNotice,
            title = { Text(n.title, color = if (n.success) NavyDark else MaterialTheme.colorScheme.error) },
            text = { Text(n.message) },
            confirmButton = { TextButton(onClick = clearNotice) { Text("OK") } },
        )
    }
}
