package com.norsaren.client.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
private fun ZekatAppStatementsContent(vm: AppViewModel, nav: NavHostController) {
    // The opened resident id becomes the route, e.g. 12 gives "detail/12".
    StatementsScreen(vm, open = { nav.navigate("detail/$it") })
}
