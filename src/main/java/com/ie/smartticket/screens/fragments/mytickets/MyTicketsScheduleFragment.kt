/*
 * Shows the tickets schedule screen by inflating a fixed layout in onCreateView, and once the host
 * activity is created, onActivityCreated obtains the view model scoped to this fragment.
 */
package com.ie.smartticket.screens.fragments.mytickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.ie.smartticket.R
import com.ie.smartticket.screens.viewmodels.MyTicketsScheduleViewModel

class MyTicketsScheduleFragment: Fragment() {
    companion object {
        fun newInstance() =
            MyTicketsScheduleFragment()
    }

    private lateinit var viewModel: MyTicketsScheduleViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_tickets_schedule_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProviders.of(this) ties the view model to this fragment, so asking again for
        // the same fragment returns the same instance rather than a new one.
        viewModel = ViewModelProviders.of(this).get(MyTicketsScheduleViewModel::class.java)
        // TODO: Use the ViewModel
    }
}
