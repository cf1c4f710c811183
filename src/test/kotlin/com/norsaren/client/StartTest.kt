/*
 * UI tests for the first screen with and without a saved token, tab navigation, session expiry and
 * the offline banner.
 */
package com.norsaren.client

import android.net.ConnectivityManager
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

class StartTest : AppTest() {
    @Test
    fun withoutTokenShowsLogin() {
        waitFor("Client Sign In")
        waitFor("Login")
    }

    @Test
    @SignedIn(4)
    fun savedTokenShowsDashboardAndTabsNavigate() {
        waitFor("Dawit Imports")
        click("Documents")
        waitFor("No documents yet")
        click("Home")
        waitFor("Monthly Payment")
    }

    @Test
    @SignedIn(4)
    fun revokedTokenExpiresSessionToLogin() {
        waitFor("Dawit Imports")
        // With no live tokens, the next request gets 401, which the app turns into a session
        // expiry.
        stub.tokens.clear()
        compose.onNodeWithContentDescription("Refresh").performClick()
        waitFor("Session Expired")
        waitFor("Client Sign In")
        assertNull(session.token)
    }

    @Test
    fun offlineShowsBanner() {
        waitFor("Client Sign In")
        val manager = app.getSystemService(ConnectivityManager::class.java)
        compose.runOnUiThread {
            // Both the reported network and the callbacks are changed on the UI thread, because
            // the banner follows the callback that ZekatApp registered.
            shadowOf(manager).setActiveNetworkInfo(null)
            shadowOf(manager).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        }
        waitFor("You are offline")
    }
}
