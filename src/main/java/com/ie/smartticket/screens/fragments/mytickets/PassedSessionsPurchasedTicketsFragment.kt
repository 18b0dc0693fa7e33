/*
 * Lists the missed purchased tickets of passed sessions in a vertical, paged RecyclerView.
 * onCreateView inflates the data binding, obtains the fragment's view model and only then calls
 * initUI, because initUI reads the view model's adapter. initUI turns a new
 * MissedPurchasedTicketsDataSourceFactory into paged LiveData with NOTIFICATIONS_PAGE_SIZE pages
 * and hands each emitted PagedList to that adapter. A second observer on
 * PurchasedTicketUI.purchasedTickets invalidates the current data source, so each change of
 * purchased tickets makes the factory build a fresh source and emit a new list. Both observers are
 * bound to the view lifecycle, so they stop when the view is destroyed.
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
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ie.smartticket.R
import com.ie.smartticket.adapters.MissedPurchasedTicketsDataSourceFactory
import com.ie.smartticket.databinding.PassedSessionsPurchasedTicketsFragmentBinding
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.screens.NOTIFICATIONS_PAGE_SIZE
import com.ie.smartticket.screens.viewmodels.PassedSessionsPurchasedTicketsViewModel

/**
 * Displays the missed purchased tickets of passed sessions.
 */
class PassedSessionsPurchasedTicketsFragment : Fragment() {
    companion object {
        fun newInstance() =
            PassedSessionsPurchasedTicketsFragment()
    }

    private lateinit var viewModel: PassedSessionsPurchasedTicketsViewModel

    private lateinit var binding: PassedSessionsPurchasedTicketsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            activity!!.layoutInflater,
            R.layout.passed_sessions_purchased_tickets_fragment, container, false
        )

        viewModel = ViewModelProviders.of(this).get(PassedSessionsPurchasedTicketsViewModel::class.java)

        initUI()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same fragment owner yields the same view model instance, so this reassignment keeps
        // the adapter that initUI already attached to the RecyclerView.
        viewModel = ViewModelProviders.of(this).get(PassedSessionsPurchasedTicketsViewModel::class.java)
    }

    private fun initUI() {
        // get data from datasource; the observers go with the view
        MissedPurchasedTicketsDataSourceFactory().toLiveData(
            NOTIFICATIONS_PAGE_SIZE
        ).observe(viewLifecycleOwner, object : Observer<PagedList<HashMap<String, Any>>> {
            // Runs for the first PagedList and again after every invalidation; submitList makes it
            // the adapter's current list, whose data source the purchased-tickets observer below
            // invalidates.
            override fun onChanged(pagedList: PagedList<HashMap<String, Any>>) {

                // submit the items to paged list adapter
                viewModel.adapter.submitList(pagedList)
                viewModel.adapter.notifyDataSetChanged()
            }

        })
        // The list is loaded anew whenever the purchased tickets change
        PurchasedTicketUI.purchasedTickets.observe(viewLifecycleOwner, Observer { viewModel.adapter.currentList?.dataSource?.invalidate() })

        // set the layout manager to your recyclerview
        binding.missedPurchasedTickets.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL, false
        )

        // set the paged list adapter to your recyclerview
        binding.missedPurchasedTickets.adapter = viewModel.adapter
    }
}
