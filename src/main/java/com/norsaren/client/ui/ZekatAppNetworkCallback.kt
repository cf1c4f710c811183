/*
 * Keeps a Compose boolean state in step with ConnectivityManager events, writing every update
 * through setOnlineState.
 */
package com.norsaren.client.ui

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableState

internal class ZekatAppNetworkCallback(
    private val manager: ConnectivityManager,
    private val online: MutableState<Boolean>,
) : ConnectivityManager.NetworkCallback() {
    /**
     * Gain and loss both re-query the manager, ignoring the single network passed in.
     */
    override fun onAvailable(network: Network) {
        setOnlineState(online, isConnected(manager))
    }

    override fun onLost(network: Network) {
        setOnlineState(online, isConnected(manager))
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities,
    ) {
        // Here the changed network's validated capability decides the value directly, without
        // asking the manager.
        setOnlineState(
            online,
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        )
    }
}
