/*
 * Shows the user's purchased tickets as two swipeable tabs, upcoming and passed, under a toolbar
 * and above a bottom navigation bar. onCreate first points MainActivityViewModel at the default
 * shared preferences and calls getMode, then inflates the layout, builds the tab titles and runs
 * initUi. initUi styles the bars from MainActivityViewModel.isDarkMode, ties the tab strip to the
 * pager, creates the cart and tickets badges and attaches the pager adapter. The pager adapter
 * reads swipeScreens and swipeScreenTitles by the same index, and onResume refreshes the badges
 * that initUi created.
 */
package com.ie.smartticket.screens.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ie.smartticket.R
import com.ie.smartticket.databinding.ActivityMyTicketsBinding
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.fragments.mytickets.PassedSessionsPurchasedTicketsFragment
import com.ie.smartticket.screens.fragments.mytickets.UpcomingSessionsPurchasedTicketsFragment
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel

/**
 * Purchased tickets activity which uses 2 sub screens. Fragments.
 * - an UpcomingSessionsPurchasedTicketsFragment to display all the tickets for the upcoming event under the upcoming tab
 * - an PassedSessionsPurchasedTicketsFragment that displays all the tickets for the passed event under the passed tab
 * the two sub-screens are swipeable between each other.
 *
 */
class MyTicketsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMyTicketsBinding
    /**
     * Created in initUi and updated in onResume, so initUi must run in onCreate before the first
     * onResume.
     */
    private lateinit var cartBadge: BadgeDrawable
    private lateinit var ticketsBadge: BadgeDrawable

    /**
     * Both fragments are created once, when the activity is constructed, and the adapter hands out
     * these same instances. Index 0 is the upcoming tab and index 1 is the passed tab, in the same
     * order as swipeScreenTitles.
     */
    private val swipeScreens =
        arrayOf(
            UpcomingSessionsPurchasedTicketsFragment.newInstance(),
            PassedSessionsPurchasedTicketsFragment.newInstance()
        )
    /**
     * Filled in onCreate because getString needs the activity's resources, which are not ready
     * while fields are initialised. It must keep the same length and order as swipeScreens.
     */
    private lateinit var swipeScreenTitles: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initUi branches on MainActivityViewModel.isDarkMode, so this preference setup and
        // getMode run before the layout is inflated and styled.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_tickets)
        swipeScreenTitles = arrayOf(getString(R.string.upcoming), getString(R.string.passed))
        // set Ui
        initUi()
    }

    private fun initUi() {
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The tab strip takes its labels from the pager adapter's getPageTitle, so the tabs fill
        // in once the adapter is set at the end of initUi.
        binding.tlTab.setupWithViewPager(binding.vpPager)

        // Dark mode only darkens the status bar. Light mode whitens both the toolbar and the tab
        // strip and uses bluegrey for the status bar. statusBarColor can only be set from API 21
        // (Lollipop).
        if (MainActivityViewModel.isDarkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Change colour of status bar
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey)
            }
        } else {
            binding.myToolbar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                )
            )
            binding.tlTab.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                )
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
            }
        }

        cartBadge = binding.navView.getOrCreateBadge(R.id.navigation_cart)
        ticketsBadge = binding.navView.getOrCreateBadge(R.id.navigation_tickets)
        binding.navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        binding.vpPager.adapter = MyTicketsPagerAdapter(supportFragmentManager)
    }

    override fun onResume() {
        // The other bottom items start new activities, so the tickets item is re-checked each time
        // this screen comes back to the front.
        binding.navView.menu.findItem(R.id.navigation_tickets).isChecked = true
        // The counts are read again on every resume, so changes made in other screens show up
        // here. For example, a cart holding 3 items shows a badge of 3.
        cartBadge.number = SmartTicketCart.getNumberOfCartedItems()
        ticketsBadge.number = PurchasedTicketUI.getNumberOfPurchasedTickets()

        super.onResume()
    }

    /**
     * Home, browse and cart each start their activity and report the item as handled. Any other
     * id, including the tickets item for this screen, returns false, so no new activity is
     * started.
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
                R.id.navigation_cart -> {
                    startActivity(Intent(this, CartActivity::class.java))
                    return@OnNavigationItemSelectedListener true
                }
            }
            return@OnNavigationItemSelectedListener false
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only the toolbar up arrow is acted on; it behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        // true is returned for every item, so no menu item reaches the superclass handler.
        return true
    }

    /**
     * The page count and pages come from swipeScreens and the tab labels from swipeScreenTitles,
     * all indexed by the same position, 0 or 1.
     */
    private inner class MyTicketsPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return swipeScreens.size
        }

        override fun getItem(position: Int): Fragment {
            return swipeScreens[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return swipeScreenTitles[position]
        }

    }
}
