/*
 * Gives the UI tests one shared setup. Each test gets a new StubServer and a MainActivity launched
 * by a compose rule, chained so that the server is up, the API URL property is set and any saved
 * token is written before the activity starts. The helpers poll the semantics tree, because
 * answers arrive asynchronously, and each one fails naming the text it waited for.
 */
package com.norsaren.client

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.norsaren.client.data.SessionManager
import com.norsaren.client.stub.StubServer
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The test starts with a live token of this stub account saved, as after an earlier sign-in. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SignedIn(val accountId: Int)

/** MainActivity on a fresh stub server that the app is pointed at. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val stub = StubServer()
    val compose = createAndroidComposeRule<MainActivity>()
    private val server = TestRule { base, description ->
        object : Statement() {
            override fun evaluate() {
                stub.start()
                System.setProperty("norsaren.api.url", stub.baseUrl)
                shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                // Reads @SignedIn from the running test method and saves a token the server
                // already accepts, so the app starts signed in.
                description.getAnnotation(SignedIn::class.java)?.let { session.token = stub.issueToken(it.accountId) }
                // Robolectric makes a new Application per test; the factory that builds AppViewModel
                // keeps the first one in a static field unless it is dropped.
                AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
                // finally stops the server even when the test throws.
                try {
                    base.evaluate()
                } finally {
                    stub.stop()
                }
            }
        }
    }

    /**
     * server is the outer rule, so its setup runs before compose launches the activity and its
     * teardown runs after the activity closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    val app: Application get() = ApplicationProvider.getApplicationContext()
    val session get() = SessionManager(app)

    /** Waits for the app's answers, which come back to the main looper from OkHttp's threads. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // Polls for up to 10 s, sleeping 20 ms and letting the UI settle each round. Past the
        // deadline, check throws "Not seen:" followed by the text.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Not seen: $what" }
            Thread.sleep(20)
            compose.waitForIdle()
        }
    }

    fun waitFor(text: String) = waitUntil(text) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun click(text: String) {
        // Matches the exact text, unlike waitFor. When several nodes carry the same text, the
        // first one is clicked.
        waitUntil(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    fun type(label: String, value: String) {
        waitFor(label)
        // Clearing first stops earlier text, such as a previous identifier, from staying in front
        // of the new value.
        compose.onNodeWithText(label).performTextClearance()
        compose.onNodeWithText(label).performTextInput(value)
    }

    /**
     * Returns the latest code sent to that address, so a repeated login yields the new code. last
     * throws NoSuchElementException when nothing was sent there.
     */
    fun codeSentTo(email: String) = stub.outbox.last { it.first == email }.second
}
