/*
 * Detail route content that loads the statement named by the back-stack id and shows DetailScreen,
 * whose back action pops the stack.
 */
package com.norsaren.client.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Composable
internal fun AnimatedContentScope.ZekatAppDetailContent(vm: AppViewModel, nav: NavHostController, backStack: NavBackStackEntry) {
    // A missing or non-numeric id argument becomes 0.
    val id = backStack.arguments?.getString("id")?.toIntOrNull() ?: 0
    // Keyed on id, so the load reruns only when the id changes.
    LaunchedEffect(id) { vm.loadDetail(id) }
    DetailScreen(vm, onBack = { nav.popBackStack() })
}
