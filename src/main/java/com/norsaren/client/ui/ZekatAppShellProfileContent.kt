/*
 * Draws the profile tab inside Shell and turns the profile screen's logout request into vm.logout
 * followed by a jump to login. ZekatApp builds it with the shared nav controller and view model
 * and calls it as the profile route's content.
 */
package com.norsaren.client.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ZekatAppShellProfileContent(
    private val nav: NavHostController,
    private val vm: AppViewModel,
) {
    /**
     * The scope and entry arguments are not read; they only match the way ZekatApp calls route
     * content.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        Shell(nav = nav) {
            ProfileScreen(
                vm = vm,
                onLogout = {
                    vm.logout {
                        // Navigation runs inside the callback handed to vm.logout, not right after
                        // the call. Clearing the stack means Back from login cannot reach earlier
                        // screens.
                        nav.navigate("login") {
                            // Clear the whole back stack
                            popUpTo(0)
                        }
                    }
                },
            )
        }
    }
}
