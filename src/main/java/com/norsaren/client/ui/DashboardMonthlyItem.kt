/*
 * Draws the monthly payment card for a list item from the monthlyPayment status of the
 * DashboardData given at construction.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norsaren.client.data.DashboardData

class DashboardMonthlyItem(
    private val data: DashboardData
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        MonthlyPaymentCard(status = data.monthlyPayment)
    }
}
