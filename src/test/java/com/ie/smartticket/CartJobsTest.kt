/*
 * Robolectric tests of the ticket-buying flow for one event, run through the AppHost rule on a
 * screen 1600dp tall. The helpers chain into one path: pick opens the event screen, its ticket
 * dialog and the add-to-cart screen; addToCart also sets a quantity and saves; checkout goes on
 * through the cart to CheckoutActivity; payByCard and pay finish by card or by mobile money.
 * Assertions read screen text and the database paths for stock, users/<uid>/carted, transactions,
 * purchasedTickets and notifications/<uid>. Tests in which a payment should go through call
 * host.setPaid(true) before signing in; the others see a failed or cancelled payment.
 */
package com.ie.smartticket

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flutterwave.raveandroid.RavePayActivity
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.ie.smartticket.adapters.AddToCartAdapter
import com.ie.smartticket.adapters.CartAdapter
import com.ie.smartticket.host.AppHost
import com.ie.smartticket.screens.activities.AddToCartActivity
import com.ie.smartticket.screens.activities.CartActivity
import com.ie.smartticket.screens.activities.CheckoutActivity
import com.ie.smartticket.screens.activities.HomeActivity
import com.ie.smartticket.screens.activities.MyTicketsActivity
import com.ie.smartticket.screens.activities.TicketableActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference
import java.time.Duration

/** Pick tickets, the cart, checkout and payment by card or mobile money. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CartJobsTest {
    /**
     * A var, so a test can swap in a new AppHost to stand for a later start; the annotation
     * targets the getter because JUnit only sees rules there.
     */
    @get:Rule
    var host = AppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every helper below works on this one event id.
     */
    private val event = "accra-jazz-night"

    /** A user who registered on an earlier run, as registration writes one, signed in on Home. */
    private fun signedIn(email: String? = "ama@example.com") = host.home("0241000010", email)

    /**
     * Lists the children attached right now; in a RecyclerView that means only the rows laid out
     * on screen, so the row lookups below can only find visible rows.
     */
    private val ViewGroup.kids get() = (0 until childCount).map { getChildAt(it) }

    /**
     * Path of a ticket's remaining quantity, e.g. stock("vip1") is
     * "event/accra-jazz-night/tickets/vip1/quantity".
     */
    private fun stock(key: String) = "event/$event/tickets/$key/quantity"

    /** The row of ticket [key] in the ticket dialog of the event screen on top. */
    private fun dialogRow(key: String): View {
        val list = host.ticketDialog()
        // Rows are matched by the ticket key bound to their view holder, not by position; first
        // throws NoSuchElementException when no visible row has that key.
        return list.kids.first { (list.getChildViewHolder(it) as AddToCartAdapter.ViewHolder).binding.selectableTicket!!.key == key }
    }

    /** Opens the event screen, its ticket dialog, and the add-to-cart screen of ticket [key]. */
    private fun pick(key: String) {
        host.start(Intent(app, TicketableActivity::class.java).putExtra("eventId", event))
        host.click(R.id.fab_add_to_Cart)
        assertTrue(host.click(dialogRow(key)) is AddToCartActivity)
    }

    private fun addToCart(key: String, quantity: Int) {
        pick(key)
        // The quantity starts at 1, so a quantity of 2 needs one tap on the add button.
        repeat(quantity - 1) { host.click(R.id.img_add) }
        host.click(R.id.btn_add_to_cart)
        // The one-second settle lets the screen finish after adding; pickTicketTypeAndQuantity
        // shows it returns to the event screen.
        host.settle(Duration.ofSeconds(1))
    }

    private fun cartRow(key: String): View {
        val list = host.view<RecyclerView>(R.id.rv_already_in)
        return list.kids.first { (list.getChildViewHolder(it) as CartAdapter.ViewHolder).binding.selectableTicket!!.key == key }
    }

    /** Swipes the cart row of [key] off to the left with a finger. */
    private fun swipe(key: String) {
        val list = host.view<RecyclerView>(R.id.rv_already_in)
        val row = cartRow(key)
        // row.top is relative to the list, and the list's dispatchTouchEvent takes coordinates
        // relative to it as well, so the finger goes through the middle of the row.
        val y = row.top + row.height / 2f
        var time = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            // Event times and the main looper's clock both advance 16 ms per event, so the list
            // sees a steady drag speed rather than every move at one instant.
            time += 16
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_DOWN, list.width * 0.9f)
        // Ten moves of 8% of the width each take the finger from 0.82 to 0.10 of the width, where
        // it is lifted.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, list.width * (0.9f - step * 0.08f))
        touch(MotionEvent.ACTION_UP, list.width * 0.1f)
        host.settle(Duration.ofSeconds(1))
    }

    /** From the cart with [key] x [quantity] in it to the checkout screen. */
    private fun checkout(key: String, quantity: Int) {
        addToCart(key, quantity)
        host.nav(R.id.navigation_cart)
        assertTrue(host.click(R.id.efa_checkout) is CheckoutActivity)
    }

    @Suppress("UNCHECKED_CAST")
    private fun transaction() = (host.value("transactions") as Map<String, Map<String, Any?>>).values.single()

    @Suppress("UNCHECKED_CAST")
    private fun notificationTypes(uid: String) =
        ((host.value("notifications/$uid") ?: emptyMap<String, Any?>()) as Map<String, Map<String, Any?>>).values.map { it["type"] }

    /**
     * Pays on the mobile-money form: the notifications the app posted, once the payment worker has
     * had its turn. The backend's push of the outcome would take the same id, so [uid]'s topic is
     * left first and only the worker's notice shows.
     */
    private fun pay(uid: String): List<Notification> {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(uid)
        host.click(R.id.efa_pay)
        // Waits until at least one notification is posted; the list is read only afterwards.
        host.until { host.tray.allNotifications.isNotEmpty() }
        return host.tray.allNotifications
    }

    /** Pays by card on the checkout screen, allowing the phone state that the billing service reads. */
    private fun payByCard() {
        host.click(R.id.mbtn_checkout_card)
        host.allow()
        host.click(RavePayActivity.PAY_ID)
    }

    private fun network(name: String) {
        val spinner = host.view<Spinner>(R.id.acspn_telcos)
        // Selects the entry whose item equals name; first throws if the spinner has no such entry.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == name })
        host.settle()
    }

    private fun type(id: Int, value: String) {
        host.input(id).setText(value)
        host.settle()
    }

    private fun payEnabled() = host.view<View>(R.id.efa_pay).isEnabled

    @Test
    fun pickTicketTypeAndQuantity() {
        val uid = signedIn()
        // A stock of 3 is the cap the quantity runs into below.
        host.write(stock("vip1"), 3)
        pick("vip1")
        assertEquals("Available", host.text(R.id.ticket_availability))
        assertEquals("GHC 150.00", host.text(R.id.tv_ticket_total))
        host.click(R.id.img_reduce)
        // Reducing at 1 leaves the quantity at 1.
        assertEquals("1", host.text(R.id.tv_ticket_quantity))
        repeat(3) { host.click(R.id.img_add) }
        assertEquals("3", host.text(R.id.tv_ticket_quantity))
        assertTrue("You can't exceed available tickets" in host.texts())
        // Three taps from 1 would reach 4 but stop at the stock of 3, with the warning shown; 3 x
        // GHC 150 = GHC 450.00.
        assertEquals("GHC 450.00", host.text(R.id.tv_ticket_total))

        host.click(R.id.btn_add_to_cart)
        assertTrue("Added to cart" in host.texts())
        assertTrue(host.settle(Duration.ofSeconds(1)) is TicketableActivity)
        @Suppress("UNCHECKED_CAST") val carted = host.value("users/$uid/carted/vip1") as Map<String, Any?>
        // Whole numbers come back from the database as Long, hence 3L.
        assertEquals(3L, carted["selectedQuantity"])
        assertEquals("VIP", carted["type"])
        assertEquals(View.VISIBLE, dialogRow("vip1").findViewById<View>(R.id.in_cart)!!.visibility)
        // The carted ticket's row is marked and disabled while the other types stay selectable.
        assertFalse(dialogRow("vip1").isEnabled)
        assertTrue(dialogRow("regular1").isEnabled)
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp")
    fun scrollingTheTicketListMarksOnlyTheCartedTicket() {
        signedIn()
        val regular = host.value("event/$event/tickets/regular2")
        // Five copies of regular2's data lengthen the list so that rows get reused while
        // scrolling.
        for (i in 1..5) host.write("event/$event/tickets/extra$i", regular)
        host.start(Intent(app, TicketableActivity::class.java).putExtra("eventId", event))
        host.click(R.id.fab_add_to_Cart)
        val list = host.ticketDialog()
        val marked = HashSet<String>()
        fun scroll(dy: Int) = repeat(40) {
            list.scrollBy(0, dy)
            host.settle()
            // A row counts as marked if it is disabled or shows the in-cart badge; a reused row
            // that kept a mark from another ticket would add the wrong key.
            for (row in list.kids) if (!row.isEnabled || row.findViewById<View>(R.id.in_cart)!!.visibility == View.VISIBLE)
                marked.add((list.getChildViewHolder(row) as AddToCartAdapter.ViewHolder).binding.selectableTicket!!.key)
        }
        scroll(50)
        host.click(dialogRow("vip1"))
        host.click(R.id.btn_add_to_cart)
        host.settle(Duration.ofSeconds(1))
        scroll(-50)
        // Across every step down and back up, only the carted ticket was ever marked.
        assertEquals(setOf("vip1"), marked)
    }

    @Test
    fun addTappedBeforeTheStockHasComeAddsNothingYet() {
        signedIn()
        host.start(Intent(app, TicketableActivity::class.java).putExtra("eventId", event))
        host.click(R.id.fab_add_to_Cart)
        dialogRow("vip1").performClick()
        // The screen is up before the database has answered with the stock, as on a slow network.
        val screen = Robolectric.buildActivity(AddToCartActivity::class.java, shadowOf(app).nextStartedActivity).create().start().resume()
        val quantity = screen.get().findViewById<TextView>(R.id.tv_ticket_quantity)!!
        screen.get().findViewById<View>(R.id.img_add)!!.performClick()
        // Add does nothing before the stock is known.
        assertEquals("1", quantity.text.toString())
        host.settle()
        screen.get().findViewById<View>(R.id.img_add)!!.performClick()
        // Once settle lets the stock arrive, the same tap raises the quantity.
        assertEquals("2", quantity.text.toString())
        // A hand-built activity must be taken down by hand.
        screen.pause().stop().destroy()
    }

    @Test
    fun aClosedAddToCartScreenIsLetGo() {
        signedIn()
        pick("vip1")
        val screen = WeakReference(host.top)
        host.back()
        // Only a weak reference is held, so the check fails if anything else keeps the closed
        // screen alive.
        assertTrue(host.collected(screen))
    }

    @Test
    fun stockFallingWhilePickingLowersTheSelectionThenSaysSoldOut() {
        val uid = signedIn()
        pick("vip1")
        // Two taps make 3 selected.
        repeat(2) { host.click(R.id.img_add) }
        host.write(stock("vip1"), 2)
        assertEquals("2", host.text(R.id.tv_ticket_quantity))
        // A stock of 2 pulls the selection down to 2, which is 2 x GHC 150 = GHC 300.00.
        assertEquals("GHC 300.00", host.text(R.id.tv_ticket_total))
        host.write(stock("vip1"), 0)
        assertEquals("Sold Out", host.text(R.id.ticket_availability))
        assertTrue(host.top is AddToCartActivity)
        // Reaching 0 shows Sold Out but keeps the screen open, and nothing is carted.
        assertNull(host.value("users/$uid/carted"))
    }

    @Test
    fun viewAndEditTheCart() {
        val uid = signedIn()
        addToCart("vip1", 2)
        addToCart("regular1", 1)
        host.nav(R.id.navigation_cart)
        assertTrue(host.top is CartActivity)
        // 2 x GHC 150 + 1 x GHC 50 = GHC 350.00 for 3 items.
        assertTrue(host.texts().containsAll(listOf("Items in cart (3)", "GHC 350.00")))
        assertEquals(3, host.badge(R.id.navigation_cart))

        host.click(cartRow("regular1").findViewById(R.id.img_add)!!)
        assertTrue(host.texts().containsAll(listOf("Items in cart (4)", "GHC 400.00")))
        // The tap is saved at once: regular1's quantity in the database becomes 2.
        assertEquals(2L, host.value("users/$uid/carted/regular1/selectedQuantity"))
        host.write(stock("vip1"), 2)
        host.click(cartRow("vip1").findViewById(R.id.img_add)!!)
        // With stock at 2, the add button on a row already at 2 leaves it there.
        assertEquals("2", cartRow("vip1").findViewById<TextView>(R.id.tv_ticket_quantity)!!.text.toString())

        swipe("regular1")
        // Swiping removes both regular tickets: 4 - 2 = 2 items and GHC 400 - 100 = GHC 300.
        assertTrue(host.texts().containsAll(listOf("Deleted item", "Items in cart (2)", "GHC 300.00")))
        host.tap("Undo")
        assertTrue("Items in cart (4)" in host.texts())

        swipe("vip1")
        swipe("regular1") // saves the removal of vip1; the list that follows keeps regular1 out
        // Both rows are gone, and checkout with an empty cart stays on the cart and shows
        // noItemsInCart.
        assertEquals(0, host.view<RecyclerView>(R.id.rv_already_in).childCount)
        assertTrue(host.click(R.id.efa_checkout) is CartActivity)
        assertTrue(app.getString(R.string.noItemsInCart) in host.texts())
        host.back()
        // Leaving the cart leaves the carted node deleted.
        assertNull(host.value("users/$uid/carted"))
    }

    @Test
    fun cartRowsFollowTheStockOfTheirOwnTicketOnlyWhileTheCartShows() {
        host.setPaid(true)
        val uid = signedIn()
        addToCart("vip1", 3)
        addToCart("regular1", 1)
        host.nav(R.id.navigation_cart)
        host.click(cartRow("regular1").findViewById(R.id.img_add)!!) // the list comes anew
        // Two reductions take vip1 from 3 to 1.
        repeat(2) { host.click(cartRow("vip1").findViewById(R.id.img_reduce)!!) }
        host.write(stock("vip1"), 2)
        // A stock of 2 is above the selection of 1, so the saved quantity is not lowered.
        assertEquals(1L, host.value("users/$uid/carted/vip1/selectedQuantity"))

        // 2 of the last 3 regular tickets are bought while the cart screen waits behind.
        host.write(stock("regular1"), 3)
        assertTrue(host.click(R.id.efa_checkout) is CheckoutActivity)
        payByCard()
        // Buying the 2 regular tickets from a stock of 3 leaves 1, and the cart is emptied.
        assertEquals(1L, host.value(stock("regular1")))
        assertNull(host.value("users/$uid/carted"))
    }

    @Test
    fun aCartScreenOpenedAgainCountsATapAtOnce() {
        signedIn()
        addToCart("vip1", 2)
        host.nav(R.id.navigation_cart)
        host.back()
        host.nav(R.id.navigation_cart)
        // The header follows the tap itself, before the database answers the write.
        cartRow("vip1").findViewById<View>(R.id.img_add)!!.performClick()
        // vip1 at 2 plus one tap is 3 tickets, 3 x GHC 150 = GHC 450.00.
        assertTrue(host.texts().containsAll(listOf("Items in cart (3)", "GHC 450.00")))
    }

    @Test
    fun offlineCartKeepsEachTicketTypeOfOneSession() {
        val uid = signedIn()
        addToCart("vip1", 2)
        addToCart("regular1", 1) // the same session, so the same endsAt
        // Writing false to .info/connected stands for losing the connection.
        host.write(".info/connected", false)
        host = AppHost() // a later start, without a connection
        assertTrue(host.launch() is HomeActivity)
        host.nav(R.id.navigation_cart)
        assertTrue(host.texts().containsAll(listOf("Items in cart (3)", "GHC 350.00")))
        // On a start with no connection, the cart still shows both ticket types and their total,
        // and the carted node is still there.
        assertTrue(host.value("users/$uid/carted") is Map<*, *>)
    }

    @Test
    fun payByCardUnpaid() {
        val uid = signedIn()
        checkout("vip1", 2)
        // 2 x GHC 150 = GHC 300.00; the email field is filled from the user record.
        assertEquals("GHC 300.00", host.text(R.id.tv_cart_total))
        assertEquals("ama@example.com", host.text(R.id.input_email))
        assertTrue(host.view<View>(R.id.mbtn_checkout_card).isEnabled)
        host.input(R.id.input_email).setText("ama@")
        // A badly formed email disables both payment buttons and sets the error; a valid email
        // enables them again.
        assertFalse(host.view<View>(R.id.mbtn_checkout_card).isEnabled || host.view<View>(R.id.mbtn_checkout_mobile).isEnabled)
        assertEquals(app.getString(R.string.invalidEmailFormat), host.input(R.id.input_email).error)
        host.input(R.id.input_email).setText("ama@example.org")
        assertTrue(host.view<View>(R.id.mbtn_checkout_card).isEnabled && host.view<View>(R.id.mbtn_checkout_mobile).isEnabled)

        host.click(R.id.mbtn_checkout_card)
        host.allow() // READ_PHONE_STATE, which the billing service reads
        assertTrue(host.top is RavePayActivity)
        assertEquals("ama@example.org", (transaction()["user"] as Map<*, *>)["email"])
        assertEquals(300L, transaction()["amount"])
        // The transaction is written before paying, with the typed email, the amount as a Long and
        // each ordered ticket's availability.
        assertEquals(true, ((transaction()["orderedTickets"] as Map<*, *>)["vip1"] as Map<*, *>)["isAvailable"])

        assertTrue(host.click(RavePayActivity.PAY_ID) is CheckoutActivity)
        assertTrue(transaction()["status"] in listOf("cancelled", "failed"))
        assertEquals(listOf(app.getString(R.string.unsuccessfulPayment)), notificationTypes(uid))
        assertNull(host.value("purchasedTickets"))
        assertEquals(40L, host.value(stock("vip1")))
        // An unpaid attempt posts one unsuccessful notice and creates no purchase; the stock stays
        // at 40 and the cart keeps its 2 tickets.
        assertEquals(2L, host.value("users/$uid/carted/vip1/selectedQuantity"))
    }

    @Test
    fun payByCardPaid() {
        host.setPaid(true)
        val uid = signedIn()
        checkout("vip1", 2)
        payByCard()
        // Paying for 2 takes the stock from 40 to 38.
        assertEquals(38L, host.value(stock("vip1")))
        assertNull(host.value("users/$uid/carted"))
        assertEquals(listOf(app.getString(R.string.successfulPayment)), notificationTypes(uid))
        host.nav(R.id.navigation_tickets)
        assertTrue(host.top is MyTicketsActivity)
        assertTrue(host.texts().containsAll(listOf("Accra Jazz Night", "VIP", "2 ticket(s) left")))
        // After the purchase the cart is emptied and its badge is back at 0.
        assertEquals(0, host.badge(R.id.navigation_cart))
    }

    @Test
    fun aSecondCardAttemptAfterACancelledOneOpensBillingAgain() {
        signedIn()
        checkout("vip1", 1)
        host.click(R.id.mbtn_checkout_card)
        host.allow()
        assertTrue(host.click(RavePayActivity.CANCEL_ID) is CheckoutActivity)
        assertEquals("cancelled", transaction()["status"])
        // After a cancel, tapping card payment again opens the payment screen again.
        assertTrue(host.click(R.id.mbtn_checkout_card) is RavePayActivity)
    }

    @Test
    fun comingBackFromSettingsWithoutThePhonePermissionStartsNoPayment() {
        signedIn()
        checkout("vip1", 1)
        host.click(R.id.mbtn_checkout_card)
        assertTrue(host.denyInSettings() is CheckoutActivity)
        // Coming back from settings without the permission writes no transaction.
        assertNull(host.value("transactions"))
    }

    @Test
    fun aQuantityNoLongerInStockShowsTheShortDialog() {
        val uid = signedIn()
        // With the permission granted up front, the card button goes straight on to checking the
        // stock.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        checkout("vip1", 2)
        // Another buyer takes all but one as this user pays.
        FirebaseDatabase.getInstance().reference.child(stock("vip1")).setValue(1)
        host.click(R.id.mbtn_checkout_card)
        assertEquals("Quantities for some of the tickets are short\nKindly go back to cart to adjust them",
            host.dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("cancelled", transaction()["status"])
        assertTrue(host.confirm() is CartActivity)
        assertTrue("Items in cart (1)" in host.texts())
        assertNull(host.value("purchasedTickets"))
        // The short dialog cancels the transaction, and confirming returns to the cart, where the
        // quantity has been lowered to the stock of 1.
        assertEquals(1L, host.value("users/$uid/carted/vip1/selectedQuantity"))
    }

    @Test
    fun aUserWithoutEmailTypesOneToPay() {
        signedIn(email = null)
        checkout("vip1", 1)
        assertEquals("", host.text(R.id.input_email))
        // With no email on record the field is empty and both payment buttons stay disabled until
        // one is typed.
        assertFalse(host.view<View>(R.id.mbtn_checkout_card).isEnabled || host.view<View>(R.id.mbtn_checkout_mobile).isEnabled)
        host.input(R.id.input_email).setText("ama@example.com")
        assertTrue(host.view<View>(R.id.mbtn_checkout_card).isEnabled && host.view<View>(R.id.mbtn_checkout_mobile).isEnabled)
    }

    @Test
    fun payByMobileMoney() {
        val uid = signedIn()
        checkout("vip1", 2)
        host.click(R.id.mbtn_checkout_mobile)
        val spinner = host.view<Spinner>(R.id.acspn_telcos)
        // The spinner offers exactly two networks, in this order.
        assertEquals(listOf("mtn", "vodafone"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        network("mtn")
        assertEquals(View.VISIBLE, host.view<View>(R.id.img_telco).visibility)
        assertTrue(host.view<View>(R.id.input_phone).isEnabled)
        type(R.id.input_phone, "024123456")
        assertFalse(payEnabled())
        // Nine digits are rejected with an error; ten enable the pay button.
        assertEquals("Must be 10 digits long", host.input(R.id.input_phone).error)
        type(R.id.input_phone, "0241234567")
        assertTrue(payEnabled())

        network("vodafone")
        // The second network shows a voucher field and dialing instructions.
        assertEquals(View.VISIBLE, host.view<View>(R.id.voucher).visibility)
        assertTrue(host.text(R.id.mtv_vodafone).startsWith("Dial *110#"))
        type(R.id.input_phone, "0201234567")
        assertFalse(payEnabled())
        type(R.id.input_phone, "020123456")
        type(R.id.input_voucher, "123456")
        assertFalse(payEnabled())
        type(R.id.input_phone, "0201234567")
        // This network needs both a ten-digit phone number and a voucher: the number alone, or the
        // voucher with nine digits, keeps pay disabled.
        assertTrue(payEnabled())

        val notification = pay(uid).single()
        val request = transaction()
        assertEquals(listOf("0201234567", "VODAFONE", "123456", "ama@example.com", uid, 300L),
            listOf("customer_number", "nw", "voucher_code", "email", "userId", "amount").map { request[it] })
        assertEquals("Payment Failed", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Payment of GHC 300.00 for 2 tickets failed", notification.extras.getString(Notification.EXTRA_BIG_TEXT))
        // Without setPaid the payment fails, the notification says so with the amount and ticket
        // count, and the transaction is marked failed.
        assertEquals("failed", transaction()["status"])
    }

    @Test
    fun leavingTheMobileMoneyFormRightAfterPayingStillPays() {
        val uid = signedIn()
        checkout("vip1", 1)
        host.click(R.id.mbtn_checkout_mobile)
        network("mtn")
        type(R.id.input_phone, "0241234567")
        FirebaseMessaging.getInstance().unsubscribeFromTopic(uid)
        host.view<View>(R.id.efa_pay).performClick()
        // Going back right after the tap, before the request is saved, still ends in a posted
        // notification.
        host.back() // before the request is saved
        host.until { host.tray.allNotifications.isNotEmpty() }
        assertEquals("Payment Failed", host.tray.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun mobileMoneyPaidIsToldWithItsAmount() {
        host.setPaid(true)
        val uid = signedIn()
        checkout("regular1", 3)
        host.click(R.id.mbtn_checkout_mobile)
        network("mtn")
        type(R.id.input_phone, "0241234567")
        val notification = pay(uid).single()
        assertEquals("Payment Successful", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Payment of GHC 150.00 for 3 tickets was successful", notification.extras.getString(Notification.EXTRA_BIG_TEXT))
        // 3 regular tickets at GHC 50 make GHC 150.00, and the stock falls by 3 to 297.
        assertEquals(297L, host.value(stock("regular1")))
    }
}
