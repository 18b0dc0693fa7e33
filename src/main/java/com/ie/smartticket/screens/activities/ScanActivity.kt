/*
 * Shows a purchased ticket, passed in through the intent, as a QR code and closes the screen once
 * the ticket is marked scanned. onCreate stores the ticket in the view model, then initUi styles
 * the screen and registers the observer. The observer redraws the ticket details and QR image each
 * time the view model's ticket value changes. The view model's QR code generation is started in
 * onResume and stopped in onPause.
 */
package com.ie.smartticket.screens.activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.SmartTicketDates
import com.ie.smartticket.databinding.ActivityScanBinding
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import com.ie.smartticket.screens.viewmodels.ScanActivityViewModel
import com.ie.smartticket.utils.SmartTicketRepository
import java.util.Date

class ScanActivity : AppCompatActivity() {
    private lateinit var viewModel: ScanActivityViewModel
    private lateinit var binding: ActivityScanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The preferences are assigned before getMode is called, and both run before initUi, which
        // reads isDarkMode.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)

        viewModel = ViewModelProviders.of(this).get(ScanActivityViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan)

        if (intent != null) {
            // Without a "ticket" extra, neither the ticket nor the UI is set up, and the observer
            // is never registered.
            if (intent.hasExtra("ticket")) {
                // The cast throws if the extra is missing its value or is not a DoPurchasedTicket.
                viewModel.doPurchasedTicket.value = intent.getSerializableExtra("ticket") as DoPurchasedTicket
                initUi()
            }
        } else {
            finish()
        }
    }

    private fun initUi() {
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.title = getString(R.string.scanTicket)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (MainActivityViewModel.isDarkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey)
            }
            binding.ticket.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            binding.container.setBackgroundColor(ContextCompat.getColor(this, R.color.darkgrey))
        } else {
            binding.myToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
            }
        }

        // The value is already set from the intent, so the observer fires right away with that
        // ticket. The QR code generation starts in onResume.
        viewModel.doPurchasedTicket.observe(this, observer)
    }

    private val observer = Observer<DoPurchasedTicket> {
        // Runs on every emitted value with isScanned true: it reloads the repository items, shows
        // the snackbar and schedules finish.
        if (it.isScanned) {
            SmartTicketRepository.getItems(applicationContext)
            Snackbar.make(binding.root, "Successfully scanned!!", Snackbar.LENGTH_LONG).show()
            // Close the screen 3 seconds after a successful scan
            Handler().postDelayed(Runnable() {
                finish()
            }, 3000)
        }
        // The ticket view and QR image are filled only once an encrypted code exists; until then
        // the loading container stays visible.
        if (viewModel.doPurchasedTicket.value!!.encryptedTicketCode != null) {
            binding.purchased = viewModel.doPurchasedTicket.value
            // startsAt is epoch milliseconds and must be non-null, or the !! throws.
            binding.sessionStartsAt.text = SmartTicketDates.getDateForAppFromMillis(Date(binding.purchased!!.startsAt!!))

            binding.rlLoadingContainer.visibility = View.GONE
            binding.aimgQrcode.visibility = View.VISIBLE
            binding.aimgQrcode.setImageBitmap(viewModel.generateQRCode(viewModel.doPurchasedTicket.value!!.encryptedTicketCode!!))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so all menu selections are consumed; only the home button
        // triggers back navigation.
        return true
    }

    override fun onResume() {
        super.onResume()
        viewModel.startQRCodeGeneration()
    }

    override fun onPause() {
        // Generation stops before super.onPause, so it runs only while the activity is resumed.
        viewModel.stopQRCodeGeneration()
        super.onPause()
    }
}
