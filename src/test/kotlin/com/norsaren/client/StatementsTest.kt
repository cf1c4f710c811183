/*
 * UI tests for the statements tab: list totals and receiver filtering, refresh by pull and by
 * button, the offline copy, detail pages for statements and exports, and PDF download with and
 * without a statement password.
 */
package com.norsaren.client

import android.os.Environment
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StatementsTest : AppTest() {
    /**
     * Lists the files in the app's external Downloads folder. listFiles gives null when the folder
     * cannot be listed, hence orEmpty.
     */
    private fun pdfs() = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles().orEmpty().toList()

    @Test
    @SignedIn(1)
    fun listShowsTotalAndReceiverFilterNarrowsIt() {
        click("Statements")
        waitFor("Total: 5500.00 AED")
        waitFor("ST-101")
        click("Lulit Imports")
        waitFor("Total: 1300.00 AED")
        // Filtering to one receiver drops the total from 5500.00 to 1300.00 and hides rows of
        // other receivers, such as ST-101.
        assertTrue(compose.onAllNodesWithText("ST-101").fetchSemanticsNodes().isEmpty())
    }

    @Test
    @SignedIn(1)
    fun pullToRefreshUpdates() {
        click("Statements")
        waitFor("ST-101")
        // A downward swipe on the first scrollable node is what starts pull-to-refresh.
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }
        waitFor("Statements are up to date.")
    }

    @Test
    @SignedIn(1)
    fun unreachableServerShowsCachedList() {
        click("Statements")
        waitFor("ST-101")
        // With the server stopped, the refresh falls back to the list kept on the device.
        stub.stop()
        click("Refresh")
        waitFor("Offline Mode")
        waitFor("Offline copy stored on this device")
        waitFor("ST-101")
    }

    @Test
    @SignedIn(1)
    fun rowOpensItsDetailAndBackReturns() {
        click("Statements")
        click("ST-103")
        listOf("Hana Exports PLC", "Lulit Imports", "0012345678", "1,200.50", "3,300.50", "Unpaid").forEach(::waitFor)
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("Total: 5500.00 AED")
    }

    @Test
    @SignedIn(2)
    fun idKnownOnlyAsExportShowsExportDetail() {
        click("Statements")
        // This id is only among the account's exports, so its page shows export fields.
        click("EX1-902")
        waitFor("Hamburg Coffee GmbH")
        waitFor("Awaiting EX8")
    }

    @Test
    @SignedIn(1)
    fun unlockedPdfDownloadsAfterConfirm() {
        click("Statements")
        click("Amharic")
        click("Download PDF")
        click("Download")
        waitFor("Download Complete")
        val pdf = pdfs().single()
        assertTrue(pdf.name.startsWith("statement_am_"))
        // Every PDF file begins with the bytes %PDF, so the first four bytes show that a real PDF
        // was written.
        assertEquals("%PDF", String(pdf.readBytes().copyOf(4)))
    }

    @Test
    @SignedIn(4)
    fun lockedPdfNeedsTheSyncedPassword() {
        click("Statements")
        click("Download PDF")
        // The lock settings are fetched in the background, so typing before they reach the session
        // would test nothing.
        waitUntil("password synced") { session.statementPassword == "4321" }
        type("Statement password", "1111")
        click("Download PDF")
        // A wrong password writes no file.
        assertTrue(pdfs().isEmpty())
        type("Statement password", "4321")
        click("Download PDF")
        waitFor("Download Complete")
        assertEquals(1, pdfs().size)
    }
}
