/*
 * Shows one ticket type passed in the intent, lets the user choose a quantity and adds it to the
 * cart. onCreate sets up the theme mode, then either builds the screen through initUi or closes at
 * once if the extra is missing. initUi colours the bars, attaches a database listener that tracks
 * the ticket's stock, binds the views and wires the quantity and add-to-cart buttons. Each change
 * to selectedQuantity updates the quantity label and the total together. The listener is kept in a
 * field so onDestroy can detach it.
 */
package com.ie.smartticket.screens.activities

import android.os.Build
import android.os.Handler
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.EVENT
import com.ie.smartticket.R
import com.ie.smartticket.SmartTicketDates
import com.ie.smartticket.removeListener
import com.ie.smartticket.databinding.ActivityAddToCartBinding
import com.ie.smartticket.datamodels.SelectableTicket
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import java.util.Date

class AddToCartActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddToCartBinding
    /**
     * Assigned only in onCreate when the extra is present, and always before initUi runs, since
     * reading it unassigned would throw.
     */
    private lateinit var selectableTicket: SelectableTicket
    // 0 until the database listener delivers the stock, so nothing can be added before then.
    var totalAvailableTickets: Number = 0
    /** The stock listener that initUi attaches, removed when the screen is destroyed. */
    private var stockListener: Pair<DatabaseReference, ValueEventListener>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before getMode and before initUi reads isDarkMode to pick the bar colours.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_to_cart)
        // With no extra the activity finishes without building any UI, so stockListener stays
        // null.
        if (intent.getSerializableExtra("selected") != null) {
            selectableTicket = intent.getSerializableExtra("selected") as SelectableTicket

            initUi()
        } else {
            finish()
        }

    }

    private fun initUi() {
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.apply {
            title = selectableTicket.type
            setDisplayHomeAsUpEnabled(true)
        }

        // Dark mode only tints the status bar. Light mode also paints the toolbar white. Status
        // bar colours are applied only on Lollipop and later.
        if (MainActivityViewModel.isDarkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey)
            }
        } else {
            binding.myToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
            }
        }


        // Local helper that captures binding and selectableTicket. It multiplies quantity by price
        // and shows two decimals, e.g. 3 at 12.5 gives "GHC 37.50".
        fun updateTotal() {
            binding.tvTicketTotal.text = "GHC ${String.format("%.2f", (selectableTicket.selectedQuantity * selectableTicket.price))}"
        }

        val ticketObserver = Observer<String> {
            binding.ticketAvailability.text = it
        }

        // Keep the available quantity in sync and clamp the selection to it
        val stockRef = EVENT.child(selectableTicket.eventId).child("tickets").child(selectableTicket.key).child("quantity")
        // addValueEventListener returns the listener. It is paired with its reference so onDestroy
        // can pass both to removeListener.
        stockListener = stockRef to stockRef.addValueEventListener(object :ValueEventListener{
            override fun onDataChange(p0: DataSnapshot) {
                // A null value leaves totalAvailableTickets unchanged, so while it is still 0 the
                // add button refuses every increase.
                if (p0.value != null) {
                    totalAvailableTickets = p0.value!! as Long

                    // If stock drops below the current selection, the selection is lowered to
                    // match; e.g. 5 selected with stock now 3 becomes 3.
                    if (selectableTicket.selectedQuantity > totalAvailableTickets.toInt()) {
                        // If stock falls to 0 the selection becomes 0, below the floor of 1 that
                        // the reduce button keeps.
                        selectableTicket.selectedQuantity = totalAvailableTickets.toInt()
                        binding.tvTicketQuantity.text = selectableTicket.selectedQuantity.toString()

                        updateTotal()
                    }
                }
            }

            // Errors are ignored, and the last known stock stays in use.
            override fun onCancelled(p0: DatabaseError) {}
        })

        // Set before the next statement, which reads it back from the binding. startsAt must be
        // non-null or the !! throws.
        binding.selectableTicket = selectableTicket

        binding.sessionStartsAt.text =
            SmartTicketDates.getDateForAppFromMillis(Date(binding.selectableTicket!!.startsAt!!))

        Glide.with(this).load(selectableTicket.imageUrl).into(binding.imgTicket)
        binding.tvTicketQuantity.text = (selectableTicket.selectedQuantity).toString()

        // The availability text is observed only when watchAvailability returns true. The observer
        // is tied to this activity's lifecycle.
        if (selectableTicket.watchAvailability(selectableTicket.eventId)) {
            selectableTicket.availability?.observe(this, ticketObserver)
        }

        // Both button listeners share this body and branch on the clicked view's id, so each
        // button runs only its own branch. Adding stops at the stock: with stock 4 and 4 selected,
        // a tap shows the Snackbar instead. Reducing stops at 1.
        binding.imgAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                when (p0.id) {
                    R.id.img_add -> {
                        if (selectableTicket.selectedQuantity < totalAvailableTickets.toInt()) {

                            selectableTicket.selectedQuantity = selectableTicket.selectedQuantity + 1
                            binding.tvTicketQuantity.text = selectableTicket.selectedQuantity.toString()

                            updateTotal()
                        } else {
                            Snackbar.make(binding.root, "You can't exceed available tickets", Snackbar.LENGTH_SHORT).show()
                        }
                    }
                    R.id.img_reduce -> {
                        if (selectableTicket.selectedQuantity > 1) {
                            selectableTicket.selectedQuantity =
                                selectableTicket.selectedQuantity - 1
                            binding.tvTicketQuantity.text = selectableTicket.selectedQuantity.toString()

                            updateTotal()
                        }
                    }
                }
            }
        })

        // Same body as the add listener. Only the img_reduce branch is reached from this view.
        binding.imgReduce.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                when (p0.id) {
                    R.id.img_add -> {
                        if (selectableTicket.selectedQuantity < totalAvailableTickets.toInt()) {

                            selectableTicket.selectedQuantity =
                                selectableTicket.selectedQuantity + 1
                            binding.tvTicketQuantity.text = selectableTicket.selectedQuantity.toString()

                            updateTotal()
                        } else {
                            Snackbar.make(
                                binding.root,
                                "You can't exceed available tickets",
                                Snackbar.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                    R.id.img_reduce -> {
                        if (selectableTicket.selectedQuantity > 1) {
                            selectableTicket.selectedQuantity =
                                selectableTicket.selectedQuantity - 1
                            binding.tvTicketQuantity.text = selectableTicket.selectedQuantity.toString()

                            updateTotal()

                        }
                    }
                }
            }
        })

        binding.btnAddToCart.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The cart receives this same ticket object with its current selectedQuantity.
                SmartTicketCart.addToCart(selectableTicket)

                Snackbar.make(binding.btnAddToCart, "Added to cart", Snackbar.LENGTH_SHORT).show()

                // The close is delayed one second so the Snackbar stays visible. A second tap in
                // that time calls addToCart again.
                Handler().postDelayed(Runnable {
                    finish()
                },1000)
            }
        })

        // Shows the total for the starting quantity before any button is pressed.
        updateTotal()
    }

    override fun onDestroy() {
        // Detaches the stock listener before the activity is torn down. If initUi never ran,
        // stockListener is still null here.
        stockListener.removeListener()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back. The method returns true for every item,
        // including ones it does not handle.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return true
    }
}
