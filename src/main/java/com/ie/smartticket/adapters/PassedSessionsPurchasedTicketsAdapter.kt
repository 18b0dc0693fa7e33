/*
 * Shows purchased tickets of past sessions in a paged list, where each item is a map holding
 * isScanned, purchasedTickets and imageUrl. Binding puts the map and its scanned flag into the row
 * layout and loads the image with Glide. The share icon opens ShareTicketActivity, while the scan
 * label and the whole row open ScanActivity. Each of them passes the item's first unscanned
 * ticket.
 */
package com.ie.smartticket.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.DataSource
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ie.smartticket.R
import com.ie.smartticket.databinding.PassedSessionPurchasedTicketBinding
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.screens.activities.ScanActivity
import com.ie.smartticket.screens.activities.ShareTicketActivity

class PassedSessionsPurchasedTicketsAdapter : PagedListAdapter<HashMap<String, Any>, PassedSessionsPurchasedTicketsAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val INVALID_CALLBACK = object : DataSource.InvalidatedCallback {
            override fun onInvalidated() {

            }
        }

        /**
         * Both checks compare the whole map with equals, so an item whose contents change is
         * treated as a different item rather than an updated one.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HashMap<String, Any>>() {
            override fun areItemsTheSame(oldItem: HashMap<String, Any>, newItem: HashMap<String, Any>): Boolean {
                return newItem == oldItem
            }

            override fun areContentsTheSame(oldItem: HashMap<String, Any>, newItem: HashMap<String, Any>): Boolean {
                return newItem == oldItem
            }
        }
    }

    inner class ViewHolder(val binding: PassedSessionPurchasedTicketBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<PassedSessionPurchasedTicketBinding>(LayoutInflater.from(parent.context), R.layout.passed_session_purchased_ticket, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.purchased = getItem(position)
        // The map must hold a Boolean under isScanned, or this cast throws.
        holder.binding.isScanned = holder.binding.purchased!!["isScanned"] as Boolean
        // The click handlers read binding.purchased when clicked, not when bound, so a recycled
        // holder acts on the item it currently shows.
        holder.binding.imgShare.setOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(holder.binding.root.context, ShareTicketActivity::class.java)
            intent.putExtra("purchasedTicket", findNextUnscanned(holder.binding.purchased as HashMap<String, Any>))
            context.startActivity(intent)
        }

        holder.binding.mtvScan.setOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("ticket", findNextUnscanned(holder.binding.purchased as HashMap<String, Any>))
            holder.binding.root.context.startActivity(intent)
        }

        holder.binding.root.setOnClickListener {
            val context = holder.binding.root.context
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra("ticket", findNextUnscanned(holder.binding.purchased as HashMap<String, Any>))
            holder.binding.root.context.startActivity(intent)
        }

        Glide.with(holder.binding.root.context).load(holder.binding.purchased!!["imageUrl"]).into(holder.binding.image)
    }

    /**
     * Takes the map's purchasedTickets list, which must hold DoPurchasedTicket values, and returns
     * the first ticket in list order whose isScanned is false.
     */
    private fun findNextUnscanned(map : HashMap<String,Any>) : DoPurchasedTicket{
        val purchased = map["purchasedTickets"] as ArrayList<DoPurchasedTicket>
        return purchased.filter { !it.isScanned }[0]
    }
}
