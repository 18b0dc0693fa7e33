/*
 * Runs the checkout screen. On creation it loads the stored display mode into
 * MainActivityViewModel's static state, inflates the bound layout, styles the toolbar and status
 * bar for dark or light mode, and places a CheckoutFragment built from the "total" extra. The
 * bottom navigation bar opens the home, browse, cart or tickets screen. When a Flutterwave payment
 * screen returns an error or cancel result, the activity writes "cancelled" to the status of the
 * transaction whose key is held in CheckoutViewModel.pushkey.
 */
package com.ie.smartticket.screens.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.flutterwave.raveandroid.RaveConstants
import com.flutterwave.raveandroid.RavePayActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ie.smartticket.TRANSACTION
import com.ie.smartticket.R
import com.ie.smartticket.databinding.ActivityCheckoutBinding
import com.ie.smartticket.screens.fragments.payment.CheckoutFragment
import com.ie.smartticket.screens.viewmodels.CheckoutViewModel
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import androidx.preference.PreferenceManager

class CheckoutActivity: AppCompatActivity()  {

    private lateinit var binding: ActivityCheckoutBinding
    private var textMessage: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is assigned before getMode is called, and both run before initUi, which branches on
        // MainActivityViewModel.isDarkMode.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)
        // The binding must exist before initUi, which reads binding.myToolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout)
        initUi()
        // The !! throws if the inflated layout has no nav_view.
        val navView: BottomNavigationView = findViewById(R.id.nav_view)!!
        navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)

    }

    /**
     * Each handled item starts its screen without finishing this one, so checkout stays on the
     * back stack. Returning true marks the item as selected, and any other id returns false and
     * leaves the selection unchanged.
     */
    private val onNavigationItemSelectedListener =
        object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.navigation_home -> {
                        startActivity(Intent(this@CheckoutActivity, HomeActivity::class.java))
                        return true
                    }
                    R.id.navigation_browse -> {
                        startActivity(Intent(this@CheckoutActivity, BrowseActivity::class.java))
                        return true
                    }
                    R.id.navigation_cart -> {
                        startActivity(Intent(this@CheckoutActivity, CartActivity::class.java))
                        return true
                    }
                    R.id.navigation_tickets -> {
                        startActivity(Intent(this@CheckoutActivity, MyTicketsActivity::class.java))
                        return true
                    }
                }
                return false

            }

        }

    private fun initUi(){
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.checkout)
        if(MainActivityViewModel.isDarkMode){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey)
            }
        }else{
            binding.myToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white) )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
            }
        }
        // If the caller passed no "total" extra, the fragment gets 0.0.
        val total = intent.getDoubleExtra("total", 0.0)
        val checkoutTransaction = supportFragmentManager.beginTransaction()
        // This runs on every onCreate, so after the activity is recreated it puts in a fresh
        // CheckoutFragment rather than keeping the restored one.
        checkoutTransaction.replace(R.id.fragment, CheckoutFragment.newInstance(total))
        checkoutTransaction.commit()
    }

    override fun onBackPressed() {
        // Back first pops one fragment back stack entry at a time and only leaves the activity
        // when the stack is empty.
        if(supportFragmentManager.backStackEntryCount>0){
            supportFragmentManager.popBackStackImmediate()
        } else{
            super.onBackPressed()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        // True is returned for every item, so menu items other than home are consumed without any
        // action.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // mark the pending transaction as cancelled when the payment fails or is cancelled
        if (requestCode === RaveConstants.RAVE_REQUEST_CODE) {
            // An error and a cancel both write the same status, and a successful result leaves the
            // transaction untouched.
            if (resultCode == RavePayActivity.RESULT_ERROR) {
                TRANSACTION.child(CheckoutViewModel.pushkey).child("status").setValue("cancelled")
            }
            if (resultCode == RavePayActivity.RESULT_CANCELLED){
                TRANSACTION.child(CheckoutViewModel.pushkey).child("status").setValue("cancelled")

            }
        }
    }
}
