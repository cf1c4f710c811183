/*
 * Tests ClientRepository directly against StubServer, without UI: cached copies when the server is
 * gone, an id that is not found, and an error message built from the status code.
 */
package com.norsaren.client

import androidx.test.core.app.ApplicationProvider
import com.norsaren.client.data.ApiFactory
import com.norsaren.client.data.ClientRepository
import com.norsaren.client.data.SessionManager
import com.norsaren.client.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientRepositoryTest {
    private val stub = StubServer().start()
    private val session = SessionManager(ApplicationProvider.getApplicationContext())
    /**
     * The property must be set before ApiFactory.create runs, so setProperty's return value is
     * chained through let and discarded.
     */
    private val repo = System.setProperty("norsaren.api.url", stub.baseUrl).let { ClientRepository(ApiFactory.create(session), session) }

    @After
    fun stop() = stub.stop()

    /**
     * Runs the block to completion and returns its exception's message, or null if the block
     * succeeded.
     */
    private fun failure(block: suspend () -> Any?) = runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    @Test
    fun unreachableServerServesCachedCopiesElseTellsToRetry() = runBlocking {
        session.token = stub.issueToken(1)
        val dashboard = repo.dashboard()
        val profile = repo.profile()
        val documents = repo.documents()
        // After stop, requests cannot connect, so equal answers must come from copies the first
        // calls left in the session.
        stub.stop()
        assertEquals(dashboard, repo.dashboard())
        assertEquals(profile, repo.profile())
        assertEquals(documents, repo.documents())
        session.cachedDashboard = null
        assertEquals("Could not load dashboard. Check your connection and try again.", failure { repo.dashboard() })
    }

    @Test
    fun idInNeitherStatementsNorExportsIsNotFound() {
        session.token = stub.issueToken(1)
        assertEquals("Statement not found", failure { repo.statementDetail(999) })
    }

    @Test
    fun errorBodyWithoutMessageGivesStatusCode() = runBlocking {
        // Without accounts, the server's login throws and it answers 500 with an empty body,
        // leaving only the status code for the message.
        stub.data.remove("accounts")
        assertEquals("Login failed (500)", repo.login("0911000001").message)
    }
}
