/*
 * Home screen that first makes sure a user is known, then sets up deep links, cloud messaging, the
 * category list and calendar permissions. onCreate checks the cached User.user. If it is set, the
 * four setup steps run at once. If it is empty but Firebase has a signed-in account, the user
 * record is read once and userListener runs the same steps. With no account, the screen hands over
 * to MainActivity and finishes. initUI wires the toolbar, bottom bar badges and drawer, then
 * observes the view model's categories, whose observer fills the list and carousel. The
 * notifications menu item follows an ObservableBoolean through a callback that is swapped on each
 * menu creation and removed in onDestroy.
 */
package com.ie.smartticket.screens.activities

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.firebase.ui.auth.AuthUI
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.ie.smartticket.R
import com.ie.smartticket.SHARED_TICKETS
import com.ie.smartticket.USER
import com.ie.smartticket.adapters.HomeScreenAdapter
import com.ie.smartticket.databinding.ActivityHomeBinding
import com.ie.smartticket.databinding.DrawerNavHeaderBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.HomeCategory
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.TICKET_CHANNEL_ID
import com.ie.smartticket.screens.fragments.RC_CALENDAR
import com.ie.smartticket.screens.viewmodels.HomeActivityViewModel
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import com.ie.smartticket.services.NotificationsService
import com.ie.smartticket.setReminders
import com.ie.smartticket.utils.SmartTicketRepository
import com.synnapps.carouselview.CarouselView
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.HashMap

/**
 * Drawer item taps arrive in onNavigationItemSelected. EasyPermissions routes permission results
 * to onPermissionsGranted and onPermissionsDenied.
 */
class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate before any other use. onPostCreate and onConfigurationChanged forward to it
     * so the drawer icon keeps in step with the drawer.
     */
    var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    private lateinit var binding: ActivityHomeBinding
    private lateinit var navHeaderBinding: DrawerNavHeaderBinding
    private lateinit var homeRecyclerView: RecyclerView
    private lateinit var loadingContainer: RelativeLayout
    private lateinit var viewModel: HomeActivityViewModel
    val context = this
    /**
     * Set true only on the branch that finishes at once without a signed-in account. onDestroy
     * then skips viewModel.stopListening for an instance that never built its UI or asked for
     * categories.
     */
    private var isStartup: Boolean = false
    /**
     * Both badges stay null until initUI creates them, so the safe-call updates in observer and
     * onResume do nothing before that.
     */
    private var cartBadge: BadgeDrawable? = null
    private var ticketsBadge: BadgeDrawable? = null

    /**
     * Registered only at the end of initUI, so homeRecyclerView and loadingContainer are already
     * assigned when it runs. The carousel reads viewModel.carouselEvents at that moment, not the
     * emitted list. When there are no events, the carousel is hidden.
     */
    val observer =
            Observer<ArrayList<HomeCategory>> {
                if (viewModel.carouselEvents.isNotEmpty())
                    initCarousel()
                else
                    binding.carouselView.visibility = View.GONE
                // Every emission builds a new adapter and layout manager, replacing the previous
                // ones rather than updating them.
                val adapter = HomeScreenAdapter()
                homeRecyclerView.layoutManager = LinearLayoutManager(this)
                homeRecyclerView.adapter = adapter
                adapter.setCategories(it, supportFragmentManager)
                adapter.notifyDataSetChanged()

                // The list replaces the loading container only once categories have arrived at
                // least once.
                homeRecyclerView.visibility = View.VISIBLE
                loadingContainer.visibility = View.GONE
                cartBadge?.apply { number = SmartTicketCart.getNumberOfCartedItems() }
                ticketsBadge?.apply { number = PurchasedTicketUI.getNumberOfPurchasedTickets() }
            }

    /**
     * Each known item opens its screen, Home included, which is started again through an intent.
     * Returning true marks the item selected. Unknown ids return false and leave the selection
     * unchanged.
     */
    private val onNavigationItemSelectedListener =
            BottomNavigationView.OnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.navigation_home -> {
                        startActivity(Intent(this, HomeActivity::class.java))
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.navigation_browse -> {
                        startActivity(Intent(this, BrowseActivity::class.java))
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.navigation_tickets -> {
                        startActivity(Intent(this, MyTicketsActivity::class.java))
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.navigation_cart -> {
                        startActivity(Intent(this, CartActivity::class.java))
                        return@OnNavigationItemSelectedListener true
                    }
                }
                return@OnNavigationItemSelectedListener false
            }

    /**
     * Handles the one-time read of USER/<uid> made by fetchUser. A null value means no record
     * exists for this account, so MainActivity is opened and this activity is not finished.
     */
    val userListener = object : ValueEventListener {
        override fun onDataChange(data: DataSnapshot) {
            when {
                data.value == null -> startActivity(
                    Intent(
                        this@HomeActivity,
                        MainActivity::class.java
                    )
                )
                else -> {
                    // setUser must come before initUI, because initUI binds User.user into the
                    // drawer header.
                    setUser(data)
                    handleDynamicLinks()
                    setupCloudMessaging()
                    initUI()
                    checkPermissions()
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    /**
     * sharedPreference is assigned before getMode runs and before the layout is inflated. initUI
     * later reads MainActivityViewModel.isDarkMode to pick the toolbar and status bar colours.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainActivityViewModel.run {
            sharedPreference = PreferenceManager.getDefaultSharedPreferences(this@HomeActivity)
            getMode(this@HomeActivity)
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        // Scoped to this activity, so the same view model and its categories survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(HomeActivityViewModel::class.java)
        // Made before initUI, which runs just below when the user is already cached.
        actionBarDrawerToggle =
                ActionBarDrawerToggle(this, binding.drawer, binding.myToolbar, R.string.toPay, R.string.free)
        // Three cases: a cached user sets up at once; no cached user with a Firebase account
        // fetches the record; no account opens MainActivity with the logout extra and finishes.
        User.user.apply {
            when {
                this == null -> when (isUserLoggedIn()) {
                    true -> fetchUser()
                    false -> {
                        // Set before finish so that onDestroy, which follows, skips stopListening.
                        isStartup = true
                        startActivity(Intent(this@HomeActivity, MainActivity::class.java).apply { putExtra("logout", true) })
                        finish()
                    }
                }
                else -> {
                    handleDynamicLinks()
                    setupCloudMessaging()
                    initUI()
                    checkPermissions()
                }
            }
        }

    }

    /**
     * Checks only the Firebase Auth session, not whether a database record exists for it.
     */
    private fun isUserLoggedIn(): Boolean {
        FirebaseAuth.getInstance().run {
            return currentUser != null
        }
    }

    /**
     * Called only after isUserLoggedIn returned true, which the non-null assertion on currentUser
     * relies on. The single-value listener detaches itself after the first result.
     */
    private fun fetchUser() {
        USER.child(FirebaseAuth.getInstance().currentUser!!.uid)
                .addListenerForSingleValueEvent(userListener)
    }

    /**
     * Replaces the shared User.user cache that onCreate, initUI and onResume read.
     */
    private fun setUser(data: DataSnapshot) = User.run { user = data.getValue(User::class.java) }

    /**
     * The repository is initialised at once. The calendar permissions, which only the reminders
     * need, are asked for when not both held.
     */
    private fun checkPermissions() {
        // Runs every time checkPermissions is called, whether or not the calendar permissions are
        // held.
        SmartTicketRepository().run { init(this@HomeActivity.applicationContext) }
        // Both read and write are required. A request with RC_CALENDAR returns through
        // onRequestPermissionsResult, and EasyPermissions then calls onPermissionsGranted or
        // onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            EasyPermissions.requestPermissions(this, "SmartTicket needs access to your calendar.\nThis is to remind you of upcoming events", RC_CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        }
    }

    /**
     * Forwarding to EasyPermissions is what turns the raw result into the granted and denied
     * callbacks below.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * requestCode and perms are not checked. If purchasedTickets has no value yet, no reminders
     * are set.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        PurchasedTicketUI.purchasedTickets.value?.let { setReminders(applicationContext, it) }
    }

    /**
     * When the user has permanently denied a permission, a dialog offers the app settings screen.
     * Otherwise nothing happens, and the request is made again the next time checkPermissions
     * runs.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            AppSettingsDialog.Builder(this).build().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the app settings screen opened by AppSettingsDialog
        when (requestCode) {
            // On return from settings, reminders are set for whatever purchased tickets are
            // loaded. resultCode is not consulted.
            AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE -> PurchasedTicketUI.purchasedTickets.value?.let { setReminders(applicationContext, it) }
        }
    }

    /**
     * Channels exist only from API 26. Creating a channel whose id already exists does not add a
     * second one, so calling this on every setup is harmless.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val smartTicketChannel = NotificationChannel(
                TICKET_CHANNEL_ID, "SmartTicket Payment",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply { description = "Notifications about payment on SmartTicket" }
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(smartTicketChannel)
        }
    }

    private fun addToCloudMessagingTopics() {
        // Subscribing to a topic named after the uid lets messages meant for this account reach
        // each of its devices. This requires a signed-in user.
        FirebaseMessaging.getInstance().subscribeToTopic(FirebaseAuth.getInstance().currentUser!!.uid)
            .addOnCompleteListener {
            }
            .addOnFailureListener {
            }
            .addOnCanceledListener {}
        // The broadcast topic name comes from resources and is shared by all users.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.adminBroadcastTopic))
            .addOnCompleteListener {
                if (!it.isSuccessful) {
                }
            }
            .addOnFailureListener {
            }
            .addOnCanceledListener {}
    }

    /**
     * Fetches the instance token asynchronously. On failure, the listener returns early, so no
     * token is stored, no topics are joined and no channel is created.
     */
    private fun setupCloudMessaging() {
        var token: String?
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener {
                if (!it.isSuccessful) return@addOnCompleteListener
                token = it.result?.token
                // ANDROID_ID is the key under devices, so each device keeps one entry, overwritten
                // with the newest token on every call.
                val androidId =
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                USER.child(FirebaseAuth.getInstance().currentUser!!.uid).child("devices")
                    .child(androidId).setValue(token)
                // add to cloud messaging topic
                addToCloudMessagingTopics()
                // create notification channel
                createNotificationChannel()
            }
    }

    /**
     * Reads a dynamic link from the launching intent, if any. A link may carry both parameters, in
     * which case both actions run. The listeners are tied to this activity, so they are dropped
     * when it stops.
     */
    private fun handleDynamicLinks() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLink: PendingDynamicLinkData? ->
                pendingDynamicLink?.apply {
                    // Update the shared tickets childNode
                    // to set the recipient id to the ID of
                    // the current user
                    link?.getQueryParameter("shareId")?.apply {
                        // shareId names a child of SHARED_TICKETS. The current account is written
                        // as its recipient.
                        val document = SHARED_TICKETS.child(this)

                        // updateChildren writes only the keys in this map, leaving the other
                        // fields of the shared ticket as they are.
                        val childUpdates = HashMap<String, Any?>()

                        childUpdates["recipientId"] =
                            FirebaseAuth.getInstance().currentUser!!.uid

                        document.updateChildren(childUpdates)
                    }
                    // eventId opens that event's screen directly, on top of the home screen.
                    link?.getQueryParameter("eventId")?.apply {
                        startActivity(
                            Intent(this@HomeActivity, TicketableActivity::class.java)
                                .putExtra("eventId", this)
                        )
                    }
                }
            }
            .addOnFailureListener(this) { e -> Log.e("DYNAMIC_LINK", "getDynamicLink:onFailure", e) }
    }

    /**
     * setSupportActionBar has to come first, because the supportActionBar calls below return null
     * without it.
     */
    private fun initUI() {
        //Set the toolbar
        setSupportActionBar(binding.myToolbar)


        //Set the initial height and the width of the Carousel
        val height = (0.30 * resources.displayMetrics.heightPixels).toInt()
        // The carousel is 30% of the screen height and the full width; for example, 1080×1920
        // pixels gives 576 by 1080.
        val width = resources.displayMetrics.widthPixels
        binding.carouselView.layoutParams.height = height
        binding.carouselView.layoutParams.width = width

        // The colour choice depends on the mode getMode set during onCreate. The status bar colour
        // can only be set from API 21.
        if (MainActivityViewModel.isDarkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey)
        } else {
            binding.myToolbar.setBackgroundColor(resources.getColor(android.R.color.white))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
        }

        //Set the navigation bar
        binding.navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // getOrCreateBadge attaches a badge to each menu item. Their counts are filled in by
        // observer and onResume.
        ticketsBadge = binding.navView.getOrCreateBadge(R.id.navigation_tickets)
        cartBadge = binding.navView.getOrCreateBadge(R.id.navigation_cart)

        // Get the Recyclerview that will hold the categories
        // and their Ticketables
        homeRecyclerView = findViewById(R.id.homerecycler)!!

        // Get the relativelayout that will be showned when the Ticketables are waiting to be loaded
        loadingContainer = findViewById(R.id.loadingcontainer)!!
        // Initialize actionbardrawer toggle
        actionBarDrawerToggle?.apply {
            // Adding the toggle as a drawer listener makes the hamburger icon animate as the
            // drawer slides.
            isDrawerIndicatorEnabled = true
            binding.drawer.addDrawerListener(actionBarDrawerToggle!!)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Initialize the navigation drawer
        // and navigation drawer header
        binding.navDrawer.setNavigationItemSelectedListener(this)
        // The header binding is kept in navHeaderBinding so that onResume can refresh the user and
        // avatar after, for example, a profile edit.
        DataBindingUtil.bind<DrawerNavHeaderBinding>(binding.navDrawer.inflateHeaderView(R.layout.drawer_nav_header))!!.apply {
            navHeaderBinding = this
            user = User.user
            profileImage.setOnClickListener {
                startActivity(Intent(this@HomeActivity, NavDrawerItemsFragmentsActivity::class.java).apply { putExtra("destination", getString(R.string.profile)) })
            }
        }
        // Fetch each category
        viewModel.categories.observe(this, observer)
        viewModel.getCategories()
    }

    /**
     * Each page looks up its event by position in viewModel.carouselEvents, both for the image and
     * for the click, which opens that event's key in TicketableActivity.
     */
    private fun initCarousel() {
        binding.carouselView.apply {
            setImageListener { position, imageView ->
                Glide.with(imageView.context)
                    .load(viewModel.carouselEvents[position].imageUrlHd)
                    .into(imageView)

                imageView.setOnClickListener {
                    imageView.context.startActivity(
                        Intent(imageView.context, TicketableActivity::class.java).apply {
                            putExtra(
                                "eventId",
                                viewModel.carouselEvents[position].key
                            )
                        })
                }
            }
            // The listener is installed before pageCount, which sizes the carousel to one page per
            // carousel event.
            visibility = View.VISIBLE
            pageCount = viewModel.carouselEvents.size
        }
    }

    /**
     * The auto-scrolling carousel is paused while the screen is not visible and restarted in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        if (findViewById<CarouselView>(R.id.carouselView) != null)
            findViewById<CarouselView>(R.id.carouselView)!!.pauseCarousel()
    }

    override fun onResume() {
        super.onResume()
        // When the user comes back from screens opened through the bottom bar, Home is ticked
        // again.
        binding.navView.run { menu.findItem(R.id.navigation_home).isChecked = true }
        // The counts are read again because the cart or purchased tickets may have changed on
        // another screen.
        cartBadge?.apply { number = SmartTicketCart.getNumberOfCartedItems() }
        ticketsBadge?.apply { number = PurchasedTicketUI.getNumberOfPurchasedTickets() }
        User.user?.apply {
            // Before initUI has run, for example while the user record is still loading, there is
            // no header to refresh.
            if (this@HomeActivity::navHeaderBinding.isInitialized)
                navHeaderBinding.run {
                    user = this@apply
                    // Before API 21, the vector avatar needs VectorDrawableCompat, since framework
                    // vector drawables are not available there.
                    val defaultAvatar =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) VectorDrawableCompat.create(
                            resources,
                            R.drawable.ic_account_circle_black_24dp,
                            theme
                        )!!
                        else theme.getDrawable(R.drawable.ic_account_circle_black_24dp)!!
                    // The default avatar is shown first, so an account without a photo never keeps
                    // a previous picture.
                    profileImage.setImageDrawable(defaultAvatar)

                    // A profileImage map without a downloadUrl key, or no map at all, leaves the
                    // default avatar in place.
                    if (user!!.profileImage != null)
                        if (user!!.profileImage!!.containsKey("downloadUrl"))
                            Glide.with(this@HomeActivity)
                                .load(user!!.profileImage!!["downloadUrl"])
                                .into(profileImage)
                }
        }
        if (findViewById<CarouselView>(R.id.carouselView) != null)
            findViewById<CarouselView>(R.id.carouselView)!!.playCarousel()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does the exit dialog
        // appear.
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) binding.drawer.closeDrawer(GravityCompat.START)
        else {
            val exitDialog = MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.exitAppDialogTitle))
                .setMessage(getString(R.string.exitAppDialogMessage))

                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, { _, _ ->
                    super.onBackPressed()
                    // After finishing through super.onBackPressed, the launcher's home screen is
                    // brought forward explicitly.
                    val homeIntent = Intent(Intent.ACTION_MAIN)
                    homeIntent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(homeIntent)
                })
                .create()

            exitDialog.setOnShowListener {

            }
            exitDialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped for the instance that finished in onCreate without a user; see isStartup.
        if (!isStartup)
            viewModel.stopListening()
        // The callback refers to this activity's menu item, so it is removed when the activity
        // goes away.
        notificationsCallback?.let { NotificationsService.isNewNotificationAvailable().removeOnPropertyChangedCallback(it) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing after restore makes the drawer icon match whether the drawer was left open.
        actionBarDrawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        actionBarDrawerToggle?.onConfigurationChanged(newConfig)
    }

    // Listener on the Observable boolean for notifications
    private lateinit var notificationsMenuItem: MenuItem
    // The callback added last, removed before another is added and in onDestroy.
    private var notificationsCallback: Observable.OnPropertyChangedCallback? = null
    private fun observeNotifications() {
        // The menu can be created more than once, so the earlier callback is removed before a new
        // one is added, keeping at most one registered.
        notificationsCallback?.let { NotificationsService.isNewNotificationAvailable().removeOnPropertyChangedCallback(it) }
        NotificationsService.isNewNotificationAvailable().addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The flag may change on another thread, so visibility is set through
                // runOnUiThread.
                sender as ObservableBoolean
                runOnUiThread {
                    when (sender.get()) {
                        true -> notificationsMenuItem.isVisible = true
                        false -> notificationsMenuItem.isVisible = false
                    }
                }
            }
        }.also { notificationsCallback = it })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.app_bar_menu, menu)
        // A null menu would fail this non-null assertion.
        notificationsMenuItem = menu?.findItem(R.id.appbar_notifications)!!
        observeNotifications()
        // Set hidden after observing, so the item stays hidden until the flag next changes to
        // true.
        notificationsMenuItem.isVisible = false
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            // Clearing the flag also hides the icon through the callback from
            // observeNotifications, then the notifications destination opens.
            R.id.appbar_notifications -> {
                NotificationsService.isNewNotificationAvailable().set(false)
                startActivity(
                    Intent(this, NavDrawerItemsFragmentsActivity::class.java).apply {
                        putExtra(
                            "destination",
                            getString(R.string.notifications)
                        )
                    }
                )
            }
            else -> actionBarDrawerToggle?.apply { if (onOptionsItemSelected(item)) return true }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each drawer entry opens the same activity with a destination string that chooses the
     * fragment. Returning true marks the entry selected for every id.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_drawer_notifications -> {
                // We need to start notifications activity
                startActivity(
                    Intent(this, NavDrawerItemsFragmentsActivity::class.java).apply {
                        putExtra(
                            "destination",
                            getString(R.string.notifications)
                        )
                    }
                )
            }
            R.id.nav_drawer_message -> {
                // We need to start messageUs activity
                startActivity(
                    Intent(this, NavDrawerItemsFragmentsActivity::class.java).apply {
                        putExtra(
                            "destination",
                            getString(R.string.messageUs)
                        )
                    }
                )
            }
            R.id.nav_drawer_settings -> {
                // We need to start settings activity
                startActivity(
                    Intent(this, NavDrawerItemsFragmentsActivity::class.java).apply {
                        putExtra(
                            "destination",
                            getString(R.string.settings)
                        )
                    }
                )
            }
            R.id.profile -> {
                // We need to start profile activity
                startActivity(
                    Intent(this, NavDrawerItemsFragmentsActivity::class.java).apply {
                        putExtra(
                            "destination",
                            getString(R.string.profile)
                        )
                    }
                )
            }
            R.id.about -> {
                // We need to start about activity
                startActivity(
                    Intent(this, NavDrawerItemsFragmentsActivity::class.java).apply {
                        putExtra(
                            "destination",
                            getString(R.string.about)
                        )
                    }
                )
            }
            // Unsubscribing runs first because it reads the current user's uid with a non-null
            // assertion, which holds only until signOut completes. The repository's listeners, the
            // local cart, purchased tickets and cached User are cleared before sign-out, so none of
            // them carry over to the next account.
            R.id.logout -> {
                unsubscribeFromCloudMessagingTopics()
                SmartTicketRepository.removeListeners()
                SmartTicketCart.clearCart()
                PurchasedTicketUI.clearPurchasedTickets()
                User.user = null
                // A successful sign-out opens MainActivity with the logout extra and finishes
                // Home. A cancelled sign-out shows a message anchored above the bottom bar.
                AuthUI.getInstance()
                    .signOut(this)
                    .addOnSuccessListener {
                        // User logged out
                        startActivity(Intent(this, MainActivity::class.java).apply { putExtra("logout", true) })
                        finish()
                    }
                    .addOnCanceledListener {
                        Snackbar.make(binding.navView, getString(R.string.cancelled), Snackbar.LENGTH_LONG)
                            .apply {
                                anchorView = binding.navView
                            }.show()
                    }

            }
        }
        return true
    }

    /**
     * Only the per-account topic is left. The broadcast topic joined in addToCloudMessagingTopics
     * stays subscribed. This needs the account still signed in, so it has to run before signOut.
     */
    private fun unsubscribeFromCloudMessagingTopics() {
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic(FirebaseAuth.getInstance().currentUser!!.uid)
    }
}
