/*
 * Shows the tickets passed in the fragment arguments as a list in a dialog. onCreateView reads the
 * list, hands it to an AddToCartAdapter together with the host activity and the dialog itself, and
 * attaches that adapter to the layout's RecyclerView. The back button closes the dialog.
 */
package com.ie.smartticket.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ie.smartticket.R
import com.ie.smartticket.adapters.AddToCartAdapter
import com.ie.smartticket.databinding.AddToCartBinding
import com.ie.smartticket.datamodels.SelectableTicket

class AddToCartDialog : DialogFragment() {
    lateinit var binding: AddToCartBinding
    var selectableTickets: ArrayList<SelectableTicket> = ArrayList()
    val addToCartAdapter: AddToCartAdapter = AddToCartAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_to_cart, container, false)

        arguments?.let {
            // The adapter is wired up only when the bundle carries this key. Without it, the list
            // stays empty and the adapter gets no activity or dialog.
            if (it.get("selectableTickets") != null) {
                @Suppress("UNCHECKED_CAST")
                selectableTickets = it.getSerializable("selectableTickets") as ArrayList<SelectableTicket>
                addToCartAdapter.setActivity(activity as AppCompatActivity)
                addToCartAdapter.setSelectableTickets(selectableTickets)
                addToCartAdapter.dialog = this
            }
        }

        binding.rvTickets.layoutManager = LinearLayoutManager(context)
        binding.rvTickets.adapter = addToCartAdapter
        addToCartAdapter.notifyDataSetChanged()
        binding.back.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Redraws the rows from the adapter's list each time the dialog comes back to the
        // foreground.
        addToCartAdapter.notifyDataSetChanged()
    }
}
