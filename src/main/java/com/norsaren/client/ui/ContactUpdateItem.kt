/*
 * Draws an update row whose tap asks the view model to check against the running version name from
 * BuildConfig, then opens the APK link from the callback's result with openUrl.
 */
package com.norsaren.client.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import com.norsaren.client.BuildConfig

class ContactUpdateItem(
    private val model: AppViewModel,
    private val context: Context
) {
    /**
     * The item keeps no state of its own; each tap starts a fresh check through the model.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Nothing happens when no update exists or the APK URL is null or blank.
        ContactAction(
            title = "Update Application",
            subtitle = "Check for the latest version",
            icon = Icons.Default.Refresh,
            onClick = {
                // Current app version
                model.checkForUpdate(BuildConfig.VERSION_NAME) { info ->
                    if (info.updateAvailable && !info.apkUrl.isNullOrBlank()) {
                        // The link opens with the Context the item was built with, captured by
                        // both nested lambdas.
                        openUrl(context, info.apkUrl)
                    }
                }
            }
        )
    }
}
