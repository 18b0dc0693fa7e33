/*
 * Shows one card per upcoming session's purchased tickets, where each item is a map read by key:
 * "isScanned" (Boolean), "imageUrl" and "purchasedTickets" (an ArrayList of DoPurchasedTicket).
 * Binding puts the map and its scanned flag into the layout, loads the image with Glide and wires
 * three taps. The share icon opens ShareTicketActivity, and the scan label and the whole row open
 * ScanActivity. Each tap passes the session's first unscanned ticket. setDisplayItems only swaps
 * the list, so the caller must refresh the adapter afterwards.
 */
package com.ie.smartticket.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ie.smartticket.R
import com.ie.smartticket.databinding.UpcomingSessionPurchasedTicketBinding
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.screens.activities.ScanActivity
import com.ie.smartticket.screens.activities.ShareTicketActivity

class UpcomingSessionsPurchasedTicketsAdapter : RecyclerView.Adapter<UpcomingSessionsPurchasedTicketsAdapter.ViewHolder>() {

    /**
     * Each map describes one session; the list is replaced whole by setDisplayItems rather than
     * edited in place.
     */
    var upcomingSessionPurchasedTickets: List<HashMap<String, Any>> = ArrayList()

    inner class ViewHolder(val binding: UpcomingSessionPurchasedTicketBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<UpcomingSessionPurchasedTicketBinding>(
            LayoutInflater.from(parent.context),
            R.layout.upcoming_session_purchased_ticket,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.purchased = upcomingSessionPurchasedTickets[position]
        // The cast needs "isScanned" to be present and a Boolean; a missing key or another type
        // throws here.
        holder.binding.isScanned = holder.binding.purchased!!["isScanned"] as Boolean


        holder.binding.root.let { root ->
            Glide.with(root.context)
                .load(holder.binding.purchased!!["imageUrl"])
                .into(holder.binding.image)
        }
        // The click listeners read the binding's current map when tapped, so a recycled holder
        // sends the ticket it shows now.
        holder.binding.imgShare.setOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, ShareTicketActivity::class.java)
            // ShareTicketActivity reads this under "purchasedTicket", while the scan paths below
            // use the key "ticket".
            intent.putExtra("purchasedTicket", findNextUnscanned(holder.binding.purchased!!))
            context.startActivity(intent)
        }
        holder.binding.mtvScan.setOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("ticket", findNextUnscanned(holder.binding.purchased!!))
            holder.binding.root.context.startActivity(intent)
        }

        // Tapping anywhere on the row does the same as the scan label.
        holder.binding.root.setOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("ticket", findNextUnscanned(holder.binding.purchased!!))
            holder.binding.root.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return upcomingSessionPurchasedTickets.size
    }

    /**
     * Does not notify the adapter; the rows change only once the caller triggers a refresh.
     */
    fun setDisplayItems(displayItems: List<HashMap<String, Any>>) {
        this.upcomingSessionPurchasedTickets = displayItems
    }

    // Returns the first ticket of the session that has not been scanned yet
    private fun findNextUnscanned(map: HashMap<String, Any>): DoPurchasedTicket {
        // The cast is unchecked, so a wrong element type only fails later, where an element is
        // used as DoPurchasedTicket.
        val purchasedTicketList = map["purchasedTickets"] as ArrayList<DoPurchasedTicket>
        // filter keeps list order, so the earliest unscanned ticket wins: for [scanned, A, B] it
        // returns A. If every ticket is scanned, [0] throws IndexOutOfBoundsException.
        return purchasedTicketList.filter { !it.isScanned }[0]
    }
}
