/*
 * Callable object that asks the view model to refresh the statements each time it is invoked.
 */
package com.norsaren.client.ui

internal class RefreshStatementsAction(private val viewModel: AppViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshStatements()
    }
}
