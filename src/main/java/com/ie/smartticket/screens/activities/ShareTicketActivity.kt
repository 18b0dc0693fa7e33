/*
 * Opens with a serialized purchased ticket and offers ways to share it, closing at once if that
 * extra is absent. onCreate fills MainActivityViewModel's static preference state, inflates the
 * layout, binds the view model, hands it the activity and the ticket, and only then lets initUI
 * colour the toolbar and wire the listeners. One path sends the ticket's stored shareLink through
 * a system chooser. Another asks the view model for a link with shareTicketVia and waits on its
 * ticketShareLink LiveData, whose observer builds the message or shows an error. A search field
 * forwards lowercased text to findUsers, and the results appear through the view model's adapter.
 */
package com.ie.smartticket.screens.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.databinding.ActivityShareTicketBinding
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import com.ie.smartticket.screens.viewmodels.ShareTicketActivityViewModel

class ShareTicketActivity : AppCompatActivity() {

    private lateinit var viewModel: ShareTicketActivityViewModel
    private lateinit var binding: ActivityShareTicketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first so the static preference handle is in place before getMode is called and
        // before initUI reads isDarkMode from the same object.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_ticket)
        viewModel = ViewModelProviders.of(this).get(
            ShareTicketActivityViewModel::class.java
        )
        // The view model keeps a reference to this activity, so the two share one lifetime.
        viewModel.activity = this
        // A missing extra finishes the activity before initUI runs, so no listener can ever reach
        // an unset purchasedTicket.
        if (intent.getSerializableExtra("purchasedTicket") != null) {
            viewModel.purchasedTicket = intent.getSerializableExtra("purchasedTicket") as DoPurchasedTicket
            initUI()
        } else {
            finish()
        }
    }

    private fun initUI() {
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.title = getString(R.string.shareTicketWith)
        if (MainActivityViewModel.isDarkMode) {
            // statusBarColor exists only from API 21, so older devices skip it; in light mode they
            // still get the white toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        // Shares the link already stored on the ticket without asking the view model, then
        // finishes as soon as the chooser is launched.
        binding.rvEventShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //trigger intent to share
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    viewModel.purchasedTicket.shareLink
                )
                sendIntent.type = "text/plain"
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
                finish()
            }
        })
        binding.rvShareWith.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap flips the option list between VISIBLE and GONE, so two taps restore the
                // starting state.
                if (binding.llShareTicketOptions.visibility == View.VISIBLE) {
                    binding.llShareTicketOptions.visibility = View.GONE
                } else {
                    binding.llShareTicketOptions.visibility = View.VISIBLE
                }
            }
        })
        binding.rvShareTicketVia.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.rvUserShare.visibility = View.GONE
                // sharingContainer stays visible only until the observer answers, and that answer
                // hides it on both success and failure.
                binding.sharingContainer.visibility = View.VISIBLE
                // Observed on each tap with this activity as owner. If ticketShareLink already
                // holds a value, LiveData hands it to the observer as soon as it is attached.
                viewModel.ticketShareLink.observe(this@ShareTicketActivity, observer)
                viewModel.shareTicketVia()
            }
        })
        binding.rvShareTicketWith.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.rvUserShare.visibility == View.VISIBLE) {
                    binding.rvUserShare.visibility = View.GONE
                } else {
                    binding.rvUserShare.visibility = View.VISIBLE
                }
            }
        })
        binding.rvFoundUsernames.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false
            )
        )
        binding.rvFoundUsernames.setAdapter(viewModel.adapter)
        // Both submit and every text change call findUsers. Text is lowercased first, so "Anna" is
        // searched as "anna". A null query is ignored, and returning true marks the event as
        // handled.
        binding.svUsername.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    viewModel.findUsers(query.lowercase())
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    viewModel.findUsers(newText.lowercase())
                }
                return true
            }
        })
        // The close button hides only the user list and leaves the share options as they are.
        binding.aimgClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                binding.rvUserShare.visibility = View.GONE
            }
        })
    }

    private val observer: Observer<String> = object : Observer<String> {
        override fun onChanged(shareLink: String) {
            // An empty string counts as failure: the progress area is hidden and a long Snackbar
            // is shown instead of the chooser.
            if (shareLink.isEmpty()) {
                binding.sharingContainer.visibility = View.GONE
                Snackbar.make(binding.root, getString(R.string.failedToInitialize), Snackbar.LENGTH_LONG)
                    .show()
            } else {
                binding.sharingContainer.visibility = View.GONE
                //trigger intent to share
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND

                // With sharerName X and link L, the text reads "X has shared a ticket with you on
                // " plus the app name, then " app " and L.
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    viewModel.sharerName + " has shared a ticket with you on " + getString(R.string.app_name) + " app " + shareLink
                )
                sendIntent.type = "text/plain"
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
                // Finishing after the chooser starts matches the direct-share path, so each
                // successful share closes this screen.
                finish()
            }
        }
    }
}
