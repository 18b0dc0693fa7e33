/*
 * Lists purchased tickets for sessions that have not ended yet, earliest start first. onCreateView
 * builds the binding, onActivityCreated fetches the view model, and onResume wires the list;
 * initUi needs both, so that order matters. Each change to the shared
 * PurchasedTicketUI.purchasedTickets data runs the observer, which filters, groups and sorts the
 * tickets and hands them to the adapter held by the view model.
 */
package com.ie.smartticket.screens.fragments.mytickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ie.smartticket.R
import com.ie.smartticket.databinding.UpcomingSessionsPurchasedTicketsFragmentBinding
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.screens.viewmodels.UpcomingSessionsPurchasedTicketsViewModel
import java.util.Calendar
import java.util.TimeZone

class UpcomingSessionsPurchasedTicketsFragment : Fragment() {

    companion object {
        fun newInstance(): UpcomingSessionsPurchasedTicketsFragment {
            return UpcomingSessionsPurchasedTicketsFragment()
        }
    }

    private lateinit var binding: UpcomingSessionsPurchasedTicketsFragmentBinding
    private lateinit var viewModel: UpcomingSessionsPurchasedTicketsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(activity!!.layoutInflater,
            R.layout.upcoming_sessions_purchased_tickets_fragment,
            container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(UpcomingSessionsPurchasedTicketsViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The list is wired on every resume, so the layout manager, observer and adapter are
        // attached again each time the fragment returns to the foreground.
        initUi()
    }

    private fun initUi() {
        binding.itemsContainer.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        PurchasedTicketUI.purchasedTickets.observe(this, observer)
        binding.itemsContainer.adapter = viewModel.adapter
    }

    /**
     * Declared as a property, so it exists from construction and the same instance is passed on
     * every resume.
     */
    private val observer = Observer<ArrayList<DoPurchasedTicket>> {
        val todayDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val todayDateMillis = todayDate.timeInMillis
        // Keep only sessions that have not ended yet
        val upcomingSessions = ArrayList<DoPurchasedTicket>()
        it.forEach {
            // endsAt must not be null or this throws; a session ending at the current millisecond
            // is kept, so with now at 1000 an endsAt of 1000 stays and 999 is dropped.
            if (it.endsAt!! >= todayDateMillis) {
                upcomingSessions.add(it)
            }
        }

        val sortedPurchasedTickets = PurchasedTicketUI.getGroupedPurchasedTickets(upcomingSessions)
        // Each grouped entry must hold a Long under "startsAtMillis" or the cast throws; sortBy
        // orders ascending in place, so starts of 300, 100, 200 become 100, 200, 300.
        sortedPurchasedTickets.sortBy { it["startsAtMillis"] as Long }

        viewModel.adapter.setDisplayItems(sortedPurchasedTickets)
        // The adapter gets no per-item change notice, so the whole list is redrawn.
        viewModel.adapter.notifyDataSetChanged()
    }

}
