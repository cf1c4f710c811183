/*
 * After login succeeds, navigates to home and removes login from the back stack, inclusive.
 */
package com.norsaren.client.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun ZekatAppLoginContent(vm: AppViewModel, nav: NavHostController) {
    LoginScreen(vm, onLoginSuccess = {
        nav.navigate("home") { popUpTo("login") { inclusive = true } }
    })
}
