/*
 * Wraps the dashboard content in Shell, which also receives the navigation controller, for the
 * animated dashboard route.
 */
package com.norsaren.client.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun AnimatedContentScope.ZekatAppShellDashboardContent(vm: AppViewModel, nav: NavHostController) {
    Shell(nav) {
        ZekatAppDashboardContent(vm, nav)
    }
}
