/*
 * Hosts one screen from the navigation drawer, chosen by the "destination" string extra. In
 * onCreate, initUi sets up the toolbar, the colours and the bottom navigation, and then the extra
 * is compared with the localised profile, about, messageUs, settings and notifications strings.
 * The matching fragment replaces whatever is in contentcontainer, and the toolbar title is set to
 * the same string. A missing or unmatched destination closes the activity straight away. The
 * bottom navigation bar starts the home, browse, cart or tickets activity.
 */
package com.ie.smartticket.screens.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ie.smartticket.R
import com.ie.smartticket.databinding.ActivityNavDrawerItemsFragmentBinding
import com.ie.smartticket.screens.fragments.AboutFragment
import com.ie.smartticket.screens.fragments.ContactUsFragment
import com.ie.smartticket.screens.fragments.NotificationsFragment
import com.ie.smartticket.screens.fragments.ProfileFragment
import com.ie.smartticket.screens.fragments.SettingsFragment
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel

/**
 * This Activity is used to display sub-menu items of the Navigation drawer Fragment's menu in its own unique form. Each menu
 * has its corresponding Fragment entirely different. The different sub-menu items of the navigation drawer fragment include profile, about,
 * settings, notifications and messageUs sub-menu items.
 *
 */
class NavDrawerItemsFragmentsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNavDrawerItemsFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initUi reads MainActivityViewModel.isDarkMode, so the preferences are assigned and
        // getMode is called before the layout is inflated and styled.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_nav_drawer_items_fragment)
        // set Ui
        initUi()
        // This is null when the extra is absent, and then no branch matches. Senders must pass the
        // exact text of the matching string resource in the current locale.
        val destination = intent.getStringExtra("destination")

        // The title is set after initUi, because supportActionBar only exists once
        // setSupportActionBar has run. replace rather than add means that recreating the activity
        // swaps the fragment instead of stacking a second one.
        if (destination == getString(R.string.profile)) {
            supportActionBar?.title = getString(R.string.profile)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.contentcontainer, ProfileFragment.newInstance())
            transaction.commit()
        } else if (destination == getString(R.string.about)) {
            supportActionBar?.title = getString(R.string.about)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.contentcontainer, AboutFragment.newInstance())
            transaction.commit()
        } else if (destination == getString(R.string.messageUs)) {
            supportActionBar?.title = getString(R.string.messageUs)
            // When present, the extra is cast unchecked to a HashMap of strings and handed to the
            // contact fragment. Without it, the fragment is built with no arguments.
            if (intent.hasExtra("messageData")) {
                val messageData =
                    intent.getSerializableExtra("messageData") as HashMap<String, String>
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.contentcontainer,
                    ContactUsFragment.newInstance(messageData)
                )
                transaction.commit()
            } else {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.contentcontainer, ContactUsFragment.newInstance())
                transaction.commit()
            }
        } else if (destination == getString(R.string.settings)) {
            supportActionBar?.title = getString(R.string.settings)
            val transaction = supportFragmentManager.beginTransaction()
            // Unlike the other destinations, the settings fragment is built with its constructor
            // rather than a newInstance factory.
            transaction.replace(R.id.contentcontainer, SettingsFragment())
            transaction.commit()
        }  else if (destination == getString(R.string.notifications)) {
            supportActionBar?.title = getString(R.string.notifications)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.contentcontainer, NotificationsFragment.newInstance())
            transaction.commit()
        } else {
            // No matching destination means there is nothing to show, so the activity closes.
            finish()
        }
    }

    private fun initUi() {
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Dark mode only darkens the status bar. Light mode whitens the toolbar and uses bluegrey
        // for the status bar. statusBarColor needs API 21 (Lollipop).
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

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
            }
        }

        // set up bottom navigation view
        binding.navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
    }

    /**
     * Each of the four bottom items starts its own activity on top of this one and reports the
     * item as handled. Any other id returns false.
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
                R.id.navigation_tickets -> {
                    startActivity(Intent(this, MyTicketsActivity::class.java))
                    return@OnNavigationItemSelectedListener true
                }
            }
            return@OnNavigationItemSelectedListener false
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like back, returning to the screen that opened this one.
        // true is returned for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

}
