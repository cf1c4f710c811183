/*
 * The start example (README: mvn -q test -Dtest=StartApp). It does the host's part only: starts
 * the stub server, points the app at it, launches MainActivity under Robolectric, and prints the
 * text of the screen the app shows and the stub's outbox.
 */
package com.norsaren.client.stub

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.norsaren.client.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val stub = StubServer().start()
        System.setProperty("norsaren.api.url", stub.baseUrl)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitForIdle()
                println("== Screen")
                compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                    .fetchSemanticsNodes()
                    .flatMap { it.config[SemanticsProperties.Text] }
                    .forEach { println(it) }
                println("== Outbox (${stub.outbox.size})")
                stub.outbox.forEach { (to, code) -> println("to $to: your code is $code") }
            }
        } finally {
            stub.stop()
        }
    }
}
