/*
 * Shows one row per Ticketable in displayItems, binding each row through data binding and loading
 * its flyer image with Glide. When no recycled view is given, getView inflates a row and stores
 * the binding in the root view's tag. A recycled row gets that binding back from the tag and is
 * rebound to the new position. Clicking a row's flyer opens TicketableActivity with the item, and
 * setUpBuyButton wires its add-to-cart button. fragmentManager must be assigned before any
 * add-to-cart click, since the shared dialog is shown through it.
 */
package com.ie.smartticket.adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.databinding.BrowsescreenitemBinding
import com.ie.smartticket.dialogs.AddToCartDialog
import com.ie.smartticket.models.Ticketable
import com.ie.smartticket.screens.activities.TicketableActivity
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone

class BrowseScreenAdapter : BaseAdapter(){

    /**
     * Backing list; the position passed to getView, getItem and getCount indexes straight into it.
     */
    var displayItems = ArrayList<Ticketable>()
    lateinit var fragmentManager : FragmentManager
    /**
     * One dialog instance serves every row, and each click overwrites its arguments before showing
     * it.
     */
    private val purchaseDialog = AddToCartDialog()

    override fun getView(position: Int, convertItem: View?, parent: ViewGroup?): View {
        val binding : BrowsescreenitemBinding
        val layout: View
        var venueString = ""


            // No recycled view: inflate and bind a fresh row. The tag set below lets later calls
            // skip inflation.
            if (convertItem == null) {

                val inflater = LayoutInflater.from(parent!!.context)
                binding = DataBindingUtil.inflate(inflater, R.layout.browsescreenitem, parent, false)
                binding.ticketable = displayItems[position]



                // flyerForApp is preferred over imageUrlHd; when both are null, no image load is
                // started.
                if (displayItems[position].flyerForApp != null) {
                    Glide.with(parent.context)
                            .load(displayItems[position].flyerForApp)
                            .into(binding.aimgFlier)
                }
                else if (displayItems[position].imageUrlHd != null) {
                    Glide.with(parent.context)
                            .load(displayItems[position].imageUrlHd)
                            .into(binding.aimgFlier)
                }
                if ( binding.ticketable!!.locationForApp != null){

                        for (venue in binding.ticketable!!.locationForApp!!) {
                            venueString += "${venue["venue"]} | "

                        }

                }
                setUpBuyButton(binding)

                binding.aimgFlier.setOnClickListener {

                    val detailIntent = Intent(binding.root.context, TicketableActivity::class.java)
                    // The whole Ticketable goes under the key "eventName".
                    detailIntent.putExtra("eventName", displayItems[position])
                    binding.root.context.startActivity(detailIntent)
                }

            // Keeps the binding on the view so the else branch can fetch it from convertItem
            // instead of inflating again.
            binding.root.tag = binding

                return binding.root

        }
            else {
            layout = convertItem
            // The tag was set when this view was first inflated in the branch above.
            binding =  layout.tag as BrowsescreenitemBinding
            binding.ticketable = displayItems[position]
            if (displayItems[position].flyerForApp != null) {
                Glide.with(parent!!.context)
                        .load(displayItems[position].flyerForApp)
                        .into(binding.aimgFlier)
            }
            else if (displayItems[position].imageUrlHd != null) {
                Glide.with(parent!!.context)
                        .load(displayItems[position].imageUrlHd)
                        .into(binding.aimgFlier)
            }
            if ( binding.ticketable!!.locationForApp != null){
                for (venue in binding.ticketable!!.locationForApp!!) {
                    // Adds the separator only between entries, so venues A and B give "A | B".
                    venueString += if (binding.ticketable!!.locationForApp!!.indexOf(venue) != binding.ticketable!!.locationForApp!!.lastIndex)
                        "${venue["venue"]} | "
                    else "${venue["venue"]}"

                }

            }

            setUpBuyButton(binding)

            // Replaces the listener, so a click reads the current position, not the one the view
            // was first built for.
            binding.aimgFlier.setOnClickListener {

                val detailIntent = Intent(binding.root.context, TicketableActivity::class.java)
                detailIntent.putExtra("eventName", displayItems[position])
                binding.root.context.startActivity(detailIntent)
            }


        }

        return layout
    }

    // Purchasing is only offered until the last session of the event has ended
    private fun setUpBuyButton(binding: BrowsescreenitemBinding) {

        val context = binding.root.context


        val todayCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val today = todayCal.timeInMillis
        // Takes the end from the last element of sessionsForApp; a null or empty list, or a null
        // endsAt, throws.
        val eventEndTime = binding.ticketable!!.sessionsForApp!![binding.ticketable!!.sessionsForApp!!.lastIndex].endsAt

        // A time equal to the end still counts as open. Both branches set a listener, so a
        // recycled button never keeps the other state's handler.
        if (today <= eventEndTime!!) {
            binding.fabAddToCart.setOnClickListener {

                val bundle = Bundle()
                // The cast to Serializable runs on click and throws ClassCastException if
                // selectableTickets isn't Serializable.
                bundle.putSerializable("selectableTickets", binding.ticketable!!.selectableTickets as Serializable)
                purchaseDialog.arguments = bundle
                purchaseDialog.show(fragmentManager, "AddToCart")

            }
        }
        else{
            binding.fabAddToCart.setOnClickListener {
                val snackbar = Snackbar.make(binding.root, context.getString(R.string.eventPassed), Snackbar.LENGTH_LONG)
                // Anchoring to nav_view, found from the root view, keeps the snackbar above the
                // bottom navigation.
                snackbar.anchorView = binding.root.rootView.findViewById<View>(R.id.nav_view)
                snackbar.show()

            }
        }
    }

    override fun getItem(position: Int): Any = displayItems[position]

    /**
     * Every item reports id 0.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getCount(): Int = displayItems.size

}
