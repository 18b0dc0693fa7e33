/*
 * Shows a list of events, filtered either by a category passed in the launching intent or by a
 * search query. For a search, the query is matched against the event title, location or organiser,
 * depending on the selected tab. Results come from BrowseActivityViewModel through its listToAddTo
 * live data. The activity observes that data from onResume and calls model.stopListening in
 * onPause. The observer swaps the adapter's items and switches between the list, the no-results
 * text and the progress spinner. handleIntent runs on creation and on every new intent, and
 * preferences decide the colour scheme and whether queries are saved as recent suggestions.
 */
package com.ie.smartticket.screens.activities

import android.app.SearchManager
import android.content.Intent
import android.content.SearchRecentSuggestionsProvider
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.ie.smartticket.R
import com.ie.smartticket.databinding.ActivityBrowseBinding
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.models.Ticketable
import com.ie.smartticket.screens.viewmodels.BrowseActivityViewModel
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import java.util.ArrayList

class BrowseActivity : AppCompatActivity() {

    private lateinit var model: BrowseActivityViewModel
    private lateinit var binding: ActivityBrowseBinding

    /**
     * Set once in initUi and read by the observer and by onResume; it is public, unlike
     * ticketsBadge.
     */
    lateinit var cartBadge : BadgeDrawable
    private lateinit var ticketsBadge : BadgeDrawable

    /**
     * Runs on each emission of model.listToAddTo and always hides the spinner that handleIntent
     * showed. Both branches hand the list to the adapter and notify it, so an empty result also
     * clears items left from an earlier search.
     */
    private val observer = Observer<ArrayList<Ticketable>> { tickets ->
        binding.progressCircular.visibility = View.GONE

        // For example, a list of 3 tickets shows the container and refreshes the badges, while a
        // list of 0 shows only the no-results text.
        if (tickets.size > 0) {
            model.adapter.displayItems = tickets
            model.adapter.notifyDataSetChanged()

            binding.container.visibility = View.VISIBLE
            binding.mtvNoResults.visibility = View.GONE

            // Badges are only created in initUi
            if (this::cartBadge.isInitialized) {
                cartBadge.number = SmartTicketCart.getNumberOfCartedItems()
            }
            if (this::cartBadge.isInitialized) {
                ticketsBadge.number = PurchasedTicketUI.getNumberOfPurchasedTickets()
            }
        }
        else {
            model.adapter.displayItems = tickets
            model.adapter.notifyDataSetChanged()

            binding.container.visibility = View.GONE
            binding.mtvNoResults.visibility = View.VISIBLE
        }
    }

    /**
     * sharedPreference is assigned before anything reads it, and the binding and view model are
     * created before initUi, which wires views onto both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browse)
        model = ViewModelProviders.of(this).get(BrowseActivityViewModel::class.java)
        initUi()

        // A fresh launch and a later intent take the same path through handleIntent.
        if (intent != null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The tabs re-run the query of the activity's current intent.
        setIntent(intent)

        intent?.let {
            handleIntent(it)
        }
    }

    /**
     * Shows only the spinner until the observer receives results. A search query is saved as a
     * recent suggestion unless the "save_search" preference is false; it defaults to true when
     * unset. The query is then lowercased and sent to the search for the selected tab. For
     * example, "Jazz" on tab 1 becomes searchEventLocation("jazz").
     */
    private fun handleIntent(intent: Intent) {
        binding.progressCircular.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        binding.mtvNoResults.visibility = View.GONE

        if (Intent.ACTION_SEARCH == intent.action) {
            intent.getStringExtra(SearchManager.QUERY)?.also { query ->
                if (MainActivityViewModel.sharedPreference.getBoolean("save_search",true)) {
                    val suggestions = SearchRecentSuggestions(this,
                        "com.ie.smartticket.contentproviders.SmartTicketRecentSearch",
                        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
                    suggestions.saveRecentQuery(query, null)
                }
                if (binding.tlTab.selectedTabPosition == 0) model.searchEventTitle(query.lowercase())
                if (binding.tlTab.selectedTabPosition == 1) model.searchEventLocation(query.lowercase())
                if (binding.tlTab.selectedTabPosition == 2) model.searchEventOrganiser(query.lowercase())
            }
        }
        else {
            // Without a "category" extra, fetchCategoryEvents receives null.
            if (intent.getStringExtra("category") != null) {
                val category = intent.getStringExtra("category")
                model.fetchCategoryEvents(category!!)
            }
            else model.fetchCategoryEvents(null)
        }
    }

    /**
     * Called from onCreate after the binding and model exist.
     */
    private fun initUi(){
        setSupportActionBar(findViewById(R.id.my_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // In dark mode only the status bar is recoloured. In light mode the toolbar and tabs are
        // also set to white. The status bar colour is set only on Lollipop and later.
        if (MainActivityViewModel.isDarkMode) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this,R.color.darkgrey)
            }
        }
        else {
            binding.myToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            binding.tlTab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this,R.color.bluegrey)
            }
        }

        // The fragment manager is given to the adapter before the adapter is attached to the
        // container.
        model.adapter.fragmentManager = this.supportFragmentManager
        binding.container.adapter = model.adapter

        // getOrCreateBadge attaches a badge to the cart and tickets items of the bottom
        // navigation.
        cartBadge = binding.navView.getOrCreateBadge(R.id.navigation_cart)
        ticketsBadge = binding.navView.getOrCreateBadge(R.id.navigation_tickets)
        binding.navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)

        // Changing tab re-runs the current search intent's query, lowercased as the first search
        // is, against the new tab's field. For non-search intents a tab change does nothing.
        binding.tlTab.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            // Each branch reads the query again from the activity's current intent. It saves the
            // query under the same "save_search" preference, so switching tabs can record it
            // again.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when(tab!!.position) {
                    0 -> {
                        if (intent.action.equals(Intent.ACTION_SEARCH)) {
                            intent.getStringExtra(SearchManager.QUERY)?.also { query ->
                                val suggestions = SearchRecentSuggestions(this@BrowseActivity,
                                    "com.ie.smartticket.contentproviders.SmartTicketRecentSearch",
                                    SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
                                    if (MainActivityViewModel.sharedPreference.getBoolean("save_search",true)) suggestions.saveRecentQuery(query,null)
                                model.searchEventTitle(query.lowercase())
                            }
                        }
                    }
                    1 -> {
                        if (intent.action.equals(Intent.ACTION_SEARCH)) {
                            intent.getStringExtra(SearchManager.QUERY)?.also { query ->
                                val suggestions = SearchRecentSuggestions(this@BrowseActivity,
                                    "com.ie.smartticket.contentproviders.SmartTicketRecentSearch",
                                    SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
                                if (MainActivityViewModel.sharedPreference.getBoolean("save_search",true)) suggestions.saveRecentQuery(query,null)

                                // Passes the query exactly as it appears in the intent, without
                                // lowercasing it.
                                model.searchEventLocation(query)
                            }
                        }
                    }
                    2 -> {
                        if (intent.action.equals(Intent.ACTION_SEARCH)) {
                            intent.getStringExtra(SearchManager.QUERY)?.also { query ->
                                val suggestions = SearchRecentSuggestions(this@BrowseActivity,
                                    "com.ie.smartticket.contentproviders.SmartTicketRecentSearch",
                                    SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
                                if (MainActivityViewModel.sharedPreference.getBoolean("save_search",true)) suggestions.saveRecentQuery(query,null)

                                model.searchEventOrganiser(query.lowercase())
                            }
                        }
                    }
                }
            }

            // Unselecting or reselecting a tab does not trigger a search.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Binds the action-bar search view to this activity's searchable configuration.
     * setIconifiedByDefault(false) keeps the search field open instead of collapsed to an icon.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.browsescreen_appbar_menu, menu)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        (menu.findItem(R.id.search).actionView as SearchView).apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setIconifiedByDefault(false)
        }
        return true
    }

    /**
     * Pairs with onResume, which attaches the observer again on every return to the foreground.
     */
    override fun onPause() {
        super.onPause()
        model.stopListening()
    }

    /**
     * The observer is tied to this activity's lifecycle. The Browse item is checked again, and
     * both badge counts are read from SmartTicketCart and PurchasedTicketUI each time the screen
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        model.listToAddTo.observe(this,observer)

        binding.navView.menu.findItem(R.id.navigation_browse).isChecked = true
        cartBadge.number = SmartTicketCart.getNumberOfCartedItems()
        ticketsBadge.number = PurchasedTicketUI.getNumberOfPurchasedTickets()
    }

    /**
     * The Up arrow acts as Back. The method returns true for every menu item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * Each of the four items starts its own activity, including a new BrowseActivity for the
     * Browse item. Returning true marks the item as selected, and any other id returns false.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_home -> {
                startActivity(Intent(this,HomeActivity::class.java))
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_cart -> {
                startActivity(Intent(this,CartActivity::class.java))
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_tickets -> {
                startActivity(Intent(this,MyTicketsActivity::class.java))
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_browse -> {
                startActivity(Intent(this,BrowseActivity::class.java))
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }
}
