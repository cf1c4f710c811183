/*
 * Draws the welcome panel from the dashboard data and wires its refresh callback to a
 * DashboardRefreshAction over the view model.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.DashboardData

class DashboardWelcomeItem(
    private val data: DashboardData,
    private val model: AppViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A new action object is built each time this composable runs.
        WelcomeGlass(
            data = data,
            onRefresh = DashboardRefreshAction(model)
        )
    }
}
