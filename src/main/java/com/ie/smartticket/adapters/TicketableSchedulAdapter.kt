/*
 * Shows a schedule of ticketable sessions, with one data-bound row for each entry of schedule and
 * the start time formatted for display.
 */
package com.ie.smartticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ie.smartticket.R
import com.ie.smartticket.databinding.TicketablescheduleitemBinding
import com.ie.smartticket.datamodels.TicketableSession
import java.util.Date

class TicketableSchedulAdapter : RecyclerView.Adapter<TicketableSchedulAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: TicketablescheduleitemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replacing or changing this list does not notify the RecyclerView, so callers must call a
     * notify method themselves.
     */
    var schedule = ArrayList<TicketableSession>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<TicketablescheduleitemBinding>(LayoutInflater.from(parent.context), R.layout.ticketablescheduleitem, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.session = schedule[position]
        // startsAt holds milliseconds and must be non-null; SmartTicketDates formats it here
        // rather than the layout.
        holder.binding.sessionStartsAt.text = com.ie.smartticket.SmartTicketDates.getDateForAppFromMillis(Date(schedule[position].startsAt!!))
    }

    override fun getItemCount(): Int {
        return schedule.size
    }

}
