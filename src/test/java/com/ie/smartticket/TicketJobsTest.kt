/*
 * Drives the tickets part of the app through Robolectric. Each test registers users and buys or
 * carts tickets through AppHost, then signs in and walks My Tickets, the scan screen, sharing,
 * notifications, settings and the device calendar. signIn signs out and puts a new AppHost in
 * place, so the app starts again while the database state stays, and assertions read both screen
 * texts and database paths. ticketsOf tells who holds a ticket by its userId under
 * purchasedTickets, which is how sharing and revoking are checked. Calendar tests register
 * DeviceCalendar as the calendar provider before signing in, and the permission grant decides
 * whether events are written.
 */
package com.ie.smartticket

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.auth.FirebaseAuth
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ie.smartticket.host.AppHost
import com.ie.smartticket.host.DeviceCalendar
import com.ie.smartticket.screens.activities.HomeActivity
import com.ie.smartticket.screens.SHARE_NOTIFICATION_ID
import com.ie.smartticket.screens.activities.MyTicketsActivity
import com.ie.smartticket.screens.activities.NavDrawerItemsFragmentsActivity
import com.ie.smartticket.screens.activities.ScanActivity
import com.ie.smartticket.screens.activities.ShareTicketActivity
import com.ie.smartticket.screens.fragments.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.TimeZone

/** My tickets, a ticket's QR code, sharing and revoking, the offline copy and reminders. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class TicketJobsTest {
    /**
     * A var because signIn and the offline test put a new AppHost here to start the app again. The
     * helpers always use the current one.
     */
    @get:Rule
    var host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    /** A user who registered on an earlier run, with an email. */
    private fun registered(phone: String, firstName: String, username: String) =
        host.registered(phone, firstName, username, "$username@example.com")

    /**
     * The purchasedTickets node must exist and be a map, or the cast throws. Returns the keys
     * whose userId equals [uid]; an empty set means the user holds none.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ticketsOf(uid: String) =
        (host.value("purchasedTickets") as Map<String, Map<String, Any?>>).filterValues { it["userId"] == uid }.keys

    /** Starts the app as a returning user on a new process and signs in with [phone]. */
    private fun signIn(phone: String): Activity? {
        // Signing out first means the new host does not start with the previous user's session.
        FirebaseAuth.getInstance().signOut()
        host = AppHost()
        host.onboarded()
        return host.signedIn(phone)
    }

    private fun tab(position: Int): List<String> {
        // false switches pages without the smooth scroll. settle lets the page's list fill before
        // its texts are read.
        host.view<ViewPager>(R.id.vp_pager).setCurrentItem(position, false) // a swipe
        host.settle()
        return host.texts()
    }

    /** Taps [id] in the first row of the upcoming tickets. */
    private fun onFirstTicket(id: Int): Activity? {
        val row = host.view<RecyclerView>(R.id.items_container).getChildAt(0)!!
        // View.NO_ID taps the whole row. Any other id taps that child of the row, and the !! fails
        // if the row lacks it.
        return host.click(if (id == View.NO_ID) row else row.findViewById<View>(id)!!)
    }

    private fun qrCode(): String {
        val bitmap = (host.view<ImageView>(R.id.aimg_qrcode).drawable as BitmapDrawable).bitmap
        // One ARGB int per pixel, read row by row with the bitmap width as the stride. For
        // example, 300 x 300 gives 90000 entries.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // PURE_BARCODE tells the reader the image holds only the code. The decoded text is what
        // the screen encoded.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun seeUpcomingAndPassedTickets() {
        val uid = registered("0241100001", "Ama", "ama")
        host.bought(uid, "coastal-half-marathon", "runner", 1)
        host.bought(uid, "accra-jazz-night", "regular1", 2)
        host.bought(uid, "harmattan-highlife-festival", "day1", 1)
        host.bought(uid, "harmattan-highlife-festival", "day2", 1)
        // The calendar permission that HomeActivity asks for is never granted.
        assertTrue(signIn("0241100001") is HomeActivity)
        assertTrue(host.nav(R.id.navigation_tickets) is MyTicketsActivity)

        val upcoming = tab(0)
        // Between the jazz night and marathon titles lie the jazz night's own texts. Dropping
        // those containing 2030, its dates, leaves title, type, count, place and the count left (2
        // for two regular tickets). The jazz night must come first, or the sublist bounds would be
        // reversed.
        assertEquals(listOf("Accra Jazz Night", "Regular", "2", "Labadi Beach Stage", "2 ticket(s) left"),
            upcoming.subList(upcoming.indexOf("Accra Jazz Night"), upcoming.indexOf("Coastal Half Marathon")).filterNot { it.contains("2030") })
        assertTrue("1 ticket(s) left" in upcoming)
        // Both festival days fall in 2020, so the festival appears only in the passed tab.
        assertFalse("Harmattan Highlife Festival" in upcoming)

        val passed = tab(1)
        assertFalse("Accra Jazz Night" in passed)
        // Passed dates list the later day first: 19 Jan before 18 Jan.
        assertEquals(listOf("Sun, 19 Jan, 2020 04:00 PM", "Sat, 18 Jan, 2020 04:00 PM"), passed.filter { it.contains("2020") })
    }

    @Test
    fun ticketsBoughtWhileTheScreenIsOpenShowInBothTabs() {
        val uid = registered("0241100002", "Ama", "ama")
        signIn("0241100002")
        host.nav(R.id.navigation_tickets)
        // Purchases made after the screen opened still reach it: the upcoming marathon shows in
        // tab 0 and the past festival in tab 1.
        host.bought(uid, "harmattan-highlife-festival", "day1", 1)
        host.bought(uid, "coastal-half-marathon", "runner", 1)
        assertTrue("Coastal Half Marathon" in tab(0))
        assertTrue("Harmattan Highlife Festival" in tab(1))
    }

    @Test
    fun showTicketForScanning() {
        val uid = registered("0241100003", "Kwesi", "kwesi")
        host.bought(uid, "accra-jazz-night", "vip1", 1)
        signIn("0241100003")
        host.nav(R.id.navigation_tickets)
        val ticket = ticketsOf(uid).single()

        // Tapping the row itself opens the scan screen, which shows the holder's full name, the
        // email and the ticket's transactionId.
        assertTrue(onFirstTicket(View.NO_ID) is ScanActivity)
        assertTrue(host.texts().containsAll(listOf("Accra Jazz Night", "VIP", "Labadi Beach Stage", "Kwesi Mensah",
            "kwesi@example.com", host.value("purchasedTickets/$ticket/transactionId"))))
        // Opening asks the backend for a new code at once, then once a minute.
        assertEquals(1L, host.value("purchasedTickets/$ticket/refreshCounter"))
        // The QR image encodes exactly the current encryptedTicketCode.
        val first = qrCode()
        assertEquals(host.value("purchasedTickets/$ticket/encryptedTicketCode"), first)
        // After 60 simulated seconds the counter reaches 2 and the code changes, and the image
        // again matches the stored value.
        host.settle(Duration.ofSeconds(60))
        assertEquals(2L, host.value("purchasedTickets/$ticket/refreshCounter"))
        assertNotEquals(first, qrCode())
        assertEquals(host.value("purchasedTickets/$ticket/encryptedTicketCode"), qrCode())

        host.write("purchasedTickets/$ticket/isScanned", true) // by the gate's scanner
        // A scan reported through the database shows the success text within a second.
        host.settle(Duration.ofSeconds(1))
        assertTrue("Successfully scanned!!" in host.texts())
        // Two more seconds later the screen returns to My Tickets with the count at 0.
        assertTrue(host.settle(Duration.ofSeconds(2)) is MyTicketsActivity)
        assertTrue("0 ticket(s) left" in host.texts())
    }

    @Test
    fun scannedTicketsLeaveTheirGroupAndAGroupAllScannedIsDisabled() {
        val uid = registered("0241100004", "Kwesi", "kwesi")
        host.bought(uid, "accra-jazz-night", "vip1", 2)
        signIn("0241100004")
        host.nav(R.id.navigation_tickets)
        val (one, two) = ticketsOf(uid).toList()
        // Scanning one of two tickets leaves 1. Opening the group then refreshes only the
        // unscanned ticket.
        host.write("purchasedTickets/$one/isScanned", true)
        assertTrue("1 ticket(s) left" in host.texts())
        assertTrue(onFirstTicket(View.NO_ID) is ScanActivity)
        assertEquals(1L, host.value("purchasedTickets/$two/refreshCounter"))
        host.back()

        host.write("purchasedTickets/$two/isScanned", true)
        // With both scanned the count is 0, and the row, its scan button and its share button are
        // all disabled.
        assertTrue("0 ticket(s) left" in host.texts())
        val row = host.view<RecyclerView>(R.id.items_container).getChildAt(0)!!
        assertFalse(row.isEnabled || row.findViewById<View>(R.id.mtv_scan)!!.isEnabled || row.findViewById<View>(R.id.img_share)!!.isEnabled)
    }

    /** From My Tickets: shares the first ticket with the [n]th user whose username starts as [typed]. */
    private fun shareWithUser(typed: String, n: Int): List<String> {
        // Path: share icon, the share-with list, share with a user, then the username search.
        // Usernames are read before the tap so callers can check the order of the matches.
        assertTrue(onFirstTicket(R.id.img_share) is ShareTicketActivity)
        host.click(R.id.rv_share_with)
        host.click(R.id.rv_share_ticket_with)
        host.view<SearchView>(R.id.sv_username).setQuery(typed, false)
        host.settle()
        val found = host.view<RecyclerView>(R.id.rv_found_usernames)
        val usernames = (0 until found.childCount).map { found.getChildAt(it).findViewById<TextView>(R.id.username)!!.text.toString() }
        host.click(found.getChildAt(n))
        // After confirming, the progress text shows within a second, and the screen returns to My
        // Tickets a second later.
        host.confirm()
        host.settle(Duration.ofSeconds(1))
        assertTrue("Sharing initialized" in host.texts())
        assertTrue(host.settle(Duration.ofSeconds(1)) is MyTicketsActivity)
        return usernames
    }

    @Test
    fun giveTicketToNamedUser() {
        val ama = registered("0241100005", "Ama", "ama")
        val kofi = registered("0241100006", "Kofi", "kofi")
        // This username is capitalised. The search for K below lists kofi then Kwame, so matching
        // ignores case, and index 1 picks the capitalised one.
        val kwame = registered("0241100007", "Kwame", "Kwame")
        host.bought(ama, "coastal-half-marathon", "runner", 1)
        val ticket = ticketsOf(ama).single()
        signIn("0241100005")
        host.nav(R.id.navigation_tickets)

        assertEquals(listOf("kofi", "Kwame"), shareWithUser("K", 1))
        // Sharing moves the ticket: its userId and ownerFullName become the recipient's, and it
        // leaves the sharer's list.
        assertEquals(setOf(ticket), ticketsOf(kwame))
        assertEquals("Kwame Mensah", host.value("purchasedTickets/$ticket/ownerFullName"))
        assertFalse("Coastal Half Marathon" in host.texts())
        // The sharer gets a notification with a picture. Its content intent opens the
        // notifications screen, identified here by its action bar title.
        val shared = host.tray.getNotification(SHARE_NOTIFICATION_ID)
        assertEquals("Ticket shared", shared.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(shared.extras.get(Notification.EXTRA_PICTURE) is Bitmap)
        shared.contentIntent.send()
        assertEquals(app.getString(R.string.notifications), (host.settle() as NavDrawerItemsFragmentsActivity).supportActionBar!!.title)

        // Kofi's phone shares his ticket with Kwame while Kwame is signed in.
        host.bought(kofi, "accra-jazz-night", "vip1")
        signIn("0241100007")
        // A share record with status pending, written straight to shares for the signed-in
        // recipient, raises a Ticket received notification. That notification opens My Tickets
        // showing both tickets.
        host.write("shares/s1", mapOf("sharerId" to kofi, "recipientId" to kwame,
            "purchasedTicketId" to ticketsOf(kofi).single(), "status" to "pending"))
        val received = host.tray.getNotification(SHARE_NOTIFICATION_ID)
        assertEquals("Ticket received", received.extras.getString(Notification.EXTRA_TITLE))
        received.contentIntent.send()
        assertTrue(host.settle() is MyTicketsActivity)
        assertTrue("Coastal Half Marathon" in host.texts() && "Accra Jazz Night" in host.texts())
    }

    @Test
    fun giveTicketThroughLink() {
        val ama = registered("0241100008", "Ama", "ama")
        val kofi = registered("0241100009", "Kofi", "kofi")
        host.bought(ama, "coastal-half-marathon", "runner", 1)
        val ticket = ticketsOf(ama).single()
        signIn("0241100008")
        host.nav(R.id.navigation_tickets)
        assertTrue(onFirstTicket(R.id.img_share) is ShareTicketActivity)
        host.click(R.id.rv_share_with)
        host.click(R.id.rv_share_ticket_via)
        // Sharing through a link hands a SEND intent to a chooser. The ticket stays with the
        // sharer until the link is opened.
        val send = host.external.single { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Ama Mensah has shared a ticket with you on SmartTicket app https://"))
        assertEquals(setOf(ticket), ticketsOf(ama))

        signIn("0241100009")
        // The link is the last word of the text. Opening it as ACTION_VIEW while another user is
        // signed in moves the ticket to that user.
        host.start(Intent(Intent.ACTION_VIEW, Uri.parse(text.substringAfterLast(' '))))
        assertEquals(setOf(ticket), ticketsOf(kofi))
        assertTrue(host.nav(R.id.navigation_tickets) is MyTicketsActivity)
        assertTrue("Coastal Half Marathon" in host.texts())
    }

    @Test
    fun revokeShareFromNotification() {
        val ama = registered("0241100010", "Ama", "ama")
        registered("0241100011", "Kofi", "kofi")
        host.bought(ama, "coastal-half-marathon", "runner", 1)
        signIn("0241100010")
        host.nav(R.id.navigation_tickets)
        shareWithUser("kofi", 0)
        // Sharing left the sharer with no tickets.
        assertTrue(ticketsOf(ama).isEmpty())

        host.back()
        host.drawer(R.id.nav_drawer_notifications)
        val list = host.view<RecyclerView>(R.id.rv_notifications)
        // The notifications list holds one row titled Ticket shared, and its action reads the
        // revoke text.
        val shared = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title)!!.text == "Ticket shared" }
        val action = shared.findViewById<TextView>(R.id.mtv_action)!!
        assertEquals(app.getString(R.string.revokeTicketShare), action.text)
        host.click(action)
        host.confirm()
        host.settle(Duration.ofSeconds(1))
        assertTrue(app.getString(R.string.requestSubmitted) in host.texts())
        // After confirming and one second, the submitted text shows and the ticket is back with
        // the sharer.
        assertEquals(1, ticketsOf(ama).size)
    }

    @Test
    fun workFromTheOfflineCopy() {
        val uid = registered("0241100012", "Ama", "ama")
        host.bought(uid, "coastal-half-marathon", "runner", 1)
        signIn("0241100012")
        host.nav(R.id.navigation_tickets)
        // A ticket bought and three items carted after My Tickets opened must also show in the
        // offline run below.
        host.bought(uid, "accra-jazz-night", "regular1", 1)
        host.carted(uid, "accra-jazz-night", "vip1", 3)

        // The app is started again while the database reports no connection.
        host.write(".info/connected", false)
        host = AppHost()
        // The new host launches without signing in again and still reaches Home.
        assertTrue(host.launch() is HomeActivity)
        host.nav(R.id.navigation_tickets)
        assertTrue(host.texts().containsAll(listOf("Coastal Half Marathon", "Accra Jazz Night")))
        // The cart badge counts the three carted items.
        assertEquals(3, host.badge(R.id.navigation_cart))
    }


    @Test
    fun calendarReminders() {
        // Registers DeviceCalendar under the calendar authority so the app's inserts land in it.
        // Read and write permissions are granted before sign-in.
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val uid = registered("0241100013", "Ama", "ama")
        signIn("0241100013")
        host.drawer(R.id.nav_drawer_settings)
        val settings = (host.top as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // As the preferences' dialogs save a choice
        settings.findPreference<ListPreference>("calendar")!!.apply { assertEquals("7", entryValues.single()); value = "7" }
        // callChangeListener runs the preference's listener as a dialog would, and the value is
        // kept only if the listener accepts it. The calendar list offers a single calendar, id 7.
        settings.findPreference<ListPreference>("reminder")!!.apply { if (callChangeListener("Hours")) value = "Hours" }
        // A duration of 2 with the Hours unit gives a reminder 2 x 60 = 120 minutes before the
        // event.
        settings.findPreference<EditTextPreference>("duration")!!.text = "2"
        host.back()

        host.bought(uid, "accra-jazz-night", "regular1", 1)
        host.bought(uid, "accra-jazz-night", "vip1", 1)
        // Two tickets for the same event give one calendar event, in calendar 7 and in the default
        // time zone. Its single reminder is an alert linked to event id 1.
        val event = calendar.events.single()
        assertEquals(7L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals("Accra Jazz Night", event.getAsString(CalendarContract.Events.TITLE))
        assertEquals(1907694000000L, event.getAsLong(CalendarContract.Events.DTSTART))
        assertEquals(TimeZone.getDefault().id, event.getAsString(CalendarContract.Events.EVENT_TIMEZONE))
        val reminder = calendar.reminders.single()
        assertEquals(120, reminder.getAsInteger(CalendarContract.Reminders.MINUTES))
        assertEquals(1L, reminder.getAsLong(CalendarContract.Reminders.EVENT_ID))
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, reminder.getAsInteger(CalendarContract.Reminders.METHOD))
    }

    @Test
    fun grantingTheCalendarLaterSetsTheRemindersOfTicketsHeld() {
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        val uid = registered("0241100014", "Ama", "ama")
        host.bought(uid, "coastal-half-marathon", "runner", 1)
        signIn("0241100014")
        // Without calendar permission, sign-in writes no events.
        assertTrue(calendar.events.isEmpty())

        // Granting it later adds an event for the ticket already held. With the settings left
        // untouched, the reminder is 15 minutes before.
        host.allow()
        assertEquals("Coastal Half Marathon", calendar.events.single().getAsString(CalendarContract.Events.TITLE))
        assertEquals(15, calendar.reminders.single().getAsInteger(CalendarContract.Reminders.MINUTES))
    }
}
