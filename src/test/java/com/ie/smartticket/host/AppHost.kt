package com.ie.smartticket.host

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.firebase.ui.auth.PhoneSignInActivity
import com.flutterwave.raveandroid.RaveLedger
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.AppDatabase
import com.ie.smartticket.R
import com.ie.smartticket.adapters.CommentsAdapter
import com.ie.smartticket.contentproviders.SmartTicketRecentSearch
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.models.SmartTicketUI
import com.ie.smartticket.screens.activities.HomeActivity
import com.ie.smartticket.screens.viewmodels.CommentRepliesActivityViewModel
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import com.ie.smartticket.screens.viewmodels.TicketableActivityViewModel
import com.ie.smartticket.services.NotificationsService
import com.ie.smartticket.utils.SmartTicketRepository
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

/**
 * Does what Android's activity manager would for the app under Robolectric: starts the activities
 * the app asks for, keeps their back stack, hands results back to whoever asked for them, creates
 * and starts the services the app's process is asked to start, and lets the main looper's clock run. Intents for other apps (camera, gallery, share sheets) are kept in
 * [external] for a test to answer.
 */
class AppHost : TestRule {
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?)

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Entry>()
    val external = ArrayList<Intent>()
    /** The services that run, by class name, with the id of the last start each was given. */
    private val services = HashMap<String, Pair<ServiceController<out Service>, Int>>()
    private var startIds = 0

    val top: Activity get() = stack.last().controller.get()
    val below: Activity get() = stack[stack.size - 2].controller.get()

    init {
        running?.takeIf { it.app === app }?.end()
        running = this
        newProcess()
    }

    companion object {
        /** The process that runs now: a new one in the same test ends it; so does the test's end. */
        private var running: AppHost? = null
    }

    /** As a JUnit rule, ends the test's last process when the test ends. */
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            try {
                base.evaluate()
            } finally {
                running?.end()
            }
        }
    }

    /**
     * Robolectric keeps one class loader for all tests, so the app's static state would carry over
     * from the last test; a new process starts without it.
     */
    private fun newProcess() {
        // A device has an ANDROID_ID; Robolectric's has none until it is set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "3b1c5e9a7d2f4e60")
        User.user = null
        SmartTicketUI.alertDialog = null
        SmartTicketCart.CARTED_ITEMS.value = null
        SmartTicketCart.isCartChanged.set(false)
        PurchasedTicketUI.purchasedTickets.value = null
        SmartTicketRepository.isConnectionAvailable = false
        MainActivityViewModel.isDarkMode = false
        CommentRepliesActivityViewModel.comment = null
        CommentsAdapter.isReplies = false
        TicketableActivityViewModel.player = null
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // WorkManager keeps its instance in statics. Android makes it anew as the process starts,
        // through the manifest's WorkManagerInitializer, a content provider Robolectric does not create.
        for (field in listOf("sDefaultInstance", "sDelegatedInstance"))
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(app, Configuration.Builder().build())
        NotificationsService.isNewNotificationAvailable().set(false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** Starts the app as the launcher would (its manifest's MAIN activity), past [wait] (the splash's 3 s): the screen then. */
    fun launch(wait: Duration = Duration.ofSeconds(3)): Activity? {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return settle(wait)
    }

    fun start(intent: Intent): Activity? {
        open(intent, null)
        return settle()
    }

    /**
     * Lets [time] pass on the main looper, then runs it until it stays idle while following what
     * the app started and finished. Background threads (Room, paging, coroutines) post back to the
     * main looper, so it counts as idle only after a few quiet rounds.
     */
    fun settle(time: Duration = Duration.ZERO): Activity? {
        val looper = shadowOf(Looper.getMainLooper())
        if (!time.isZero) looper.idleFor(time)
        var quiet = 0
        for (round in 1..300) {
            looper.idle()
            val changed = follow()
            Thread.sleep(10)
            if (changed || !looper.isIdle || services.isNotEmpty()) quiet = 0 else if (++quiet == 5) break
        }
        return stack.lastOrNull()?.controller?.get()
    }

    private fun follow(): Boolean {
        var changed = false
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            val caller = stack.lastOrNull()?.controller?.get()
            open(next, caller)
            changed = true
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: continue
            @Suppress("UNCHECKED_CAST")
            val controller = services[name]?.first ?: Robolectric.buildService(Class.forName(name) as Class<Service>).create()
            services[name] = controller to ++startIds
            controller.withIntent(intent).startCommand(0, startIds)
            changed = true
        }
        for ((name, service) in services.toList()) {
            if (shadowOf(service.first.get()).stopSelfId != service.second) continue
            services.remove(name)
            service.first.destroy()
            changed = true
        }
        for (entry in stack.toList().asReversed()) {
            val activity = entry.controller.get()
            if (!activity.isFinishing) continue
            val wasTop = entry === stack.last()
            stack.remove(entry)
            entry.controller.pause().stop().destroy()
            if (wasTop && stack.isNotEmpty()) {
                val below = stack.last()
                below.controller.restart()
                if (entry.caller === below.controller.get()) {
                    val finished = shadowOf(activity)
                    shadowOf(below.controller.get()).receiveResult(entry.intent, finished.resultCode, finished.resultIntent)
                }
                below.controller.resume().topActivityResumed(true)
            }
            changed = true
        }
        return changed
    }

    private fun open(intent: Intent, caller: Activity?) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            external.add(intent)
            return
        }
        val topEntry = stack.lastOrNull()
        val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (singleTop && topEntry != null && topEntry.controller.get().javaClass.name == info.name) {
            topEntry.controller.newIntent(intent)
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.controller.get().finish() }
        topEntry?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        topEntry?.controller?.stop()
        stack.add(Entry(controller, intent, caller))
    }

    fun <T : View> view(id: Int): T = top.findViewById<T>(id)!!

    fun text(id: Int) = view<TextView>(id).text.toString()

    /** The item view at [position] of [list], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Card [card] of home row [row]. */
    fun card(row: Int, card: Int): View = row(row(view(R.id.homerecycler), row).findViewById(R.id.categoryrecycler)!!, card)

    /** Settles until [done] holds, for work on other threads (image loading, a service). */
    fun until(done: () -> Boolean) {
        for (i in 1..100) {
            if (done()) return
            Thread.sleep(50)
            settle()
        }
    }

    /** The notifications the app posted. */
    val tray get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    fun click(id: Int): Activity? = click(view<View>(id))

    /** Clicks [view], then settles. */
    fun click(view: View): Activity? {
        view.performClick()
        return settle()
    }

    /** The text field [id] of the top activity. */
    fun input(id: Int) = view<TextInputEditText>(id)

    /** The alert dialog shown last. */
    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Presses the positive button of the alert dialog shown last. */
    fun confirm(): Activity? = click(dialog().getButton(DialogInterface.BUTTON_POSITIVE))

    /** Taps the view that shows [text], on the dialog in front if one shows, as a user would. */
    fun tap(text: String): Activity? {
        val dialog = ShadowDialog.getLatestDialog()
        val root = if (dialog != null && dialog.isShowing) dialog.window!!.decorView else top.window.decorView
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(root)!!
        while (!view.isClickable && view.parent !is AdapterView<*>) view = view.parent as View
        val list = view.parent as? AdapterView<*>
        if (list != null) list.performItemClick(view, list.getPositionForView(view), 0) else view.performClick()
        return settle()
    }

    /** The number on the bottom navigation's badge of [item]. */
    fun badge(item: Int) = view<BottomNavigationView>(R.id.nav_view).getBadge(item)!!.number

    /** The ticket types that the ticket dialog (AddToCart) on top lists. */
    fun ticketDialog(): RecyclerView = ((top as FragmentActivity).supportFragmentManager.findFragmentByTag("AddToCart")
        as DialogFragment).requireView().findViewById(R.id.rv_tickets)!!

    /** The recent searches saved on the device, oldest first. */
    fun recentSearches(): List<String> {
        val uri = Uri.parse("content://${SmartTicketRecentSearch.AUTHORITY}/suggestions")
        val found = ArrayList<String>()
        app.contentResolver.query(uri, arrayOf("query"), null, null, null)!!.use { while (it.moveToNext()) found.add(it.getString(0)) }
        return found
    }

    /** Picks [item] of the bottom navigation. */
    fun nav(item: Int): Activity? {
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = item
        return settle()
    }

    /** Picks [item] of the drawer's menu. */
    fun drawer(item: Int): Activity? {
        view<NavigationView>(R.id.nav_drawer).menu.performIdentifierAction(item, 0)
        return settle()
    }

    /** Signs in on the sign-in stand-in that the app opened, as a user would. */
    fun signIn(phoneNumber: String): Activity? {
        view<EditText>(PhoneSignInActivity.PHONE_NUMBER_ID).setText(phoneNumber)
        return click(PhoneSignInActivity.VERIFY_ID)
    }

    /** Allows what the top activity asked for last, as a user tapping Allow. */
    fun allow(): Activity? {
        val request = shadowOf(top).lastRequestedPermission!!
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return settle()
    }

    /**
     * Denies for good what the top activity asked for last, as a user tapping Deny, then goes from
     * the dialog that leads to the app's settings to those settings and back without allowing it.
     */
    fun denyInSettings(): Activity? {
        val request = shadowOf(top).lastRequestedPermission!!
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        settle()
        confirm()
        shadowOf(top).receiveResult(external.last(), Activity.RESULT_CANCELED, null)
        return settle()
    }

    /** A user who registered on an earlier run, as registration writes one; signed out. */
    fun registered(phone: String, firstName: String, username: String, email: String? = null): String {
        val uid = FirebaseAuth.getInstance().signInWithPhoneNumber(phone).uid
        FirebaseAuth.getInstance().signOut()
        write("users/$uid", mapOf("userId" to uid, "firstName" to firstName, "lastName" to "Mensah",
            "username" to username, "email" to email, "__firstName" to firstName, "__lastName" to "Mensah",
            "__username" to username.lowercase(), "__email" to email))
        return uid
    }

    /** Onboarding done, as on every run after the first. */
    fun onboarded() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstTimeAppUser", false).commit()
    }

    /** A new user, registered on an earlier run, with onboarding done: their uid. */
    fun newUser(phone: String = "0241000081", email: String? = null): String {
        onboarded()
        return registered(phone, "Ama", "ama", email)
    }

    /** Starts the app and signs in with [phone]: the screen that shows then. */
    fun signedIn(phone: String = "0241000081"): Activity? {
        launch()
        return signIn(phone)
    }

    /** A [newUser] who starts the app and signs in: Home shows; their uid. */
    fun home(phone: String = "0241000081", email: String? = null): String {
        val uid = newUser(phone, email)
        assertTrue(signedIn(phone) is HomeActivity)
        return uid
    }

    /** [units] tickets [key] of [eventId] in [uid]'s cart, as the app writes them: their price. */
    @Suppress("UNCHECKED_CAST")
    fun carted(uid: String, eventId: String, key: String, units: Int = 1): Double {
        val event = value("event/$eventId") as Map<String, Any?>
        val ticket = (event["tickets"] as Map<String, Any?>)[key] as Map<String, Any?>
        write("users/$uid/carted/$key", mapOf("userId" to uid, "eventId" to eventId, "eventName" to event["title"],
            "key" to key, "type" to ticket["type"], "imageUrl" to (ticket["image"] as Map<String, Any?>)["downloadUrl"],
            "price" to ticket["price"], "sessionId" to ticket["sessionId"], "startsAt" to ticket["startsAt"],
            "endsAt" to ticket["endsAt"], "venue" to (ticket["location"] as Map<String, Any?>)["venue"],
            "shareLink" to event["shareLink"], "description" to ticket["description"], "selectedQuantity" to units))
        return (ticket["price"] as Number).toDouble() * units
    }

    /**
     * [units] tickets [key] of [eventId] that [uid] paid for by mobile money: the cart and the
     * request as the app writes them, then the backend replacement settles the paid charge.
     */
    fun bought(uid: String, eventId: String, key: String, units: Int = 1) {
        val amount = carted(uid, eventId, key, units)
        setPaid(true)
        FirebaseDatabase.getInstance().reference.child("transactions").push().setValue(mapOf("userId" to uid,
            "email" to value("users/$uid/email"), "customer_number" to "0241234567", "nw" to "MTN",
            "amount" to amount, "reference" to "Payment for $units tickets on SmartTicket"))
        settle()
    }

    /**
     * Makes the billing stand-in answer [paid] from now on. It answers unpaid and has no member to
     * change that, so only test code sets its ledger's private flag.
     */
    fun setPaid(paid: Boolean) {
        val ledger = RaveLedger::class.java.getDeclaredMethod("get").apply { isAccessible = true }.invoke(null)
        RaveLedger::class.java.getDeclaredField("paid").apply { isAccessible = true }.setBoolean(ledger, paid)
    }

    /** The value at [path] of the database, as a single read gives it. */
    fun value(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        settle()
        return value
    }

    fun write(path: String, value: Any?) {
        FirebaseDatabase.getInstance().reference.child(path).setValue(value)
        settle()
    }

    /** Turns the device: the top activity is made anew, as Android does on a configuration change. */
    fun rotate(): Activity? {
        stack.last().controller.recreate()
        return settle()
    }

    /** Whether the garbage collector frees [screen], a closed screen that nothing should hold. */
    fun collected(screen: WeakReference<out Activity?>): Boolean {
        for (i in 1..10) {
            System.gc()
            settle()
            if (screen.get() == null) return true
        }
        return false
    }

    /** Presses back on the top activity. */
    fun back(): Activity? {
        top.onBackPressed()
        return settle()
    }

    /**
     * Ends this process as Android does when it kills it: its activities are destroyed, so none
     * still observes the app's static state when the next process starts.
     */
    fun end() {
        for (entry in stack.asReversed()) {
            if (entry === stack.last()) entry.controller.pause().stop()
            entry.controller.destroy()
        }
        stack.clear()
        services.values.forEach { it.first.destroy() }
        services.clear()
    }

    /** The texts a user sees on the activity's window, in screen order. */
    fun texts(activity: Activity = top): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Draws the top activity's window into a PNG file. */
    fun screenshot(file: File) {
        val view = top.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
