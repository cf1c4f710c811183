/*
 * Back-arrow icon button that calls the given back action when tapped.
 */
package com.norsaren.client.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun DetailBackButton(back: () -> Unit) {
    IconButton(onClick = back) {
        // The auto-mirrored arrow flips for right-to-left layouts, and "Back" is its accessibility
        // description.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = MaterialTheme.colorScheme.primary)
    }
}
