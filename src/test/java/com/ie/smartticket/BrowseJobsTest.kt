/*
 * Robolectric tests of Home, Browse and search as a newly created user who has signed in, driven
 * through the AppHost rule. The search helper submits a query through the toolbar's SearchView,
 * tab switches the Browse tab and settles, and results reads the titles Browse lists or a
 * no-results marker. Together these check category and carousel content, layout sizes, filtering
 * by category, the published flag and the search tabs, saved recent searches, and adding to the
 * cart from Home, Browse and the event screen. The ManifestSearchManager shadow, registered in
 * @Config, lets the search query reach the searchable activity.
 */
package com.ie.smartticket

import android.app.Activity
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ie.smartticket.adapters.HomeScreenAdapter
import com.ie.smartticket.host.AppHost
import com.ie.smartticket.models.Ticketable
import com.ie.smartticket.screens.activities.AddToCartActivity
import com.ie.smartticket.screens.activities.BrowseActivity
import com.ie.smartticket.screens.activities.CartActivity
import com.ie.smartticket.screens.activities.HomeActivity
import com.ie.smartticket.screens.activities.MyTicketsActivity
import com.ie.smartticket.screens.activities.TicketableActivity
import com.synnapps.carouselview.CarouselView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration

/**
 * Home, browse and search, and adding to the cart from a list, as a new user who signed
 * in. The app-bar search view hands its query to the system's SearchManager, which answers with
 * the searchable activity of the manifest (Robolectric's own SearchManager knows none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BrowseJobsTest.ManifestSearchManager::class])
class BrowseJobsTest {
    @Implements(SearchManager::class)
    class ManifestSearchManager {
        @Implementation
        protected fun getSearchableInfo(name: ComponentName): SearchableInfo? {
            val app = RuntimeEnvironment.getApplication()
            // The activity's meta-data is read with GET_META_DATA so its searchable configuration
            // is included; getActivityInfo throws NameNotFoundException for a component the
            // manifest does not declare.
            return SearchableInfo.getActivityMetaData(app, app.packageManager.getActivityInfo(name, PackageManager.GET_META_DATA), 0)
        }
    }

    @get:Rule
    val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    /** Types [query] into the app-bar search view and submits it. */
    private fun search(query: String): Activity? {
        val item = host.view<Toolbar>(R.id.my_toolbar).menu.findItem(R.id.search)
        // The menu item is expanded first so that its action view, the SearchView, is live before
        // the query is set; the true argument to setQuery submits it.
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, true)
        return host.settle()
    }

    /**
     * Selects the tab at position and returns the list it then shows; the assertions below show
     * that the current query stays in force across tab switches.
     */
    private fun tab(position: Int): List<String> {
        host.view<TabLayout>(R.id.tl_tab).getTabAt(position)!!.select()
        host.settle()
        return results()
    }

    /** The titles that Browse lists, or the no-results text. */
    private fun results(): List<String> {
        // The no-results view takes priority, so when it shows the grid is not read.
        if (host.view<View>(R.id.mtv_no_results).visibility == View.VISIBLE) return listOf("No results")
        val grid = host.view<GridView>(R.id.container)
        // Titles come from the adapter, not from child views, so items scrolled off screen still
        // count; a null title fails the !!.
        return (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as Ticketable).title!! }
    }

    @Test
    fun homeShowsCategoriesAndCarouselAndOpensEvents() {
        // The purchase is made before sign-in, so Home first shows without it, which the badge
        // check below depends on.
        host.bought(host.newUser(), "coastal-half-marathon", "runner")
        assertTrue(host.signedIn() is HomeActivity)
        assertTrue(host.texts().containsAll(listOf("Home", "Browse", "Tickets", "Cart"))) // every bottom-bar title
        val list = host.view<RecyclerView>(R.id.homerecycler)
        assertEquals(listOf("Music", "Sports"), (list.adapter as HomeScreenAdapter).categories.map { it.name })
        // The card at position (1, 0) of the home list.
        val picture = host.card(1, 0).findViewById<View>(R.id.imghomecategoryitem)!!
        val screen = app.resources.displayMetrics
        // The picture is sized from the screen: on a 800x1280 px screen it would be 1280 * 0.25 =
        // 320 px high and 800 * 0.6 = 480 px wide, with toInt truncating any fraction.
        assertEquals((screen.heightPixels * 0.25f).toInt(), picture.layoutParams.height)
        assertEquals((screen.widthPixels * 0.6f).toInt(), picture.layoutParams.width)

        assertTrue(host.click(picture) is TicketableActivity)
        assertTrue("Coastal Half Marathon" in host.texts())
        host.back()
        // The badges are set when Home shows again; the purchase arrived after the first showing.
        assertEquals(1, host.badge(R.id.navigation_tickets))

        val carousel = host.view<CarouselView>(R.id.carouselView)
        assertEquals(1, carousel.pageCount)
        // Tapping the single carousel page starts an activity whose eventId extra names the event.
        assertEquals("accra-jazz-night", host.click(carousel.getChildAt(0)!!)!!.intent.getStringExtra("eventId"))
        host.back()

        assertTrue(host.click(host.row(list, 0).findViewById(R.id.category)!!) is BrowseActivity)
        // Tapping the first category row opens Browse limited to that category, with its two
        // events in this order.
        assertEquals(listOf("Accra Jazz Night", "Harmattan Highlife Festival"), results())
        host.back()

        assertTrue(host.nav(R.id.navigation_tickets) is MyTicketsActivity)
        assertTrue(host.nav(R.id.navigation_cart) is CartActivity)
        assertTrue(host.nav(R.id.navigation_browse) is BrowseActivity)
        assertTrue(host.nav(R.id.navigation_home) is HomeActivity)
    }

    @Test
    fun aCategoryWithoutItsDisplaySizeIsLeftOffHome() {
        host.newUser()
        // Writing null removes the displayHeight field, and Home then leaves that category out.
        host.write("categories/music/displayHeight", null)
        assertTrue(host.signedIn() is HomeActivity)
        assertEquals(listOf("Sports"), (host.view<RecyclerView>(R.id.homerecycler).adapter as HomeScreenAdapter).categories.map { it.name })
    }

    @Test
    fun browseAndSearchByTitleLocationAndOrganiser() {
        host.newUser()
        // A published value of 0 keeps the event out of Browse, as the next list shows.
        host.write("event/harmattan-highlife-festival/published", 0)
        host.signedIn()
        assertTrue(host.nav(R.id.navigation_browse) is BrowseActivity)
        assertEquals(listOf("Accra Jazz Night", "Coastal Half Marathon"), results())

        search("COASTAL")
        // An upper-case query still matches the title, so matching ignores case.
        assertEquals(listOf("Coastal Half Marathon"), results())
        search("Labadi")
        // After "Labadi" the first tab finds nothing while tab 1 finds the jazz event, so each tab
        // filters the same query in its own way.
        assertEquals(listOf("No results"), results())
        assertEquals(listOf("Accra Jazz Night"), tab(1))
        assertEquals(listOf("No results"), tab(2))
        search("Osu")
        assertEquals(listOf("Accra Jazz Night"), results())
        assertEquals(listOf("No results"), tab(0))
        assertEquals(listOf("Accra Jazz Night"), tab(2))

        assertTrue(host.click(host.view<GridView>(R.id.container).getChildAt(0)!!.findViewById(R.id.aimg_flier)!!) is TicketableActivity)
        assertTrue("Osu Arts Collective" in host.texts())
        // Searching from the event screen goes back to Browse, which lists the new query's
        // results.
        assertTrue(search("coastal") is BrowseActivity)
        assertEquals(listOf("Coastal Half Marathon"), results())
    }

    @Test
    fun queriesAreSavedAsRecentSearchesOnlyWhileSaveSearchIsOn() {
        host.newUser()
        host.signedIn()
        host.nav(R.id.navigation_browse)
        search("Accra")
        tab(1)
        // The query is saved once, even though a tab switch follows.
        assertEquals(listOf("Accra"), host.recentSearches())

        // commit writes synchronously, so the setting is already off when the next query is
        // submitted.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("save_search", false).commit()
        search("Coastal")
        tab(2)
        // With save_search off, neither the new query nor the tab switch adds an entry.
        assertEquals(listOf("Accra"), host.recentSearches())
    }

    @Test
    fun addToCartFromAHomeCardABrowseRowAndTheEventScreen() {
        host.newUser()
        host.signedIn()
        host.click(host.card(0, 1).findViewById(R.id.fab_add_to_Cart)!!)
        // The card at (0, 1) is for an event that has passed, so its add button shows the
        // eventPassed text instead of a ticket choice.
        assertTrue(app.getString(R.string.eventPassed) in host.texts())

        host.click(host.card(0, 0).findViewById(R.id.fab_add_to_Cart)!!)
        assertEquals(3, host.ticketDialog().adapter!!.itemCount)
        // The dialog lists three ticket types; the third row opens the add-to-cart screen titled
        // VIP.
        assertEquals("VIP", (host.click(host.row(host.ticketDialog(), 2)) as AddToCartActivity).supportActionBar!!.title)
        host.click(R.id.btn_add_to_cart)
        // Adding returns to Home within a second, and the cart badge counts the new item.
        assertTrue(host.settle(Duration.ofSeconds(1)) is HomeActivity)
        assertEquals(1, host.badge(R.id.navigation_cart))

        host.nav(R.id.navigation_browse)
        host.click(host.view<GridView>(R.id.container).getChildAt(2)!!.findViewById(R.id.fab_add_to_Cart)!!)
        // Reads the dialog's child views, the rows shown on screen; the third Browse item offers
        // only the Runner ticket type.
        assertEquals(listOf("Runner"), (0 until host.ticketDialog().childCount).map {
            host.ticketDialog().getChildAt(it)!!.findViewById<TextView>(R.id.ticket_type)!!.text.toString() })
        // The back view sits outside the list, so it is found from the list's root view.
        host.ticketDialog().rootView.findViewById<View>(R.id.back)!!.performClick()

        host.click(host.view<GridView>(R.id.container).getChildAt(1)!!.findViewById(R.id.aimg_flier)!!)
        host.click(R.id.fab_add_to_Cart)
        // The event screen's own add button gives the same eventPassed text as the card.
        assertTrue(app.getString(R.string.eventPassed) in host.texts())
    }
}
