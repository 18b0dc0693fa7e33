/*
 * Shows one ticketable item and wires every part of its screen: media carousel, map, ratings and
 * reviews, likes, comments, sponsors, sharing and the buy button. The item comes either whole from
 * the intent or by id through the view model. Setting the view model's ticketableAvailable flag to
 * true is what starts initUi, so the callback on that flag is added in onCreate before the flag
 * can be set. The video player lives in the TicketableActivityViewModel companion and is shared
 * with the full-screen media screen. Database listeners added in initUi are removed in onDestroy
 * using the same paths.
 */
package com.ie.smartticket.screens.activities

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.COMMENTS
import com.ie.smartticket.EVENT
import com.ie.smartticket.R
import com.ie.smartticket.adapters.CommentDataSourceFactory
import com.ie.smartticket.adapters.CreativesAdapter
import com.ie.smartticket.databinding.ActivityTicketableBinding
import com.ie.smartticket.datamodels.DoComment
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.dialogs.AddToCartDialog
import com.ie.smartticket.models.Comment
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.models.SmartTicketUI
import com.ie.smartticket.models.Ticketable
import com.ie.smartticket.screens.NOTIFICATIONS_PAGE_SIZE
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import com.ie.smartticket.screens.viewmodels.TicketableActivityViewModel
import java.util.Calendar
import java.util.TimeZone

/**
 * The activity is its own map callback: initUi and onResume both pass it to getMapAsync, so
 * onMapReady can run more than once for one map.
 */
class TicketableActivity : AppCompatActivity(), OnMapReadyCallback {


    lateinit var binding: ActivityTicketableBinding        /*  screen views  */
    lateinit var viewModel: TicketableActivityViewModel      /*  view model    */

    /**
     * Map view state is nested under this key in the saved instance bundle. onSaveInstanceState
     * writes it and onCreate reads it back.
     */
    private val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"                /*  to save map view state */

    /**
     * A single dialog instance is reused for every buy click, and its arguments are replaced
     * before each show.
     */
    private val purchaseDialog = AddToCartDialog()

    /*
    * This observer is added in order to initialize the screen only when the ticketable is available.
    * */
    private val ticketableAvailabilityObserver = object : Observable.OnPropertyChangedCallback() {
        // This runs on every change of the flag. onStop sets it to false, which runs this callback
        // and does nothing. Only a true value hides the spinner and runs initUi, which does the
        // whole screen setup each time.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (viewModel.ticketableAvailable.get()) {
                binding.progressCircular.visibility = View.GONE
                binding.toGo.visibility = View.VISIBLE
                initUi()                                                                     /* setup screen */
            }
        }
    }

    /**
     * Registered in initUi on the creatives adapter's selectedItemPosition, so selecting a
     * thumbnail drives the large preview above it.
     */
    private val selectedCreativesPositionObserver = object : Observable.OnPropertyChangedCallback(){

        /* new value of selected creative's position
        *   - video >> show the player and play the video
        *   - image >> hide the player and show the image
        * */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The cast holds because this callback is only added to selectedItemPosition, which is
            // an ObservableInt.
            val creativePos  = sender as ObservableInt
            // A position of -1 or lower selects no creative, so the list is only redrawn to clear
            // its highlight. handleVideoError resets the selection this way before it picks
            // position 0 again.
            if (creativePos.get() > -1)  {
                val item = viewModel.ticketable!!.creativesForApp[creativePos.get()]
                // Each creative is a string map. A "video" value of exactly "1" marks a video; any
                // other value, or no key, is treated as an image URL.
                if (item["video"] == "1") {
                    binding.pvCreatives.visibility = View.VISIBLE
                    binding.imgCreatives.visibility = View.GONE

                    showVideo(item)
                } else {
                    // The player is only paused, not released, so the next video selection can
                    // reuse the same instance through showVideo.
                    if (TicketableActivityViewModel.player != null) {
                        TicketableActivityViewModel.player!!.playWhenReady = false
                    }

                    binding.pvCreatives.visibility = View.GONE
                    binding.imgCreatives.visibility = View.VISIBLE

                    Glide.with(applicationContext)
                        .load(item["downloadUrl"])
                        .into(binding.imgCreatives)
                }
            } else {
                viewModel.creativesAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Keeps the ticketable's observable likes count in step with the stored count. It is attached
     * in initUi and detached in onDestroy.
     */
    private val likesCountListener = object: ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A missing node gives a null value, and the count then keeps its last value. The
            // Realtime Database delivers whole numbers as Long, which the cast relies on.
            if (dataSnapshot.value != null) {
                viewModel.ticketable!!.likesCount.set(dataSnapshot.value as Long)
            }
        }

        // A cancelled read is ignored; the count shown stays as it was.
        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    // Sets the count and loads the comment list again on every change of the stored count.
    private val commentsCountListener = CommentsCountListener(this)

    /**
     * Shows the rating section once the purchased tickets include one whose eventId equals this
     * ticketable's key. Nothing here hides the section again.
     */
    private val purchasedTicketObserver = object : Observer<ArrayList<DoPurchasedTicket>>{
        override fun onChanged(tickets: ArrayList<DoPurchasedTicket>?) {
            if (tickets != null) {
                var ticketableTicket : DoPurchasedTicket? = null
                // This is a linear scan that stops at the first matching ticket; one match is
                // enough to show the section.
                for (ticket in tickets) {
                    if (ticket.eventId == viewModel.ticketable!!.key) {
                        ticketableTicket = ticket
                        break
                    }
                }

                if (ticketableTicket != null) {
                    binding.rateExperience.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Both badges are created in initUi. onResume checks isInitialized because it can run before
     * the ticketable has arrived.
     */
    lateinit var ticketsBadge:BadgeDrawable

    lateinit var cartBadge:BadgeDrawable

    /**
     * Order matters here: the binding must exist before the map's onCreate, and the availability
     * callback must be added before the flag is set, or the first true value would not start
     * initUi.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default preferences are stored in the shared companion before getMode is called with
        // this context.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticketable)
        binding.lifecycleOwner = this
        viewModel = ViewModelProviders.of(this).get(TicketableActivityViewModel::class.java)

        // On a first launch there is no saved state, and the map is created from a null bundle.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY)
        }
        // MapView needs its lifecycle calls forwarded by hand, starting with onCreate before
        // getMapAsync is used in initUi.
        binding.map.onCreate(mapViewBundle)

        viewModel.ticketableAvailable.addOnPropertyChangedCallback(ticketableAvailabilityObserver)    /* ticketable observer */

        // The creative views take 30% of the screen height; for example, 2000 px gives 600 px for
        // each view.
        binding.pvCreatives.layoutParams.height = (resources.displayMetrics.heightPixels * 0.3).toInt()
        binding.imgCreatives.layoutParams.height = (resources.displayMetrics.heightPixels * 0.3).toInt()

        // There are two ways in: a whole serialized Ticketable under "eventName", or only an id
        // under "eventId" that the view model loads. If neither extra is present, nothing is
        // loaded and the flag is never set here.
        if (intent.hasExtra("eventName")) {
            viewModel.ticketable = intent.getSerializableExtra("eventName") as Ticketable
            // Creatives are grouped before the flag is set because setting it runs initUi right
            // away, and initUi reads creativesForApp.
            viewModel.groupCreatives()
            viewModel.ticketableAvailable.set(true)

        } else if (intent.hasExtra("eventId")) {

            // Loading by id needs a signed-in user. Without one, HomeActivity is started, and this
            // screen is not finished.
            if (User.user != null) {                                                            /* make sure user not null */
                viewModel.loadEvent(intent.getStringExtra("eventId")!!)
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }
    }

    /**
     * Needs a non-null ticketable. It also needs a non-null User.user wherever ratings exist or a
     * rating is changed, because those paths dereference the user id.
     */
    private fun initUi() {
        setSupportActionBar(binding.myToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.title = viewModel.ticketable!!.title
        }

        // The bottom navigation opens the other top-level screens; see
        // onNavigationItemSelectedListener.
        binding.navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)   /* setup listener for `bottom navigation view` */

        binding.map.getMapAsync(this)                                                            /* event location */

        handleDayNightMode()                                                                        /* by checking application mode */

        setUpImagesAndVideos()                                                                   /* open media screen on creative click */

        PurchasedTicketUI.purchasedTickets.observe(this, purchasedTicketObserver)             // show the rating section when this ticketable was purchased

        // The ratings map goes from a user id to a map holding a numeric "rating" and an optional
        // "review". The current user's own entry prefills the rate bar.
        if (viewModel.ticketable!!.ratings != null
            && viewModel.ticketable!!.ratings!!.containsKey(User.user!!.userId)) {

            binding.rate.rating = ((viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any>)["rating"] as Number).toFloat()
        }

        // The average is the sum of the ratings divided by the number of entries. For example, 4
        // and 5 give 9 / 2 = 4.5 on the summary bar, and "2" people rated.
        if (viewModel.ticketable!!.ratings != null) {
            var ratingsSum = 0f
            val times = viewModel.ticketable!!.ratings!!.size
            viewModel.ticketable!!.ratings!!.forEach { (_, u) ->
                val rated = u as HashMap<String, Any>
                ratingsSum += (rated["rating"] as Number).toFloat()
            }

            binding.personsRated.text = times.toString()
            binding.rating.rating = ratingsSum / times
        }

        // The review dialog is built once here and shown by ReviewClickListener on each tap.
        val reviewDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.rate_your_experience)
            .setView(R.layout.ticketable_rating)
            .create()
        binding.review.setOnClickListener(ReviewClickListener(this, reviewDialog))

        // A rating of 0 is ignored. Any other value is written to the local ratings map first, and
        // the transaction then copies that entry into the stored ratings node.
        binding.rate.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->

            if (rating == 0f) {
                return@setOnRatingBarChangeListener
            }

            if (viewModel.ticketable!!.ratings == null) {
                viewModel.ticketable!!.ratings = HashMap()
            }
            if (!viewModel.ticketable!!.ratings!!.containsKey(User.user!!.userId)) {
                viewModel.ticketable!!.ratings!![User.user!!.userId!!] = HashMap<String, Any>()
            }

            (viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any>)["rating"] = rating

            // A transaction is used so that ratings other users write at the same moment are kept,
            // while only this user's key is replaced.
            EVENT
                .child(viewModel.ticketable!!.key!!)
                .child("ratings")
                .runTransaction(object : Transaction.Handler {
                    override fun doTransaction(mutableData: MutableData): Transaction.Result {
                        // The value is a new copy on every read, so one copy (empty while nobody
                        // has rated) gets this user's entry and is handed back to be committed.
                        val ratings = (mutableData.value ?: HashMap<String, Any>()) as HashMap<String, Any>
                        ratings[User.user!!.userId!!] = viewModel.ticketable!!.ratings!![User.user!!.userId!!]!!
                        mutableData.value = ratings
                        return Transaction.success(mutableData)
                    }

                    // The outcome of the commit is not acted on; the local map already holds the
                    // new rating.
                    override fun onComplete(databaseError: DatabaseError?, b: Boolean, dataSnapshot: DataSnapshot?) {

                    }
                })
        }

        ticketsBadge = binding.navView.getOrCreateBadge(R.id.navigation_tickets)
        cartBadge = binding.navView.getOrCreateBadge(R.id.navigation_cart)

        // Badge numbers are set here once and refreshed in onResume.
        cartBadge.number = SmartTicketCart.getNumberOfCartedItems()
        ticketsBadge.number = PurchasedTicketUI.getNumberOfPurchasedTickets()

        setUpBuyButton()

        // A new adapter is made on every initUi. The selection callback is added to it before the
        // list is loaded.
        viewModel.creativesAdapter = CreativesAdapter()
        viewModel.creativesAdapter.selectedItemPosition.addOnPropertyChangedCallback(selectedCreativesPositionObserver)
        binding.rvCreatives.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        binding.rvCreatives.adapter = viewModel.creativesAdapter
        viewModel.creativesAdapter.initialize(viewModel.ticketable!!.creativesForApp)
        viewModel.creativesAdapter.notifyDataSetChanged()
        binding.schedule.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        binding.schedule.adapter = viewModel.getScheduleAdapter()

        // The layout's bound variables are assigned here, including the observable counts that the
        // database listeners update.
        binding.ticketable = viewModel.ticketable!!
        binding.likesCount = viewModel.ticketable!!.likesCount
        binding.commentsCount = viewModel.ticketable!!.commentsCount

        // Sponsor views are cleared first so that a repeated initUi does not add the logos twice;
        // each sponsor map gives a "downloadUrl" for Glide.
        if (viewModel.getSponsors() != null) {
            binding.tvSponsors.visibility = View.VISIBLE
            binding.hsvSponsors.visibility = View.VISIBLE
            binding.llSponsors.removeAllViews()
            viewModel.getSponsors()!!.forEach { sponsor ->
                val view = this.layoutInflater.inflate(R.layout.sponsor_item, binding.llSponsors, false) as ImageView
                Glide.with(this)
                    .load(sponsor["downloadUrl"])
                    .into(view)
                binding.llSponsors.addView(view)
            }
        }

        // Shares the stored link as plain text through the system chooser; without a link, a
        // snackbar above the navigation bar says sharing is not possible.
        binding.shareTicketableAppLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (viewModel.ticketable!!.shareLink != null) {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, viewModel.ticketable!!.shareLink)
                    sendIntent.type = "text/plain"
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
                } else {
                    Snackbar.make(binding.root, getString(R.string.cantShare), Snackbar.LENGTH_LONG).apply {
                        this.setAnchorView(binding.navView)
                        this.show()
                    }
                }
            }
        })
        
        // The likes node is resolved from two string resources joined by a slash. onDestroy builds
        // the same path to remove this listener.
        EVENT
            .child(viewModel.ticketable!!.key!!)
            .child("${getString(R.string.likes)}/${getString(R.string.count)}")  // 'count' under 'likes'
            .addValueEventListener(likesCountListener)

        // This count listener is attached on the comments node under the ticketable's key, next to
        // the "comments" list that setupComments pages through.
        COMMENTS
            .child(viewModel.ticketable!!.key!!)
            .child(getString(R.string.count))
            .addValueEventListener(commentsCountListener)

        // The like flag is flipped first, then updateLikes is called, then the icon is swapped to
        // match the new state.
        binding.likeTicketable.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (viewModel.ticketable!!.isTicketableLiked) {
                    viewModel.ticketable!!.isTicketableLiked = false
                    viewModel.updateLikes()
                    // Theme.getDrawable only exists from API 21, so older devices load the vector
                    // icon through VectorDrawableCompat.
                    binding.likeTicketable.setImageDrawable(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        VectorDrawableCompat.create(resources,
                            R.drawable.ic_like, theme)!!
                    else
                        theme.getDrawable(R.drawable.ic_like)!!)
                } else {
                    viewModel.ticketable!!.isTicketableLiked = true
                    viewModel.updateLikes()
                    binding.likeTicketable.setImageDrawable(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        VectorDrawableCompat.create(resources,
                            R.drawable.ic_liked, theme)!!
                    else
                        theme.getDrawable(R.drawable.ic_liked)!!)
                }
            }
        })

        // Sets the starting icon from the stored like state, before any tap.
        if (viewModel.ticketable!!.isTicketableLiked) {
            binding.likeTicketable.setImageDrawable(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    VectorDrawableCompat.create(resources, R.drawable.ic_liked, theme)!!
                else
                    theme.getDrawable(R.drawable.ic_liked)!!
            )
        } else {
            binding.likeTicketable.setImageDrawable(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    VectorDrawableCompat.create(resources, R.drawable.ic_like, theme)!!
                else
                    theme.getDrawable(R.drawable.ic_like)
            )
        }

        // Comments are set up last, once the binding variables and the count listener are in
        // place.
        setupComments()

        viewModel.listenForLiveStream()
    }

    /**
     * The status bar colour can only be set from API 21, so older devices only get the white
     * toolbar and app bar in light mode.
     */
    private fun handleDayNightMode() {
        if (MainActivityViewModel.isDarkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey)
            }
        } else {
            binding.myToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            binding.appbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
            }
        }
    }

    /**
     * Both creative views open MediaActivity with the ticketable and the selected position. Only
     * the video view sets isFromPlayerFullScreen, which onResume uses to take the shared player
     * back.
     */
    private fun setUpImagesAndVideos() {
        binding.pvCreatives.setOnClickListener {
            viewModel.isFromPlayerFullScreen = true
            val intent = Intent(this, MediaActivity::class.java)
            intent.putExtra("ticketable", viewModel.ticketable)
            intent.putExtra("position", viewModel.creativesAdapter.selectedItemPosition.get())
            startActivity(intent)
        }
        binding.imgCreatives.setOnClickListener {
            val intent = Intent(this, MediaActivity::class.java)
            intent.putExtra("ticketable", viewModel.ticketable)
            intent.putExtra("position", viewModel.creativesAdapter.selectedItemPosition.get())
            startActivity(intent)
        }
    }

    /**
     * The button sells only while now is at or before the endsAt of the last entry in
     * sessionsForApp. endsAt is compared in epoch milliseconds, and the GMT zone does not change
     * timeInMillis. The list must be non-null and non-empty.
     */
    private fun setUpBuyButton() {
        val now = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        if (now.timeInMillis <= viewModel.ticketable!!.sessionsForApp!![viewModel.ticketable!!.sessionsForApp!!.lastIndex].endsAt!!) {
                binding.fabAddToCart.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // With no selectable tickets, a tap does nothing.
                        if (viewModel.ticketable!!.selectableTickets != null) {
                            val bundle = Bundle()
                            bundle.putSerializable("selectableTickets", viewModel.ticketable!!.selectableTickets)
                            purchaseDialog.arguments = bundle

                            purchaseDialog.show(supportFragmentManager, "AddToCart")
                        }
                    }
                })
            } else {
                binding.fabAddToCart.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        Snackbar.make(binding.root, getString(R.string.eventPassed), Snackbar.LENGTH_LONG).apply {
                            setAnchorView(binding.navView)
                            show()
                        }
                    }
                })
            }
    }
    // creating the appbar menu and adding the search function to search view
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the app bar menu and fixes its SearchView open.
        menuInflater.inflate(R.menu.eventscreen_appbar_menu, menu)

        // Associate searchable configuration with the SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu!!.findItem(R.id.search)
        val searchView = searchMenuItem.actionView as SearchView
        // The search configuration is taken from BrowseActivity, so submitted queries go to that
        // screen.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(ComponentName(searchView.context, BrowseActivity::class.java)))
        searchView.setIconifiedByDefault(false)
        return true
    }

    /*
    * This function responsible for:
    * - pass chosen event coordinates(the event location) to the map
    * - show all event locations under `location` and separated by vertical line `|`
    * */
    override fun onMapReady(googleMap: GoogleMap?) {
        // Venues are joined with " | " between them; for example, venues A, B and C give "A | B |
        // C".
        var locationString = ""

        if (viewModel.ticketable!!.locationForApp != null) {
            for (hashMaplocation in viewModel.ticketable!!.locationForApp!!) {
                // The separator is left off only for the entry whose index is the last one.
                locationString += if (viewModel.ticketable!!.locationForApp!!.indexOf(hashMaplocation) != viewModel.ticketable!!.locationForApp!!.lastIndex) {
                    "${hashMaplocation["venue"]} | "
                } else {
                    "${hashMaplocation["venue"]}"
                }

                // Only entries with both coordinates get a marker. Each one moves the camera, so
                // the view ends on the last located venue.
                if (hashMaplocation["locationLat"] != null && hashMaplocation["locationLng"] != null) {

                    val location = LatLng(hashMaplocation["locationLat"] as Double, hashMaplocation["locationLng"] as Double)     /* event location coordinates   */
                    googleMap?.addMarker(MarkerOptions().position(location).title(hashMaplocation["venue"] as String))     /* place chosen event coordinates   */
                    // The camera jumps to zoom 10 first. The zoom-in is then replaced by the
                    // 2-second animation to zoom 15, because a new camera animation cancels the
                    // running one.
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 10f))

                    googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
                    googleMap?.animateCamera(CameraUpdateFactory.zoomTo(15f), 2000, null)
                }
            }
        }

        // With no locations the text is set to an empty string.
        binding.eventlocation.text = locationString
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An existing nested bundle is reused; otherwise a new one is created and put under the
        // key before the map writes into it.
        var mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
        }

        binding.map.onSaveInstanceState(mapViewBundle)
    }

    /**
     * Playback stops when the screen leaves the foreground; the player itself is kept for later
     * reuse.
     */
    override fun onPause() {
        if (TicketableActivityViewModel.player != null) {
            TicketableActivityViewModel.player!!.playWhenReady = false
        }

        binding.map.onPause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()

        // The badges exist only after initUi, hence the isInitialized checks. Counts can change on
        // the cart or tickets screens.
        if (this::cartBadge.isInitialized) {
            cartBadge.number = SmartTicketCart.getNumberOfCartedItems()
        }

        if (this::ticketsBadge.isInitialized) {
            ticketsBadge.number = PurchasedTicketUI.getNumberOfPurchasedTickets()
        }

        // When the ticketable is already loaded, the content is shown again and the map is
        // requested again, which adds its markers once more.
        if (viewModel.ticketable != null) {
            binding.progressCircular.visibility = View.GONE
            binding.toGo.visibility = View.VISIBLE

            binding.map.getMapAsync(this)

            // After returning from the full-screen media screen, playWhenReady is inverted and the
            // player's video output is pointed back at this screen's surface view. The flag is
            // then cleared so this runs once per visit.
            if (viewModel.isFromPlayerFullScreen && TicketableActivityViewModel.player != null) {
                TicketableActivityViewModel.player!!.playWhenReady = !TicketableActivityViewModel.player!!.playWhenReady
                TicketableActivityViewModel.player!!.videoComponent!!.setVideoSurfaceView(binding.pvCreatives.videoSurfaceView as SurfaceView)

                viewModel.isFromPlayerFullScreen = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    /**
     * Clearing the flag lets a later true value reach the availability callback again.
     */
    override fun onStop() {
        super.onStop()
        viewModel.ticketableAvailable.set(false)
        binding.map.onStop()
    }

    /**
     * The player lives in the view model's companion, so it is released and cleared here and
     * created anew by the next showVideo. The callback and listeners that initUi and onCreate
     * attached are removed, so none runs on this destroyed screen.
     */
    override fun onDestroy() {
        if (TicketableActivityViewModel.player != null) {
            TicketableActivityViewModel.player!!.release()
            TicketableActivityViewModel.player = null
        }
        viewModel.ticketableAvailable.removeOnPropertyChangedCallback(ticketableAvailabilityObserver)
        viewModel.ticketable?.key?.let {
            EVENT.child(it).child("${getString(R.string.likes)}/${getString(R.string.count)}").removeEventListener(likesCountListener)
            COMMENTS.child(it).child(getString(R.string.count)).removeEventListener(commentsCountListener)
        }
        binding.map.onDestroy()      /* to terminate the map */
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    /**
     * The post dialog is kept in SmartTicketUI.alertDialog so that its button handlers can find
     * the input field inside it.
     */
    private fun setupComments() {
    /*
    * When "add public comment" card is pressed, "Add public comment dialog" will open
    * */
        binding.addPublicComment.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {

                // Only signed-in users get the dialog; others get a buzzer toast saying they must
                // sign in.
                if (User.user != null) {
                    SmartTicketUI.alertDialog = MaterialAlertDialogBuilder(this@TicketableActivity)
                        .setView(layoutInflater.inflate(R.layout.addpublicomment, null))
                        .setPositiveButton(getString(R.string.post), object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                var comment = SmartTicketUI.alertDialog!!.findViewById<EditText>(R.id.etInput)!!.text.toString()

                                // An empty comment is not saved, but the dialog is still dismissed
                                // below.
                                if (comment.isNotEmpty()) {
                                    // push creates a new child with a unique key, so each comment
                                    // is stored as its own entry.
                                    val commentsRef = COMMENTS
                                        .child(viewModel.ticketable!!.key!!).child(getString(R.string.lowercaseComments)).push()                 // returns a unique key
                                    // Once saved, the stored count goes up by one, as postComment does.
                                    commentsRef.setValue(DoComment("text", comment, null, User.user!!)).addOnSuccessListener {
                                        COMMENTS.child(viewModel.ticketable!!.key!!).child(getString(R.string.count))
                                            .setValue(viewModel.ticketable!!.commentsCount.get() + 1)
                                    }

                                    // The toast depends on the list shown when the comment is
                                    // posted. A non-empty list gives the success toast, an empty
                                    // one gives a buzzer message, and a null list gives no toast.
                                    if (viewModel.commentsAdapter.currentList != null) {
                                        if (viewModel.commentsAdapter.currentList!!.size > 0) {
                                            SmartTicketUI.playHoneyToast(
                                                getString(R.string.comment_added)
                                            )
                                        } else {
                                            SmartTicketUI.playBuzzerToast(
                                                binding.root,
                                                getString(R.string.can_add_comment),
                                                binding.navView
                                            )
                                        }
                                    }
                                }

                                SmartTicketUI.alertDialog!!.dismiss()
                            }


                        })
                        .setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                SmartTicketUI.alertDialog!!.dismiss()
                            }
                        })
                        .show()
                } else {
                    SmartTicketUI.playBuzzerToast(
                        binding.root,
                        getString(R.string.unlogged_request),
                        binding.navView
                    )
                }
            }
        })

        // Pages come from the same "comments" list that new posts are pushed into.
        val query: DatabaseReference = COMMENTS
            .child("${viewModel.ticketable!!.key!!}/${getString(R.string.lowercaseComments)}")
        // Comments are loaded in pages of NOTIFICATIONS_PAGE_SIZE; each new page list replaces the
        // adapter's list.
        val dataSourceFactory = CommentDataSourceFactory(query, this)
        dataSourceFactory.toLiveData(NOTIFICATIONS_PAGE_SIZE)
            .observe(this, object : Observer<PagedList<Comment>>{
                override fun onChanged(comments: PagedList<Comment>) {
                    viewModel.commentsAdapter.submitList(comments)
                    viewModel.commentsAdapter.notifyDataSetChanged()
                }
            })

    // comments recyclerview
        binding.comments.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            this,
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
            false
        )
        binding.comments.adapter = viewModel.commentsAdapter


    }

    /*
    * Plays the given video in the creatives player.
    * Live videos are played as HLS streams, the others as progressive media.
    * */
    private fun showVideo(video: HashMap<String, String>) {
        // The creative must carry a "downloadUrl", or the !! throws.
        val url = video["downloadUrl"]!!
        val mediaSource: MediaSource
        val videoURI = Uri.parse(url)

        // One player is created on first use and kept in the companion, so later videos, the
        // full-screen screen and onResume all share it.
        if (TicketableActivityViewModel.player == null) {
            TicketableActivityViewModel.player = SimpleExoPlayer.Builder(this).build()
        }

        // Rebinding the view each time keeps it on the current instance, which handleVideoError
        // may have replaced.
        binding.pvCreatives.player = TicketableActivityViewModel.player

        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)))
        // The presence of a "live" key alone picks HLS, whatever its value; every other video is
        // read as a progressive file.
        if (video.containsKey("live")) {
            mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(videoURI)
            TicketableActivityViewModel.player!!.prepare(mediaSource)
        } else {
            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoURI)
            TicketableActivityViewModel.player!!.prepare(mediaSource)
        }

        // The error listener is added after prepare, and it captures this creative so that a
        // failure removes the right entry.
        handleVideoError(video)
    }

    /** The error listener for the video shown now; one at a time is on the player. */
    private var videoErrorListener: Player.EventListener? = null

    /*
    *   If an error happens while showing the video we will:
    *   - alert the user
    *   - remove the video from creativesForApp
    *   - notify the adapter
    *   */
    private fun handleVideoError(video: HashMap<String, String>) {
        // On a playback error the user is told, and the player is released and swapped for a
        // fresh instance. The failed creative is removed by its index in creativesForApp, and
        // while any creative is left, selection moves to position 0, which fires the selection
        // callback for the new first creative. The listener for the video shown before goes.
        videoErrorListener?.let { TicketableActivityViewModel.player!!.removeListener(it) }
        // The listener is stored in videoErrorListener through also, so the next call can remove
        // it.
        TicketableActivityViewModel.player!!.addListener(object : Player.EventListener {
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)

                Snackbar.make(binding.navView, getString(R.string.cantPlayVideo), Snackbar.LENGTH_LONG).apply {
                    setAnchorView(binding.navView)
                    show()
                }

                TicketableActivityViewModel.player!!.release()
                // The new player has no error listener until the next showVideo call adds one.
                TicketableActivityViewModel.player = SimpleExoPlayer.Builder(this@TicketableActivity).build()
                binding.pvCreatives.player = TicketableActivityViewModel.player

                // indexOf compares maps by content, so it finds the first creative equal to the
                // failed one.
                val indexOf = viewModel.ticketable!!.creativesForApp.indexOf(video)
                viewModel.ticketable!!.creativesForApp.removeAt(indexOf)
                viewModel.creativesAdapter.notifyItemRemoved(indexOf)

                viewModel.resetSelectedItemPosition()
                if (viewModel.ticketable!!.creativesForApp.isNotEmpty()) viewModel.creativesAdapter.selectedItemPosition.set(0)
            }
        }.also { videoErrorListener = it })

    }

    /**
     * Each item starts its screen on top of this one; an unknown id returns false, so that item is
     * not shown as selected.
     */
    private val onNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {

            when(item.itemId) {
                R.id.navigation_home -> {
                    startActivity(Intent(this@TicketableActivity, HomeActivity::class.java))
                    return true
                }

                R.id.navigation_browse -> {
                    startActivity(Intent(this@TicketableActivity, BrowseActivity::class.java))
                    return true
                }

                R.id.navigation_cart -> {
                    startActivity(Intent(this@TicketableActivity, CartActivity::class.java))
                    return true
                }

                R.id.navigation_tickets -> {
                    startActivity(Intent(this@TicketableActivity, MyTicketsActivity::class.java))
                    return true
                }
            }
            return false
        }
    }

    /**
     * Up navigation acts as Back. Every item, not only home, is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Holds the activity so it can read its view model. The review dialog opens only once the
     * current user has a stored, non-zero rating.
     */
    private class ReviewClickListener(val ticketableScreen: TicketableActivity,
                                      val reviewDialog: androidx.appcompat.app.AlertDialog) : View.OnClickListener{
        override fun onClick(v: View?) {

            // The guard also needs a signed-in user, because it dereferences User.user.
            if (ticketableScreen.viewModel.ticketable!!.ratings == null
                || !ticketableScreen.viewModel.ticketable!!.ratings!!.containsKey(User.user!!.userId)
                || ((ticketableScreen.viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any>)["rating"] as Number).toFloat() == 0f) {
                return
            }

            // The dialog's views exist only after show, so the field is looked up afterwards and
            // prefilled with the stored review or left empty.
            reviewDialog.show()
            reviewDialog.findViewById<EditText>(R.id.etInput)!!.setText(
                if (ticketableScreen.viewModel.ticketable!!.ratings!![User.user!!.userId] == null
                ||
                (ticketableScreen.viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any>)["review"] == null)
                    ""
                else
                    (ticketableScreen.viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any>)["review"].toString()
                )

            reviewDialog.findViewById<EditText>(R.id.etInput)!!.requestFocus()

            // A new post listener replaces the old one on each open, so it always sees the current
            // ratings map.
            reviewDialog.findViewById<TextView>(R.id.reviewPost)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    var review = reviewDialog.findViewById<EditText>(R.id.etInput)!!.text.toString()

                    // An empty review saves nothing and only closes the dialog.
                    if (review.isNotEmpty()) {
                        if (ticketableScreen.viewModel.ticketable!!.ratings == null) {
                            ticketableScreen.viewModel.ticketable!!.ratings = HashMap()
                        }

                        if (!ticketableScreen.viewModel.ticketable!!.ratings!!.containsKey(User.user!!.userId)) {
                            ticketableScreen.viewModel.ticketable!!.ratings!![User.user!!.userId!!] = HashMap<String, Any>()
                        }

                        (ticketableScreen.viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any>)["review"] = review

                        // Only the "review" child is written, so the stored rating next to it
                        // stays as it is; the local copy is set again once the write succeeds.
                        ticketableScreen.viewModel.ticketable!!.key
                            ?.let {
                                EVENT
                                    .child(it)
                                    .child("ratings")
                                    .child(User.user!!.userId!!)
                                    .child("review")
                                    .setValue(review)
                                    .addOnCompleteListener(object : OnCompleteListener<Void> {
                                        override fun onComplete(result: Task<Void>) {
                                            if (result.isSuccessful()) {
                                                (ticketableScreen.viewModel. ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any>).set("review", review)
                                            }
                                        }
                                    })
                            }

                        // The field is cleared after a save; the next open fills it from the local
                        // map again.
                        reviewDialog.findViewById<EditText>(R.id.etInput)!!.setText("")
                    }

                    reviewDialog.dismiss()
                }
            })

            (ticketableScreen.viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any>)["review"]?.let {
                // If a review already exists, the hint offers to update it instead of writing a
                // first one.
                reviewDialog.findViewById<EditText>(R.id.etInput)!!.hint = "Update your review."
            }
        }
    }
}
