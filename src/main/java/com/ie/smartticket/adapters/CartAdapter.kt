/*
 * Shows the cart's tickets as RecyclerView rows whose selected quantity can be raised or lowered
 * only within the stock read live from the Firebase database. Binding a row resets its known stock
 * to zero and wires the add and reduce buttons to change the ticket, SmartTicketCart and the row
 * total. It also attaches a value listener on that ticket's quantity node, which stores the stock
 * on the holder and lowers a selection that exceeds it. Listeners are kept per holder, so
 * rebinding, recycling or removeStockListeners detaches them; activity must be set before any row
 * is bound.
 */
package com.ie.smartticket.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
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
import com.ie.smartticket.databinding.ActivityCartRowBinding
import com.ie.smartticket.datamodels.SelectableTicket
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.activities.TicketableActivity
import java.util.Date

class CartAdapter : RecyclerView.Adapter<CartAdapter.ViewHolder>() {
    var selectableTickets = ArrayList<SelectableTicket>()
    /**
     * Lifecycle owner given to every row binding; being lateinit, it must be assigned before the
     * first bind or reading it throws.
     */
    lateinit var activity: AppCompatActivity
    /**
     * The stock listener of each row, removed when the row is bound anew or recycled, and all of
     * them when the cart screen stops.
     */
    private val stockListeners = HashMap<ViewHolder, Pair<DatabaseReference, ValueEventListener>>()

    inner class ViewHolder(val binding: ActivityCartRowBinding) : RecyclerView.ViewHolder(binding.root) {
        var pos = -1
        // Stock last read for the bound ticket, compared as an Int by the add button and the
        // listener.
        var totalAvailableTickets: Number = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.bind<ActivityCartRowBinding>(
                LayoutInflater.from(parent.context).inflate(R.layout.activity_cart_row, parent, false))
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.pos = position
        // Until the stock of this row's ticket arrives, nothing can be added.
        holder.totalAvailableTickets = 0
        stockListeners.remove(holder).removeListener()
        holder.binding.lifecycleOwner = activity
        val ticket = selectableTickets[position]
        holder.binding.selectableTicket = ticket
        holder.binding.sessionStartsAt.text = SmartTicketDates.getDateForAppFromMillis(Date(ticket.startsAt!!))
        Glide.with(holder.itemView.context).load(ticket.imageUrl).into(holder.binding.imgTicket)
        // Shared by the clicks and the stock listener so the total follows every change; quantity
        // 3 at price 12.5 shows "GHC 37.50".
        val setTotal = {
            holder.binding.tvTicketTotal.text = "GHC ${String.format("%.2f", (ticket.selectedQuantity * ticket.price))}"
        }
        holder.binding.tvTicketQuantity.text = ticket.selectedQuantity.toString()
        if (ticket.watchAvailability(ticket.eventId)) {
            holder.binding.availability = ticket.availability!!
        }

        val listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.img_add -> {
                    // With stock 5, a selection of 4 rises to 5 and the next tap shows the
                    // snackbar instead. While the stock is still 0, every tap shows it.
                    if (ticket.selectedQuantity < holder.totalAvailableTickets.toInt()) {
                        ticket.selectedQuantity += 1
                        holder.binding.tvTicketQuantity.text = ticket.selectedQuantity.toString()
                        SmartTicketCart.updateItem(ticket)
                        setTotal()
                    } else {
                        val snackbar = Snackbar.make(holder.binding.root, "You can't exceed available tickets", Snackbar.LENGTH_LONG)
                        // Anchored to the checkout button so the message appears above it rather
                        // than covering it.
                        snackbar.setAnchorView(holder.binding.root.rootView.findViewById<View>(R.id.efa_checkout))
                        snackbar.show()
                    }

                }
                R.id.img_reduce -> {
                    // The selection never drops below 1 here; reducing cannot remove the ticket
                    // from the cart.
                    if (ticket.selectedQuantity > 1) {
                        ticket.selectedQuantity -= 1
                        holder.binding.tvTicketQuantity.text = ticket.selectedQuantity.toString()
                        SmartTicketCart.updateItem(ticket)
                        setTotal()
                    }
                }
            }
        }

        holder.binding.imgAdd.setOnClickListener(listener)
        holder.binding.imgReduce.setOnClickListener(listener)

        // Tapping the image opens the ticket's event, passing its id under "eventId".
        holder.binding.imageCard.setOnClickListener {
            val intent = Intent(holder.itemView.context, TicketableActivity::class.java)
            intent.putExtra("eventId", ticket.eventId)
            holder.itemView.context.startActivity(intent)
        }
        setTotal()

        // Track remaining stock and clamp the selected quantity to it
        val stockRef = EVENT.child(ticket.eventId).child("tickets")
                .child(ticket.key)
                .child("quantity")
        // The reference is kept alongside its listener so that exactly this listener can later be
        // detached from it.
        stockListeners[holder] = stockRef to stockRef
                .addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(p0: DataSnapshot) {
                        // A missing quantity node leaves the stock at 0, so adding stays blocked.
                        if (p0.value != null) {
                            // Firebase reports whole numbers as Long, so a numeric quantity node
                            // arrives in that type.
                            holder.totalAvailableTickets = p0.value as Long
                            // If the selection is 4 and the stock drops to 2, the selection
                            // becomes 2, the cart is updated and the total is redrawn. A stock of
                            // 0 clears the selection to 0.
                            if (ticket.selectedQuantity > holder.totalAvailableTickets.toInt()) {
                                ticket.selectedQuantity = holder.totalAvailableTickets.toInt()
                                holder.binding.tvTicketQuantity.text = ticket.selectedQuantity.toString()
                                SmartTicketCart.updateItem(ticket)
                                setTotal()
                            }
                        }
                    }

                    // A failed read leaves the last known stock in place.
                    override fun onCancelled(p0: DatabaseError) {
                    }
                })
    }

    override fun getItemCount(): Int {
        return selectableTickets.size
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // A recycled holder drops its listener, so stock changes no longer write into a row that
        // may be rebound to another ticket.
        stockListeners.remove(holder).removeListener()
    }

    /** Removes every row's stock listener; binding the rows again attaches them anew. */
    fun removeStockListeners() {
        stockListeners.values.forEach { it.removeListener() }
        stockListeners.clear()
    }
}
