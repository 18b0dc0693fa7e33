/*
 * Shows a paged list of notifications in a vertical RecyclerView. onCreateView inflates the
 * data-bound layout with the host activity's inflater, gets the NotificationsViewModel scoped to
 * this fragment and then runs initUi. initUi builds paged LiveData from
 * NotificationDataSourceFactory and feeds each emitted PagedList into the adapter held by the view
 * model.
 */
package com.ie.smartticket.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ie.smartticket.R
import com.ie.smartticket.adapters.NotificationDataSourceFactory
import com.ie.smartticket.databinding.NotificationsFragmentBinding
import com.ie.smartticket.datamodels.Notification
import com.ie.smartticket.screens.NOTIFICATIONS_PAGE_SIZE
import com.ie.smartticket.screens.viewmodels.NotificationsViewModel

class NotificationsFragment : Fragment() {
    private lateinit var binding: NotificationsFragmentBinding
    private lateinit var viewModel: NotificationsViewModel
    lateinit var notifications : LiveData<PagedList<Notification>>
    companion object {
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(activity!!.layoutInflater,
                R.layout.notifications_fragment, container, false)
        // The view model must exist before initUi runs, because both the observer and the
        // RecyclerView use its adapter. Keeping the adapter in the fragment-scoped view model lets
        // it outlive a single view.
        viewModel = ViewModelProviders.of(this).get(NotificationsViewModel::class.java)
        initUi()
        return binding.root
    }

    private fun initUi() {


        // A new factory and LiveData are made on every onCreateView, so paging restarts from the
        // first page each time the view is rebuilt; the observer goes with the view.
        notifications = NotificationDataSourceFactory().toLiveData(NOTIFICATIONS_PAGE_SIZE)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each new
        // PagedList replaces the adapter's list, and the full rebind that follows redraws every
        // row.
        notifications.observe(viewLifecycleOwner,object : Observer<PagedList<Notification>>{
            override fun onChanged(list: PagedList<Notification>?) {
                viewModel.adapter.submitList(list)
                viewModel.adapter.notifyDataSetChanged()
            }
        })

        // The layout manager is set before the adapter so the list has a vertical, top-to-bottom
        // layout when rows first bind.
        binding.rvNotifications.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvNotifications.adapter = viewModel.adapter
    }
}
