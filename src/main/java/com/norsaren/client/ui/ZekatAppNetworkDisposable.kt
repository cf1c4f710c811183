/*
 * Ends a Compose effect by unregistering the network callback when the effect leaves composition.
 */
package com.norsaren.client.ui

import android.net.ConnectivityManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class ZekatAppNetworkDisposable(
    private val scope: DisposableEffectScope,
    private val manager: ConnectivityManager,
    private val callback: ZekatAppNetworkCallback,
) : DisposableEffectResult {
    override fun dispose() {
        // runCatching swallows any exception the unregister call throws, so disposal itself never
        // throws.
        runCatching { manager.unregisterNetworkCallback(callback) }
    }
}
