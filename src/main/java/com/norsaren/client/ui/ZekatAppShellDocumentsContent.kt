/*
 * Holds the nav controller and view model that ZekatApp builds the documents route with, so the
 * route is drawn by calling an instance as a composable; the scope and entry it is called with are
 * not read.
 */
package com.norsaren.client.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ZekatAppShellDocumentsContent(
    private val nav: NavHostController,
    private val vm: AppViewModel,
) {
    /**
     * Route content that renders ZekatAppDocumentsContent inside Shell, passing this class's nav
     * controller and view model.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        Shell(nav = nav) {
            ZekatAppDocumentsContent(vm = vm)
        }
    }
}
