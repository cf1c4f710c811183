/*
 * UI tests for the dashboard figures, the payment notifications and the profile screen with
 * logout, read through Robolectric's shadow NotificationManager.
 */
package com.norsaren.client

import android.app.NotificationManager
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DashboardProfileTest : AppTest() {
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Clears posted notifications, dismisses the notice dialog and refreshes. Finding no new
     * notification afterwards shows the payment notice is posted once, not on every load.
     */
    private fun refreshShowsUpdatedWithoutNotification() {
        app.getSystemService(NotificationManager::class.java).cancelAll()
        click("OK")
        compose.onNodeWithContentDescription("Refresh").performClick()
        waitFor("Updated")
        assertTrue(notifications.isEmpty())
    }

    @Test
    @SignedIn(1)
    fun figuresAndUnpaidReminderOncePerDay() {
        waitFor("Monthly Payment Reminder")
        listOf("Hana Exports PLC", "Lulit Imports", "2,500.00", "800.50", "3,300.50", "ST-103", "Sesame shipment November", "unpaid")
            .forEach(::waitFor)
        // single fails unless the first load posted exactly one notification.
        assertEquals("Monthly Payment Reminder", notifications.single().extras.getString("android.title"))
        refreshShowsUpdatedWithoutNotification()
    }

    @Test
    fun accountWithTokenAtOnceThanksForPaidMonthOnce() {
        // No code step follows Login for this identifier, so the payment notice appears straight
        // away.
        type("Phone, e-mail or TIN", "0933000003")
        click("Login")
        waitFor("Payment Received")
        assertEquals("Payment Received", notifications.single().extras.getString("android.title"))
        refreshShowsUpdatedWithoutNotification()
    }

    @Test
    @SignedIn(1)
    fun profileShowsAccountAndLogoutReturnsToLogin() {
        click("Profile")
        listOf("Exporter", "0012345678", "3,300.50", "+10000000101", "hana@exports.example", "Bole Road 12, Addis Ababa").forEach(::waitFor)
        // Kept to check that the server dropped this token on logout.
        val token = session.token
        click("Logout")
        waitFor("Logged Out")
        waitFor("Client Sign In")
        assertNull(session.token)
        assertFalse(stub.tokens.containsKey(token))
        // Back after logout finishes the activity, so nothing but login was left on the back
        // stack.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }
}
