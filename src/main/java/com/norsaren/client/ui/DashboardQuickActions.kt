/*
 * Shows two quick-action buttons in a row, each navigating the given controller to a fixed route
 * on click.
 */
package com.norsaren.client.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
internal fun DashboardQuickActions(nav: NavHostController) {
    // Top alignment lines up the button tops when their heights differ.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Equal weights of 1f split the width left after the 12 dp gap evenly between both
        // buttons.
        QuickButton("Contact", Icons.Default.SupportAgent, Modifier.weight(1f), { nav.navigate("contact") })
        QuickButton("Profile", Icons.Default.Person, Modifier.weight(1f), { nav.navigate("profile") })
    }
}
