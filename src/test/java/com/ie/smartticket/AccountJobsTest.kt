/*
 * Robolectric tests of the account flows: first-run onboarding, phone sign-in, profile
 * registration, a returning user, and logging out. Each test goes through the AppHost JUnit rule,
 * which it uses to launch and click, to wait with settle, and to read or write values at
 * slash-separated database paths such as users/<uid>. Helpers such as host.onboarded,
 * host.registered and host.signedIn prepare state before the screens under test. Assertions check
 * the activity on top, view text and errors, shared preferences, FirebaseAuth's current user and
 * the data saved at users/<uid>.
 */
package com.ie.smartticket

import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.firebase.ui.auth.PhoneSignInActivity
import com.google.firebase.auth.FirebaseAuth
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.host.AppHost
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.activities.CartActivity
import com.ie.smartticket.screens.activities.HomeActivity
import com.ie.smartticket.screens.activities.MainActivity
import com.ie.smartticket.screens.activities.MyTicketsActivity
import com.ie.smartticket.screens.fragments.RegistrationFragment
import com.ie.smartticket.screens.fragments.onboarding.OnBoardingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Open the app, sign in, register, return and log out, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * JUnit only sees rules on public fields or getters, so the annotation targets the property's
     * getter.
     */
    @get:Rule
    val host = AppHost()
    /**
     * The Robolectric application, used to read string resources and default shared preferences so
     * that the expected text comes from the same resources as the screens.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun firstRunShowsOnboardingThenSignIn() {
        assertTrue(host.launch() is MainActivity)
        assertEquals(4, host.view<ViewPager>(R.id.vp_onboard).adapter!!.count)

        assertTrue(host.click(R.id.btn_getstarted) is PhoneSignInActivity)
        // The read defaults to true, so the assert only passes if the app wrote false under
        // isFirstTimeAppUser.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isFirstTimeAppUser", true))
    }

    @Test
    fun turningTheOnboardingLeavesNoStrayPagesInTheActivity() {
        host.launch()
        // Moving the pager off its first page before recreate makes the restore carry pager state.
        host.view<ViewPager>(R.id.vp_onboard).currentItem = 2
        host.top.recreate() // the phone turned
        val main = host.settle(Duration.ofSeconds(3)) as MainActivity
        // The list of fragment classes must be exactly one OnBoardingScreen, so any duplicate
        // fragment, or any pager page held in the activity's fragment manager, fails the
        // comparison.
        assertEquals(listOf(OnBoardingScreen::class.java), main.supportFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun cancellingSignInSaysCancelledAndAsksAgain() {
        host.onboarded()
        val signIn = host.launch()
        assertTrue(signIn is PhoneSignInActivity)

        val again = host.back()
        // The identity check (!==) proves that going back started a fresh sign-in screen, not the
        // same one resumed.
        assertTrue(again is PhoneSignInActivity && again !== signIn)
        assertTrue("Cancelled" in host.texts(host.below))
    }

    @Test
    fun registerProfile() {
        host.onboarded()
        host.registered("0200000009", "Kofi", "Kofi")
        val main = host.signedIn("0241000001")
        assertTrue(main is MainActivity)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertTrue((main as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment) is RegistrationFragment)

        host.click(R.id.btn_register)
        assertEquals(app.getString(R.string.emptyFirstName), host.input(R.id.input_firstname).error)
        assertEquals(app.getString(R.string.emptyLastName), host.input(R.id.input_lastname).error)
        // An empty form sets an error on each of the three required fields at once.
        assertEquals(app.getString(R.string.emptyUsername), host.input(R.id.input_username).error)

        host.input(R.id.input_firstname).setText("Ama")
        host.input(R.id.input_lastname).setText("Owusu")
        host.input(R.id.input_username).setText("Kofi")
        host.settle()
        // The taken check shows after settle, without another click on register.
        assertEquals(app.getString(R.string.usernameTaken), host.input(R.id.input_username).error)
        host.input(R.id.input_username).setText("AmaO")
        host.input(R.id.input_email).setText("ama@")
        host.click(R.id.btn_register)
        assertEquals(app.getString(R.string.invalidEmailFormat), host.input(R.id.input_email).error)
        // A badly formed email blocks the save, so nothing exists yet at users/<uid>.
        assertNull(host.value("users/$uid"))

        host.input(R.id.input_email).setText("")
        host.click(R.id.btn_register)
        @Suppress("UNCHECKED_CAST") val saved = host.value("users/$uid") as Map<String, Any?>
        assertEquals("AmaO", saved["username"])
        assertEquals("amao", saved["__username"])
        // The saved record keeps the username as typed and a lowercased copy under __username; the
        // empty email is stored as absent, not as an empty string.
        assertNull(saved["email"])

        assertTrue(host.settle(Duration.ofSeconds(3)) is HomeActivity)
        assertEquals("Ama", host.view<TextView>(R.id.first_name).text.toString())
    }

    @Test
    fun leavingRightAfterRegisteringOpensNothingMore() {
        host.onboarded()
        assertTrue(host.signedIn("0241000005") is MainActivity)
        host.input(R.id.input_firstname).setText("Ama")
        host.input(R.id.input_lastname).setText("Owusu")
        host.input(R.id.input_username).setText("amao")
        host.click(R.id.btn_register)
        assertNull(host.back()) // while the success message shows
        // With the app left while the success message shows, neither back nor a three-second wait
        // brings up another screen.
        assertNull(host.settle(Duration.ofSeconds(3)))
    }

    @Test
    fun returningUserGoesStraightHome() {
        host.onboarded()
        host.registered("0241000002", "Yaw", "yaw")
        assertTrue(host.signedIn("0241000002") is HomeActivity)
        assertEquals("Yaw", User.user!!.firstName)

        // A second AppHost launched outside the rule stands for a later start of the app with the
        // session still kept.
        assertTrue(AppHost().launch() is HomeActivity) // a later start, still signed in
    }

    @Test
    fun logOutThenAnotherUserSeesOwnData() {
        host.onboarded()
        val esi = host.registered("0241000003", "Esi", "esi")
        host.registered("0241000004", "Kwame", "kwame")
        host.bought(esi, "coastal-half-marathon", "runner")
        host.carted(esi, "accra-jazz-night", "vip1")
        assertTrue(host.signedIn("0241000003") is HomeActivity)
        assertEquals("Esi", host.view<TextView>(R.id.first_name).text.toString())
        // The count comes only from the signed-in user's cart, which holds one item.
        assertEquals(1, SmartTicketCart.getNumberOfCartedItems())

        assertTrue(host.drawer(R.id.logout) is PhoneSignInActivity)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(User.user)
        // Logging out clears the auth user, User.user and the cart count together.
        assertEquals(0, SmartTicketCart.getNumberOfCartedItems())

        assertTrue(host.signIn("0241000004") is HomeActivity)
        assertEquals("Kwame", host.view<TextView>(R.id.first_name).text.toString())
        // The parent key of CARTED must equal the new uid, so whatever CARTED refers to has moved
        // under the second user's node.
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, CARTED.parent!!.key)

        // Esi's cart and ticket change on other phones: none of it reaches Kwame's screens.
        host.carted(esi, "accra-jazz-night", "regular1")
        // keys.single() assumes exactly one purchase exists, namely the one bought for the first
        // user above.
        host.write("purchasedTickets/${(host.value("purchasedTickets") as Map<*, *>).keys.single()}/isScanned", true)
        assertTrue(host.nav(R.id.navigation_cart) is CartActivity)
        assertTrue("Items in cart (0)" in host.texts())
        assertTrue(host.nav(R.id.navigation_tickets) is MyTicketsActivity)
        assertFalse("Coastal Half Marathon" in host.texts())
    }
}
