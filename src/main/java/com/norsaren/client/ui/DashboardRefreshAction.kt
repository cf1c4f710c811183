/*
 * Function object whose invoke asks the view model to refresh the dashboard.
 */
package com.norsaren.client.ui

class DashboardRefreshAction(
    private val model: AppViewModel
) : () -> Unit {
    override fun invoke() {
        model.refreshDashboard()
    }
}
