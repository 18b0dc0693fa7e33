/*
 * Robolectric tests of the drawer pages (profile, settings, notifications, contact us, about) and
 * of pushed notifications, driven through the AppHost rule. A test usually signs a user in with
 * host.home, which returns their uid, and opens a page with host.drawer. It then types into
 * inputs, taps by view id or by shown text, and checks the result in three places: stored records
 * (host.value), shared preferences, and posted notifications in host.tray. Notification records
 * are seeded with notice(), and pushes are sent with FirebaseMessaging.send to the user's topic.
 * The settings tests that need a calendar register the DeviceCalendar provider before the page
 * opens.
 */
package com.ie.smartticket

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.CalendarContract
import android.provider.MediaStore
import android.provider.SearchRecentSuggestions
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.flutterwave.raveandroid.RavePayActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.ie.smartticket.adapters.NotificationAdapter
import com.ie.smartticket.contentproviders.SmartTicketRecentSearch
import com.ie.smartticket.host.AppHost
import com.ie.smartticket.host.DeviceCalendar
import com.ie.smartticket.screens.ADMIN_NOTIFICATION_ID
import com.ie.smartticket.screens.PAYMENT_NOTIFICATION_ID
import com.ie.smartticket.screens.SHARE_NOTIFICATION_ID
import com.ie.smartticket.screens.activities.AboutWebViewActivity
import com.ie.smartticket.screens.activities.HomeActivity
import com.ie.smartticket.screens.activities.MyTicketsActivity
import com.ie.smartticket.screens.activities.NavDrawerItemsFragmentsActivity
import com.ie.smartticket.services.NotificationsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The drawer's pages: profile, settings, notifications, contact us, about; and pushes. */
@RunWith(RobolectricTestRunner::class)
class DrawerJobsTest {
    /**
     * Every sign-in, click, record read and notification check in these tests goes through this
     * rule's instance.
     */
    @get:Rule
    val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun seeAndEditProfile() {
        // Kofi is registered first so that his username is already taken when Ama tries "Kofi"
        // below.
        host.registered("0241000102", "Kofi", "Kofi")
        val uid = host.home("0241000101")
        assertTrue(host.drawer(R.id.profile) is NavDrawerItemsFragmentsActivity)
        // The profile form is filled from the signed-in user's record.
        assertEquals("Ama", host.input(R.id.input_firstname).text.toString())
        assertEquals("ama", host.input(R.id.input_username).text.toString())
        assertNull(host.input(R.id.input_username).error)

        host.input(R.id.input_firstname).setText("")
        host.input(R.id.input_email).setText("ama@")
        host.click(R.id.efa_save)
        assertEquals(app.getString(R.string.emptyFirstName), host.input(R.id.input_firstname).error)
        assertEquals(app.getString(R.string.invalidEmailFormat), host.input(R.id.input_email).error)
        // With validation errors on the first name and the e-mail, nothing is saved.
        assertEquals("Ama", host.value("users/$uid/firstName"))

        host.input(R.id.input_username).setText("Kofi")
        // The username check only reports after settling, so it does not answer at once.
        host.settle()
        assertEquals(app.getString(R.string.usernameTaken), host.input(R.id.input_username).error)

        host.input(R.id.input_firstname).setText("Akosua")
        host.input(R.id.input_username).setText("AkosuaB")
        host.input(R.id.input_email).setText("ama@example.com")
        host.click(R.id.efa_save)
        @Suppress("UNCHECKED_CAST") val saved = host.value("users/$uid") as Map<String, Any?>
        // The record keeps each name as typed plus a double-underscore copy; for the username that
        // copy is lower-case ("AkosuaB" becomes "akosuab").
        assertEquals(listOf("Akosua", "Akosua", "AkosuaB", "akosuab", "ama@example.com"),
            listOf(saved["firstName"], saved["__firstName"], saved["username"], saved["__username"], saved["email"]))
        // A successful save returns to home, whose header shows the new first name.
        assertTrue(host.settle(Duration.ofSeconds(1)) is HomeActivity)
        assertEquals("Akosua", host.view<TextView>(R.id.first_name).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageDecoder decodes pictures only with native graphics
    fun changeProfilePicture() {
        val uid = host.home("0241000103")
        host.drawer(R.id.profile)
        host.click(R.id.rl_pic)
        host.allow()
        // After the permission is granted, the chooser's first item asks the camera to write to an
        // EXTRA_OUTPUT URI.
        host.dialog().listView.performItemClick(null, 0, 0)
        host.settle()
        val camera = host.external.last()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // A seeded event image file stands in as the camera's photo.
        val photo = File(Uri.parse(host.value("event/accra-jazz-night/image/downloadUrl") as String).path!!)
        app.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(photo.readBytes()) }
        // Delivers the camera result to the profile screen, which stays on top after handling it.
        shadowOf(host.top).receiveResult(camera, Activity.RESULT_OK, null)
        assertTrue(host.settle() is NavDrawerItemsFragmentsActivity)

        // The cropped picture sits in the cache under the last path segment of the camera's output
        // URI.
        val cropped = File(app.cacheDir, camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        val aside = File(app.cacheDir, "aside")
        cropped.renameTo(aside) // the upload cannot read it
        host.click(R.id.efa_save)
        // While the picture is missing, the save fails with a message and the loading overlay is
        // hidden again.
        assertTrue("Failed to update profile" in host.texts())
        assertEquals(View.GONE, host.view<View>(R.id.rl_loading_container).visibility)
        aside.renameTo(cropped)

        host.click(R.id.efa_save)
        @Suppress("UNCHECKED_CAST") val image = host.value("users/$uid/profileImage") as Map<String, Any?>
        // The stored path and type are both built from the uid.
        assertEquals("/images/profilePictures/$uid.jpg", image["fullPath"])
        assertEquals("$uid.jpg", image["type"])
        // The uploaded file must match the captured photo byte for byte.
        assertTrue(File(Uri.parse(image["downloadUrl"] as String).path!!).readBytes().contentEquals(photo.readBytes()))
        assertTrue(host.settle(Duration.ofSeconds(1)) is HomeActivity)
        // The header image loads asynchronously, so the test waits until it holds a bitmap before
        // comparing pixels.
        host.until { host.view<ImageView>(R.id.profile_image).drawable is BitmapDrawable }
        assertEquals(centre(photo), centre(host.view(R.id.profile_image)))

        // Then from the gallery: the second picture shows on the profile screen and in the header.
        val second = File(Uri.parse(host.value("event/harmattan-highlife-festival/image/downloadUrl") as String).path!!)
        // The second picture must differ at the centre pixel, or the gallery checks below would
        // prove nothing.
        assertNotEquals(centre(photo), centre(second))
        host.drawer(R.id.profile)
        host.click(R.id.rl_pic)
        // The chooser's second item asks for a pick from the gallery.
        host.dialog().listView.performItemClick(null, 1, 0)
        host.settle()
        val gallery = host.external.last()
        assertEquals(Intent.ACTION_PICK, gallery.action)
        val picked = File(app.externalCacheDir, "camera/picked.jpg").apply { writeBytes(second.readBytes()) }
        // Returns the picked file as a FileProvider content URI, as a gallery app would.
        shadowOf(host.top).receiveResult(gallery, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, "com.ie.smartticket.provider", picked)))
        host.settle()
        host.click(R.id.efa_save)
        assertTrue(host.settle(Duration.ofSeconds(1)) is HomeActivity)
        host.until { centre(host.view(R.id.profile_image)) == centre(second) }
        assertEquals(centre(second), centre(host.view(R.id.profile_image)))
        host.drawer(R.id.profile)
        // The profile screen's own image must also show the new picture, not a cached old one.
        host.until { centre(host.view(R.id.cimg_user)) == centre(second) }
        assertEquals(centre(second), centre(host.view(R.id.cimg_user)))
    }

    /** The colour at the centre of a picture file, or of the picture an image view shows. */
    private fun centre(file: File) = BitmapFactory.decodeFile(file.path).let { it.getPixel(it.width / 2, it.height / 2) }
    /**
     * Returns null unless the view holds a BitmapDrawable, so the waits above keep looping until a
     * bitmap arrives; a 100×80 bitmap is sampled at (50, 40).
     */
    private fun centre(view: ImageView) = ((view.drawable as? BitmapDrawable)?.bitmap)?.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun settingsClearSearchesAndSwitchDarkMode() {
        host.home("0241000104")
        SearchRecentSuggestions(app, SmartTicketRecentSearch.AUTHORITY, SmartTicketRecentSearch.MODE).saveRecentQuery("jazz", null)
        // The suggestion is saved asynchronously, so the test waits until it is stored before
        // opening settings.
        host.until { host.recentSearches().size == 1 }
        host.drawer(R.id.nav_drawer_settings)

        host.tap("Save search history")
        // Tapping "Save search history" clears the saved searches and shows "Cleared".
        assertEquals(0, host.recentSearches().size)
        assertTrue("Cleared" in host.texts())

        host.tap("Dark mode")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A fresh AppHost launch stands for the next app start and must still find night mode on.
        AppHost().launch() // the next start
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun settingsStoreReminderCalendarPeriodAndDuration() {
        // A fake calendar provider is registered under the calendar authority before settings
        // open, so the calendar list has entries to offer.
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        host.home("0241000105")
        host.drawer(R.id.nav_drawer_settings)
        // Grants the calendar permission that settings asks for.
        host.allow()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)

        host.tap("Reminder calendar")
        host.tap("Personal - LOCAL")
        host.tap("Reminder period")
        host.tap("Hours")
        host.tap("Hours Before")
        (host.dialog().findViewById<EditText>(android.R.id.edit)!!).setText("2")
        host.confirm()
        // Each choice is stored as a string: the calendar as its id "7", the period as the hours
        // label, and the duration as "2".
        assertEquals(listOf("7", app.getString(R.string.hours), "2"),
            listOf(prefs.getString("calendar", null), prefs.getString("reminder", null), prefs.getString("duration", null)))
    }

    @Test
    fun comingBackFromSettingsWithoutTheCalendarPermissionKeepsSettingsOpen() {
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        host.home("0241000107")
        host.drawer(R.id.nav_drawer_settings)
        // Denying the calendar permission in system settings and coming back leaves the settings
        // page open with its calendar entry.
        assertTrue(host.denyInSettings() is NavDrawerItemsFragmentsActivity)
        assertTrue("Reminder calendar" in host.texts())
    }

    @Test
    fun reminderListsOpenWithoutCalendarPermission() {
        // No calendar provider is registered and no permission is granted here, yet the lists must
        // still open.
        host.home("0241000106")
        host.drawer(R.id.nav_drawer_settings)
        host.tap("Reminder calendar")
        assertTrue(host.dialog().isShowing)
        host.tap("Cancel")
        host.tap("Reminder period")
        host.tap("Weeks")
        assertEquals("Weeks", PreferenceManager.getDefaultSharedPreferences(app).getString("reminder", null))
    }

    /** A notification record, as the backend writes it. */
    private fun notice(uid: String, n: Int, type: String, vararg extra: Pair<String, String>) =
        host.write("notifications/$uid/n$n", mapOf("title" to "Notice $n", "body" to "Body $n", "type" to type,
            "createdOn" to 1_800_000_000_000L + n * 60_000L) + extra)

    /**
     * Throws when the id is missing under the receiver view.
     */
    private fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

    /**
     * Returns the bound notification row at that adapter position.
     */
    private fun row(position: Int) = host.row(host.view(R.id.rv_notifications), position)

    /** Taps the action of the notification at [position]. */
    private fun act(position: Int) = host.click(row(position).child<View>(R.id.mtv_action))

    @Test
    fun readNotificationsNewestFirst() {
        val uid = host.home("0241000107")
        // createdOn is 1_800_000_000_000 + n × 60_000, so notice 12 is newest at
        // 1_800_000_720_000.
        for (n in 1..12) notice(uid, n, app.getString(R.string.successfulPayment), "transactionId" to "t$n")
        host.drawer(R.id.nav_drawer_notifications)
        val adapter = host.view<RecyclerView>(R.id.rv_notifications).adapter as NotificationAdapter
        // The list fills asynchronously, so the test waits for all 12 items before checking their
        // order.
        host.until { adapter.itemCount == 12 }
        assertEquals((12 downTo 1).map { "Notice $it" }, adapter.currentList!!.map { it.title })

        // Details are collapsed until the expand icon is tapped.
        assertEquals(View.GONE, row(0).child<View>(R.id.ll_details).visibility)
        row(0).child<View>(R.id.aimg_expand).performClick()
        assertEquals(View.VISIBLE, row(0).child<View>(R.id.ll_details).visibility)
        assertTrue("Body 12" in host.texts())
        assertEquals(app.getString(R.string.viewTicket), row(0).child<TextView>(R.id.mtv_action).text.toString())
        // A successful-payment notice offers "view ticket", which opens the tickets screen.
        assertTrue(act(0) is MyTicketsActivity)
        // Leaving the tickets screen removes its observers before the test ends.
        host.back() // its observers would outlive the test
    }

    @Test
    fun notificationActionsByType() {
        val uid = host.home("0241000108")
        notice(uid, 1, "news")
        notice(uid, 2, app.getString(R.string.successfulTicketShare))
        notice(uid, 3, app.getString(R.string.successfulTicketShare), "shareId" to "s1")
        notice(uid, 4, app.getString(R.string.unsuccessfulPayment), "transactionId" to "tx4")
        host.drawer(R.id.nav_drawer_notifications)
        host.until { host.view<RecyclerView>(R.id.rv_notifications).adapter!!.itemCount == 4 }

        // Newest first, positions 0 to 3 hold notices 4, 3, 2, 1; row 3 is the "news" notice,
        // which has no actions.
        assertEquals(View.GONE, row(3).child<View>(R.id.rl_actions).visibility)
        // Notice 2 is a share without a shareId, so its action is refused.
        act(2)
        assertTrue(app.getString(R.string.actionNotAllowed) in host.texts())
        // Notice 3 carries shareId s1; after the confirmation, a revoke request with just that id
        // is written.
        act(1)
        host.confirm()
        assertEquals(listOf(mapOf("shareId" to "s1")), (host.value("revokeTicketShareRequests") as Map<*, *>).values.toList())
        assertTrue(app.getString(R.string.requestSubmitted) in host.texts())

        // Notice 4, a failed payment, opens the contact form filled with a title and its
        // transaction id tx4.
        act(0)
        assertEquals(app.getString(R.string.messageUs), (host.top as NavDrawerItemsFragmentsActivity).supportActionBar!!.title)
        assertEquals("Failed Payment Transaction", host.input(R.id.title).text.toString())
        assertEquals("I made attempt to pay for tickets with transaction ID tx4 but it didn't go through", host.input(R.id.message).text.toString())
    }

    @Test
    fun contactUs() {
        val uid = host.home("0241000109")
        host.drawer(R.id.nav_drawer_message)
        host.click(R.id.send)
        assertEquals("Enter a title", host.input(R.id.title).error)
        assertEquals("Enter a message", host.input(R.id.message).error)
        // Empty fields set errors and write no issue.
        assertNull(host.value("reportedIssues"))

        host.input(R.id.title).setText("Refund")
        host.input(R.id.message).setText("How do I get a refund?")
        host.click(R.id.send)
        val issue = (host.value("reportedIssues") as Map<*, *>).values.single() as Map<*, *>
        // The issue stores the title, the message and the sender's userId.
        assertEquals(listOf("Refund", "How do I get a refund?", uid),
            listOf(issue["title"], issue["message"], (issue["user"] as Map<*, *>)["userId"]))
        assertTrue(app.getString(R.string.successful) in host.texts())
        assertTrue(host.settle(Duration.ofSeconds(1)) is HomeActivity)
    }

    @Test
    fun aboutPages() {
        host.home("0241000110")
        host.drawer(R.id.about)
        val pages = host.view<ListView>(R.id.pages)
        // The about page lists exactly two pages, in this order.
        assertEquals(listOf("Privacy Policy", "Terms of Service"), (0 until pages.count).map { pages.getItemAtPosition(it) })
        host.tap("Terms of Service")
        assertTrue(host.top is AboutWebViewActivity)
        // The web view loads the URL stored for that page under __pages.
        assertEquals(host.value("__pages/Terms of Service/url"), shadowOf(host.view<WebView>(R.id.webview)).lastLoadedUrl)
        assertTrue("Terms of Service" in host.texts())
    }

    /** The backend's push to [uid]'s topic: a notification part and the data type. */
    private fun push(uid: String, type: String, image: String? = null) {
        // Sends to the topic named by the uid, with the type under the key given by R.string.type;
        // settling lets it be delivered.
        FirebaseMessaging.send(uid, "Title of $type", "Body of $type", image, mapOf(app.getString(R.string.type) to type))
        host.settle()
    }

    @Test
    fun receivePushNotification() {
        val uid = host.home("0241000111")
        val bell = host.view<Toolbar>(R.id.my_toolbar).menu.findItem(R.id.appbar_notifications)
        // The bell is hidden until a new notification arrives.
        assertFalse(bell.isVisible)
        // A card payment that the billing service answers unpaid: the backend pushes its outcome.
        host.carted(uid, "accra-jazz-night", "vip1")
        host.nav(R.id.navigation_cart)
        host.click(R.id.efa_checkout)
        host.click(R.id.mbtn_checkout_card)
        host.allow()
        host.click(RavePayActivity.PAY_ID)
        // The failed card payment makes the backend push, which is posted under the payment
        // notification id.
        val posted = host.tray.getNotification(PAYMENT_NOTIFICATION_ID)
        assertEquals("Payment failed", posted.extras.getString(Notification.EXTRA_TITLE))
        host.back()
        assertTrue(host.back() is HomeActivity)
        // The push turned the bell on.
        assertTrue(bell.isVisible)
        host.view<Toolbar>(R.id.my_toolbar).menu.performIdentifierAction(R.id.appbar_notifications, 0)
        assertTrue(host.settle() is NavDrawerItemsFragmentsActivity)
        // Opening notifications from the bell clears the new-notification flag.
        assertFalse(NotificationsService.isNewNotificationAvailable().get())

        // Tapping the posted notification opens the drawer activity on the notifications page.
        posted.contentIntent.send()
        assertEquals(app.getString(R.string.notifications), (host.settle() as NavDrawerItemsFragmentsActivity).supportActionBar!!.title)

        // The backend's push to another user's topic shows nothing here.
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        host.write("transactions/t2", mapOf("userId" to "someone", "customer_number" to "0241234567", "nw" to "MTN"))
        // The backend did write a record for the other user, so the empty tray shows that their
        // push did not reach this device.
        assertTrue(host.value("notifications/someone") is Map<*, *>)
        assertTrue(host.tray.allNotifications.isEmpty())
    }

    @Test
    fun pushBeforeHomeRanThenReport() {
        val uid = host.registered("0241000112", "Esi", "esi")
        FirebaseAuth.getInstance().signInWithPhoneNumber("0241000112") // signed in on an earlier run,
        FirebaseMessaging.getInstance().subscribeToTopic(uid) // which subscribed to the user's topic
        notice(uid, 1, app.getString(R.string.unsuccessfulPayment), "transactionId" to "tx1")
        val image = host.value("event/accra-jazz-night/image/downloadUrl") as String
        val drawer = NavDrawerItemsFragmentsActivity::class.java.name
        val tickets = MyTicketsActivity::class.java.name
        // Each pushed type must post under its notification id and open its target screen; both
        // share types post under the same id, so each check runs right after its own push.
        for ((type, id, target) in listOf(Triple(app.getString(R.string.successfulTicketShare), SHARE_NOTIFICATION_ID, drawer),
                Triple(app.getString(R.string.receivedSharedTicket), SHARE_NOTIFICATION_ID, tickets),
                Triple("news", ADMIN_NOTIFICATION_ID, drawer),
                Triple(app.getString(R.string.unsuccessfulPayment), PAYMENT_NOTIFICATION_ID, drawer))) {
            push(uid, type, image)
            val posted = host.tray.getNotification(id)
            assertEquals("Title of $type", posted.extras.getString(Notification.EXTRA_TITLE))
            // Each notification must be posted on a channel that exists.
            assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(posted.channelId) != null)
            val tap = shadowOf(posted.contentIntent)
            // The tap intent must be immutable and aim at the expected activity class.
            assertTrue(tap.isImmutable)
            assertEquals(target, tap.savedIntent.component!!.className)
        }

        // Tapping the payment notification opens the notifications page, which holds only the
        // record seeded above.
        host.tray.getNotification(PAYMENT_NOTIFICATION_ID).contentIntent.send()
        assertEquals(app.getString(R.string.notifications), (host.settle() as NavDrawerItemsFragmentsActivity).supportActionBar!!.title)
        host.until { host.view<RecyclerView>(R.id.rv_notifications).adapter!!.itemCount == 1 }
        // The seeded failed payment pre-fills the contact form, so sending without typing still
        // stores a message that mentions tx1, with the user's id.
        act(0)
        host.click(R.id.send)
        val issue = (host.value("reportedIssues") as Map<*, *>).values.single() as Map<*, *>
        assertTrue((issue["message"] as String).contains("tx1"))
        assertEquals(uid, (issue["user"] as Map<*, *>)["userId"])
    }
}
