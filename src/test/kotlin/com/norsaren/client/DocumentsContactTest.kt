/*
 * UI tests for the intents that the documents and contact tabs start: a document viewer, the
 * dialler and the update download.
 */
package com.norsaren.client

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DocumentsContactTest : AppTest() {
    /**
     * Takes the next intent Robolectric recorded as started, or null when there was none.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    @SignedIn(1)
    fun documentCardOpensItsFile() {
        click("Documents")
        waitFor("Export Licence")
        click("Packing List")
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The file path is resolved against the server's base URL.
        assertEquals(stub.baseUrl + "files/packing-103.pdf", intent.dataString)
        assertEquals("application/pdf", intent.type)
    }

    @Test
    @SignedIn(1)
    fun callDialsTheNumberShown() {
        click("Contact")
        click("Call Alex")
        val intent = started()
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:+10000000001", intent.dataString)
    }

    @Test
    @SignedIn(1)
    fun updateCheckOpensApkOnlyWhenNewer() {
        click("Contact")
        click("Update Application")
        waitFor("Update Available")
        assertEquals("https://downloads.example/client-1.2.0.apk", started().dataString)
        // With this lower latest version, the next check reports no update, so no intent is
        // started.
        stub.data.addProperty("latest_version", "1.1.8")
        click("Update Application")
        waitFor("Application Updated")
        assertNull(started())
    }
}
