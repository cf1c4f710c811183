/*
 * Wraps the statements content in Shell, which also receives the navigation controller, for the
 * animated statements route.
 */
package com.norsaren.client.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun AnimatedContentScope.ZekatAppShellStatementsContent(vm: AppViewModel, nav: NavHostController) {
    Shell(nav) {
        ZekatAppStatementsContent(vm, nav)
    }
}
