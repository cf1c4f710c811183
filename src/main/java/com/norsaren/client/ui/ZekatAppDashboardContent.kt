/*
 * Dashboard route content, passing the view model and navigator to DashboardScreen unchanged.
 */
package com.norsaren.client.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun ZekatAppDashboardContent(vm: AppViewModel, nav: NavHostController) {
    DashboardScreen(vm, nav)
}
