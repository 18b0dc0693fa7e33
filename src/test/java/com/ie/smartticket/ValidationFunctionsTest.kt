/*
 * Checks the app's input validators under Robolectric: each returns null for acceptable input, and
 * otherwise an object whose errorMessage the tests compare with the app's string resources or with
 * a literal text.
 */
package com.ie.smartticket

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidationFunctionsTest {
    /**
     * The Robolectric application, so getString resolves the app's own resources.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun namesMustNotBeEmpty() {
        assertEquals(context.getString(R.string.emptyFirstName), isValidFirstName(context, "")!!.errorMessage)
        assertEquals(context.getString(R.string.emptyLastName), isValidLastName(context, "")!!.errorMessage)
        assertEquals(context.getString(R.string.emptyUsername), isValidUserName(context, "")!!.errorMessage)
        assertNull(isValidFirstName(context, "Ama"))
    }

    @Test
    fun emailMustBeWellFormed() {
        assertNull(isValidEmail(context, "ama@example.com"))
        assertEquals(context.getString(R.string.invalidEmailFormat), isValidEmail(context, "ama@")!!.errorMessage)
        // An empty address gets the format message, not a separate empty-field one.
        assertEquals(context.getString(R.string.invalidEmailFormat), isValidEmail(context, "")!!.errorMessage)
    }

    @Test
    fun charLengthCountsTrimmedCharacters() {
        // Twelve characters counting the spaces and ten once trimmed, so it passes.
        assertNull(isValidCharLength(context, " 0241234567 ", 10))
        // Nine digits fail with a literal message rather than a string resource.
        assertEquals("Must be 10 digits long", isValidCharLength(context, "024123456", 10)!!.errorMessage)
    }
}
