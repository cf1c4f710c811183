/*
 * Invoking it calls the view model's statement refresh, the same call as the plain refresh action.
 */
package com.norsaren.client.ui

internal class RefreshStatementsRetryAction(private val viewModel: AppViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshStatements()
    }
}
