package com.norsaren.client.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun ZekatAppStatementsContent(vm: AppViewModel, nav: NavHostController) {
    // The opened statement id becomes the route, e.g. 12 gives "detail/12".
    StatementsScreen(vm, open = { nav.navigate("detail/$it") })
}
