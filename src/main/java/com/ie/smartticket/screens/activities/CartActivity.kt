/*
 * Shows the shopping cart screen: the cart items in a list, an item count and total, a checkout
 * button and a bottom navigation bar with badges. Items come from the shared SmartTicketCart
 * LiveData, which is observed while the screen is resumed. Each change refreshes the adapter, the
 * totals and the cart badge through setCartNumbers. Swiping a row either way takes the ticket out
 * of the list and keeps it in justRemoved until an undo, a later swipe or onStop decides its fate.
 * A global isCartChanged flag is listened to from initUi until onDestroy.
 */
package com.ie.smartticket.screens.activities

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.adapters.CartAdapter
import com.ie.smartticket.databinding.ActivityCartBinding
import com.ie.smartticket.datamodels.SelectableTicket
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel

import kotlin.math.roundToInt

class CartActivity: AppCompatActivity() {
    /**
     * Set only by setCartNumbers; cartTotal stays 0.0 until that first runs, so a checkout tap
     * before any refresh shows the empty-cart message.
     */
    private var numberInCart: Int = 0
    private var cartTotal: Double = 0.0
    private lateinit var binding: ActivityCartBinding
    /**
     * Both badges are fetched in onCreate before initUi registers isCartChangedListener, since
     * setCartNumbers writes cartBadge and a lateinit read before assignment throws.
     */
    private lateinit var ticketsBadge: BadgeDrawable
    private lateinit var cartBadge: BadgeDrawable
    /**
     * A swiped ticket already taken out of CARTED_ITEMS but not yet passed to
     * SmartTicketCart.removeFromCart; null means nothing is pending. Undo puts it back and clears
     * it, while a new swipe or onStop finalizes it.
     */
    internal var justRemoved: SelectableTicket ?= null

    /**
     * Every tab starts its activity with a plain Intent, the cart tab included; returning true
     * marks the tab as selected, and unknown ids return false.
     */
    private val onNavigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {

                R.id.navigation_home -> {
                    startActivity(Intent(this@CartActivity, HomeActivity::class.java))
                    return true
                }

                R.id.navigation_tickets -> {
                    startActivity(Intent(this@CartActivity, MyTicketsActivity::class.java))
                    return true
                }

                R.id.navigation_browse -> {
                    startActivity(Intent(this@CartActivity, BrowseActivity::class.java))
                    return true
                }

                R.id.navigation_cart -> {
                    startActivity(Intent(this@CartActivity, CartActivity::class.java))
                    return true
                }

                else -> return false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preference store is set on the view model before getMode runs and before the layout
        // is inflated.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)

        MainActivityViewModel.getMode(this)
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_cart)

        binding.navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        ticketsBadge = binding.navView.getOrCreateBadge(R.id.navigation_tickets)
        cartBadge = binding.navView.getOrCreateBadge(R.id.navigation_cart)
        initUi()

    }

    fun initUi() {
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.myCart)

        // Dark mode only recolours the status bar; light mode also paints the toolbar and summary
        // panel white. statusBarColor needs API 21, hence the version checks.
        if (MainActivityViewModel.isDarkMode) {
            //darkMode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey)
            }
        } else {
            //LightMode
            binding.myToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            binding.summary.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
            }
        }
        // alreadyInAdapter is a property initialized at construction, so it already exists here
        // even though it is declared further down.
        alreadyInAdapter.activity = this
        binding.rvAlreadyIn.layoutManager = LinearLayoutManager(this)
        binding.rvAlreadyIn.adapter = alreadyInAdapter

        binding.efaCheckout.setOnClickListener(object:View.OnClickListener {
            override fun onClick(view: View?) {
                // The total is passed to CheckoutActivity as a Double extra named "total".
                if (cartTotal > 0){
                    startActivity(Intent(this@CartActivity, CheckoutActivity::class.java).putExtra("total", cartTotal))
                } else{
                    val snackBar = Snackbar.make(binding.root, getString(R.string.noItemsInCart), Snackbar.LENGTH_LONG)
                    snackBar.anchorView = binding.navView
                    snackBar.show()
                }

            }
        })


        // One icon instance serves both swipe callbacks, and each draw pass overwrites its bounds.
        // API 21 is needed for theme.getDrawable, so older versions use VectorDrawableCompat; the
        // !! throws if the resource cannot be loaded.
        val drawable: Drawable
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = VectorDrawableCompat.create(resources, R.drawable.ic_delete_black_24dp, theme)!!
        } else {
            drawable = theme.getDrawable(R.drawable.ic_delete_black_24dp)!!
        }

        /* callback for swipe interactions */
        val myCallbackLeft = object:ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT ) {

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return true
            }

            // The cast throws if the row is not a CartAdapter.ViewHolder; the ticket's position
            // comes from its pos field.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                viewHolder as CartAdapter.ViewHolder

                // Only one pending removal is kept: swiping A and then B before undoing A
                // finalizes A here, and B becomes the one that can be undone.
                if (justRemoved != null) {
                    //delete it on swipe of another undo
                    SmartTicketCart.removeFromCart(justRemoved!!)
                }
                justRemoved = SmartTicketCart.CARTED_ITEMS.value!![viewHolder.pos]
                // The list inside the LiveData is edited in place, which does not dispatch to
                // cartObserver, so the adapter is notified and the numbers are recomputed by hand.
                SmartTicketCart.CARTED_ITEMS.value!!.removeAt(viewHolder.pos)
                binding.rvAlreadyIn.adapter!!.notifyDataSetChanged()

                setCartNumbers()

                val snackBar = Snackbar
                        .make(binding.appbar, "Deleted item", Snackbar.LENGTH_LONG)
                        .setAction(
                                "Undo",
                                object:View.OnClickListener {
                                    // Undo reinserts the ticket at the holder's pos and clears the
                                    // pending slot, so neither a later swipe nor onStop removes
                                    // it.
                                    override fun onClick(view: View?) {
                                        SmartTicketCart.CARTED_ITEMS.value!!.add(viewHolder.pos, justRemoved as SelectableTicket)
                                        justRemoved = null
                                        binding.rvAlreadyIn.adapter!!.notifyDataSetChanged()
                                        setCartNumbers()
                                    }
                                }
                        )
                // Anchoring keeps the snackbar above the bottom navigation bar instead of behind
                // it.
                snackBar.anchorView = binding.navView
                snackBar.show()
            }

            override fun onChildDraw(c: Canvas,
                                     recyclerView: RecyclerView,
                                     viewHolder: RecyclerView.ViewHolder,
                                     dX: Float, dY:Float,
                                     actionState: Int,
                                     isCurrentlyActive:Boolean ) {
                // Past a third of the row width the strip turns red instead of gray. For a 900 px row,
                // the threshold is dX = -300.
                val itemWidth = viewHolder.itemView.width
                //half of swipe distance + half of icon width
                val imageMarginHorizontal = resources.getDimension(R.dimen.smallScreenContentMargin).roundToInt()
                // Example with a 900 px wide row, dX = -300 and a 24 px icon: imageLeft = 900 -
                // 150 + 12 = 762 and imageRight = 786. For a 120 px row at top 0, the icon spans
                // 48..72 vertically, centred in the row.
                val imageLeft = (viewHolder.itemView.width + (dX / 2 + drawable.intrinsicWidth / 2)).toInt()
                val imageRight = imageLeft + drawable.intrinsicWidth
                val imageTop = viewHolder.itemView.top + viewHolder.itemView.height / 2 - drawable.intrinsicHeight / 2
                val imageBottom = imageTop + drawable.intrinsicHeight

                drawable.bounds = Rect(imageLeft, imageTop,imageRight, imageBottom)
                // Clips to the strip uncovered by the slide, from x = 600 to 900 in the example,
                // so the colour fill stays behind the moving row. ItemTouchHelper saves the canvas
                // before each onChildDraw and restores it after, so the clip ends with this call.
                c.clipRect(viewHolder.itemView.width + dX,viewHolder.itemView.top.toFloat(), viewHolder.itemView.width.toFloat(), viewHolder.itemView.bottom.toFloat())
                if (dX> -itemWidth/3) {
                    c.drawColor(Color.GRAY)
                } else {
                    c.drawColor(Color.RED)
                }
                drawable.draw(c)
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }

        }
        /* callback for swipe interactions */
        val myCallbackRight = object:ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT ) {

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return true
            }

            // Mirrors the left-swipe callback: same pending-removal handling, undo and snackbar,
            // differing only in direction and drawing.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                viewHolder as CartAdapter.ViewHolder

                if (justRemoved != null) {
                    //delete it on swipe of another undo
                    SmartTicketCart.removeFromCart(justRemoved!!)
                }
                justRemoved = SmartTicketCart.CARTED_ITEMS.value!![viewHolder.pos]
                SmartTicketCart.CARTED_ITEMS.value!!.removeAt(viewHolder.pos)
                binding.rvAlreadyIn.adapter!!.notifyDataSetChanged()

                setCartNumbers()

                val snackBar = Snackbar
                        .make(binding.appbar, "Deleted item", Snackbar.LENGTH_LONG)
                        .setAction(
                                "Undo",
                                object:View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        SmartTicketCart.CARTED_ITEMS.value!!.add(viewHolder.pos, justRemoved as SelectableTicket)
                                        justRemoved = null
                                        binding.rvAlreadyIn.adapter!!.notifyDataSetChanged()
                                        setCartNumbers()
                                    }
                                }
                        )
                snackBar.anchorView = binding.navView
                snackBar.show()
            }

            override fun onChildDraw(c: Canvas,
                                     recyclerView: RecyclerView,
                                     viewHolder: RecyclerView.ViewHolder,
                                     dX: Float, dY:Float,
                                     actionState: Int,
                                     isCurrentlyActive:Boolean ) {
                // As on the left side, a right swipe turns the strip red once dX reaches a third of
                // the row width.
                val itemWidth = viewHolder.itemView.width
                //half of swipe distance + half of icon width
                val imageMarginHorizontal = resources.getDimension(R.dimen.smallScreenContentMargin).roundToInt()
                // Example with dX = 300 and a 24 px icon: imageLeft = 150 + 12 = 162 and
                // imageRight = 186, inside the uncovered strip that runs from x = 0 to 300.
                val imageLeft = (dX / 2 + drawable.intrinsicWidth / 2).toInt()
                val imageRight = imageLeft + drawable.intrinsicWidth
                val imageTop = viewHolder.itemView.top + viewHolder.itemView.height / 2 - drawable.intrinsicHeight / 2
                val imageBottom = imageTop + drawable.intrinsicHeight

                drawable.bounds = Rect(imageLeft, imageTop,imageRight, imageBottom)
                // The strip starts at x = 0 of the canvas and grows with dX, so it is empty at dX
                // = 0.
                c.clipRect(0f,viewHolder.itemView.top.toFloat(), dX, viewHolder.itemView.bottom.toFloat())
                if (dX< itemWidth/3) {
                    c.drawColor(Color.GRAY)
                } else {
                    c.drawColor(Color.RED)
                }
                drawable.draw(c)
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }

        }

        // Each helper handles one swipe direction, and both are attached to the same RecyclerView.
        val itemTouchHelperRight = ItemTouchHelper(myCallbackRight)
        val itemTouchHelperLeft = ItemTouchHelper(myCallbackLeft)

        itemTouchHelperRight.attachToRecyclerView(binding.rvAlreadyIn)
        itemTouchHelperLeft.attachToRecyclerView(binding.rvAlreadyIn)


        // The callback lives on a shared object, so it is removed again in onDestroy.
        SmartTicketCart.isCartChanged.addOnPropertyChangedCallback(isCartChangedListener)
    }

    private val alreadyInAdapter = CartAdapter()

    /**
     * Fires while the screen is at least started, including once with the current value after
     * observe is called in onResume. It hands the adapter the live list itself, not a copy.
     */
    val cartObserver: Observer<ArrayList<SelectableTicket>> = object : Observer<ArrayList<SelectableTicket>> {
        override fun onChanged(dbTicketsList: ArrayList<SelectableTicket>) {
            // A swiped ticket whose removal is still pending stays out of a list that comes anew.
            justRemoved?.let { SmartTicketCart.CARTED_ITEMS.value!!.remove(it) }

            setCartNumbers()

            alreadyInAdapter.selectableTickets = SmartTicketCart.CARTED_ITEMS.value!!
            alreadyInAdapter.notifyDataSetChanged()
        }
    }

    val isCartChangedListener = object:Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(isCartChangedObs: Observable?, p1: Int) {
            // The cast throws if the callback is ever registered on anything other than an
            // ObservableBoolean.
            isCartChangedObs as ObservableBoolean
            if (isCartChangedObs.get()) {
                setCartNumbers()
            }
            // Resetting the flag fires this callback once more. That call finds false and sets
            // false again, which sends no further notification because the value does not change.
            SmartTicketCart.isCartChanged.set(false)
        }
    }

    /**
     * The search box sends queries to BrowseActivity's searchable configuration, so searching from
     * the cart opens results there.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.eventscreen_appbar_menu, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem: MenuItem = menu!!.findItem(R.id.search)
        val searchView: SearchView = searchItem.actionView as SearchView

        searchView.apply {
            setSearchableInfo(searchManager.getSearchableInfo(ComponentName(context, BrowseActivity::class.java)))
            setIconifiedByDefault(false)
        }

        return true
    }

    /**
     * Totals come from SmartTicketCart, not from the adapter, so a ticket pending in justRemoved
     * counts only if SmartTicketCart still counts it.
     */
    internal fun setCartNumbers() {
        cartTotal = SmartTicketCart.calculateCartTotalAmount()
        numberInCart = SmartTicketCart.getNumberOfCartedItems()
        binding.tvCartNumber.text = "Items in cart ($numberInCart)"
        // Example: a total of 12.5 shows as "GHC 12.50", formatted with the default locale.
        binding.tvCartTotal.text = "GHC ${String.format("%.2f",cartTotal)}"

        cartBadge.number = numberInCart
    }

    override fun onResume() {
        super.onResume()
        // LiveData ignores a repeated observe with the same observer and owner, so calling this on
        // every resume adds no duplicate observer.
        SmartTicketCart.CARTED_ITEMS.observe(this, cartObserver)
        // Binding the rows again makes each follow its ticket's stock, which stops with the screen.
        alreadyInAdapter.notifyDataSetChanged()
        val menuItem = binding.navView.menu.findItem(R.id.navigation_cart)
        menuItem.isChecked =  true
        // Resumes can follow activity switches from the navigation bar, so the tickets badge is
        // reread from PurchasedTicketUI each time.
        ticketsBadge.number = PurchasedTicketUI.getNumberOfPurchasedTickets()
    }

    /**
     * A pending swipe becomes a real removal when the screen is hidden, and the adapter's stock
     * listeners are released here.
     */
    override fun onStop() {
        super.onStop()
        if (justRemoved != null) {
            SmartTicketCart.removeFromCart(justRemoved!!)
        }
        alreadyInAdapter.removeStockListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        SmartTicketCart.isCartChanged.removeOnPropertyChangedCallback(isCartChangedListener)
    }

    /**
     * The intent is dereferenced with !!, and the adapter is refreshed unless the intent carries a
     * "justAdded" extra.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!intent!!.hasExtra("justAdded")) {
            alreadyInAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The up arrow acts like back; every other item is reported as handled without any action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> {
                return true
            }
        }
    }
}
