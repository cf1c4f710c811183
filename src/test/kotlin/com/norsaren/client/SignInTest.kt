/*
 * UI tests for sign-in: an identifier then an e-mailed code, a choice between two accounts on one
 * identifier, and the error paths.
 */
package com.norsaren.client

import org.junit.Assert.assertNotNull
import org.junit.Test

class SignInTest : AppTest() {
    @Test
    fun identifierThenEmailedCodeOpensDashboard() {
        type("Phone, e-mail or TIN", "0911000001")
        click("Login")
        waitFor("OTP Sent")
        waitFor("h***@exports.example")
        // The code is read from the server's outbox rather than from a mailbox.
        type("Verification code", codeSentTo("hana@exports.example"))
        click("Verify")
        waitFor("Hana Exports PLC")
        assertNotNull(session.token)
    }

    @Test
    fun identifierWithTwoAccountsAsksWhichOne() {
        type("Phone, e-mail or TIN", "0922000002")
        click("Login")
        waitFor("Choose Account")
        waitFor("Selam Coffee Exporter")
        click("Selam Receiving")
        waitFor("OTP Sent")
        type("Verification code", codeSentTo("receiving@selam.example"))
        click("Verify")
        waitFor("Welcome")
        waitFor("Selam Receiving")
    }

    @Test
    fun unknownIdentifierAndWrongCodeShowErrorsAndCancelReturns() {
        type("Phone, e-mail or TIN", "0900000000")
        click("Login")
        waitFor("No client account was found for 0900000000.")
        type("Phone, e-mail or TIN", "0911000001")
        click("Login")
        waitFor("OTP Sent")
        // Adding one modulo 1,000,000 and padding to six digits always gives a different six-digit
        // code; for example, 999999 becomes 000000.
        val wrong = "%06d".format((codeSentTo("hana@exports.example").toInt() + 1) % 1_000_000)
        type("Verification code", wrong)
        click("Verify")
        waitFor("Verification Failed")
        waitFor("The verification code is not correct.")
        // Cancel returns to the identifier form.
        click("Cancel")
        waitFor("Phone, e-mail or TIN")
    }
}
