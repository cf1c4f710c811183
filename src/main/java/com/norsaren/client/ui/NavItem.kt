/*
 * Immutable value tying a route string to a label and an ImageVector icon.
 */
package com.norsaren.client.ui

import androidx.compose.ui.graphics.vector.ImageVector

internal data class NavItem(val route: String, val label: String, val icon: ImageVector)
