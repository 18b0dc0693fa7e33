/*
 * Shows a list of Ticketable items as cards that link to a detail screen and offer a buy action.
 * Each bind sets the bound Ticketable, sizes the image from the screen in portrait mode and loads
 * the HD image with Glide. Tapping the image opens TicketableActivity with the item's key. The buy
 * button opens the shared AddToCartDialog while the last session has not ended, and shows a
 * snackbar once it has. The owner must assign fragmentManager before any buy button is tapped.
 */
package com.ie.smartticket.adapters

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.databinding.HomescreencategoryitemBinding
import com.ie.smartticket.dialogs.AddToCartDialog
import com.ie.smartticket.models.Ticketable
import com.ie.smartticket.screens.activities.TicketableActivity
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone

class CategoryAdapter(private val ticketables : ArrayList<Ticketable>) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * Set by the owner before a buy tap; as a lateinit it throws if it is read while still
     * unassigned.
     */
    lateinit var fragmentManager : FragmentManager
    /**
     * One dialog is shared by every row, and each tap replaces its arguments just before showing
     * it.
     */
    private val purchaseDialog = AddToCartDialog()
    inner class ViewHolder(val binding : HomescreencategoryitemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding : HomescreencategoryitemBinding = DataBindingUtil.inflate(inflater, R.layout.homescreencategoryitem, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.ticketable = ticketables[position]
        // In portrait only, the image size is a fraction of the screen, for example 2000 px height
        // times a displayHeight of 0.3 gives 600 px; toInt truncates any fraction.
        if(holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            holder.binding.imghomecategoryitem.layoutParams.height =
                ((holder.binding.imghomecategoryitem.resources.displayMetrics.heightPixels *
                        ticketables[position].displayHeight)).toInt()
            holder.binding.imghomecategoryitem.layoutParams.width =
                ((holder.binding.imghomecategoryitem.resources.displayMetrics.widthPixels *
                        ticketables[position].displayWidth)).toInt()
        }
        // When there is no HD URL the Glide load is skipped.
        if(ticketables[position].imageUrlHd!=null)
            Glide.with(holder.binding.imghomecategoryitem.context).load(ticketables[position].imageUrlHd).into(
            holder.binding.imghomecategoryitem
        )

        setUpBuyButton(holder)


        // The item's key is passed under "eventId" so the detail screen knows which event to show.
        holder.binding.imghomecategoryitem.setOnClickListener {
            val intent = Intent(
                holder.itemView.context,
                TicketableActivity::class.java
            )
            intent.putExtra("eventId", ticketables[position].key)
            holder.itemView.context.startActivity(intent)
        }


    }

    private fun setUpBuyButton(holder: ViewHolder) {
        val context = holder.binding.root.context
        // timeInMillis is epoch milliseconds, so it can be compared directly with the session's
        // endsAt.
        val currentTimestamp =
            Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis
        // This requires a non-null, non-empty session list whose last entry is the final session;
        // otherwise a !! throws during bind.
        val lastSession =
            holder.binding.ticketable!!.sessionsForApp!![holder.binding.ticketable!!.sessionsForApp!!.lastIndex] // Find the last date of the event
        // The comparison is inclusive, so a buy exactly at endsAt still opens the dialog; for
        // example endsAt 5000 and now 5000 takes this branch.
        if (currentTimestamp <= lastSession.endsAt!!) // If the last date has not yet passed
        {
            holder.binding.fabAddToCart.setOnClickListener { // Display dialog for selecting ticket price
                val bundle = Bundle()
                bundle.putSerializable("selectableTickets", holder.binding.ticketable!!.selectableTickets as Serializable)
                purchaseDialog.arguments = bundle
                purchaseDialog.show(fragmentManager, "AddToCart")
            }
        } else {
            holder.binding.fabAddToCart.setOnClickListener { // If the event date has passed display snackBar
                val snack = Snackbar.make(
                    holder.binding.root,
                    context.getString(R.string.eventPassed),
                    Snackbar.LENGTH_LONG
                )
                // Anchoring to nav_view keeps the snackbar above the bottom navigation instead of
                // under it.
                snack.anchorView = holder.itemView.rootView.findViewById(R.id.nav_view)
                snack.show()
            }
        }
    }

    override fun getItemCount(): Int {
        return ticketables.size
    }

}
