/*
 * Shows selectable tickets in a RecyclerView, one data-bound row each, and opens AddToCartActivity
 * with the tapped ticket. setActivity must be called before any row binds, because
 * onBindViewHolder uses that activity as lifecycle owner. Each bind starts availability watching
 * for its ticket and marks rows whose ticket is already among SmartTicketCart's carted items.
 */
package com.ie.smartticket.adapters

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ie.smartticket.R
import com.ie.smartticket.SmartTicketDates
import com.ie.smartticket.databinding.AddToCartRowBinding
import com.ie.smartticket.datamodels.SelectableTicket
import com.ie.smartticket.dialogs.AddToCartDialog
import com.ie.smartticket.models.SmartTicketCart
import com.ie.smartticket.screens.activities.AddToCartActivity
import java.util.Date

class AddToCartAdapter :
    RecyclerView.Adapter<AddToCartAdapter.ViewHolder>() {
    private var selectableTickets = ArrayList<SelectableTicket>()
    lateinit var dialog : AddToCartDialog
    private lateinit var  activity : AppCompatActivity

    inner class ViewHolder(val binding: AddToCartRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        /**
         * The !! relies on add_to_cart_row being a data-binding layout, so bind returns a binding.
         */
        val mBinding: AddToCartRowBinding = DataBindingUtil.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.add_to_cart_row, parent, false)
        )!!
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.selectableTicket = selectableTickets[position]
        // The lifecycle owner lets LiveData bound in the layout update this row.
        holder.binding.lifecycleOwner=activity

        with(holder.binding) {

            Glide.with(root.context)
                .load(selectableTicket!!.imageUrl)
                .into(imgTicket)


            // startsAt is epoch millis and must be non-null.
            sessionStartsAt.text= SmartTicketDates.getDateForAppFromMillis(Date(selectableTicket!!.startsAt!!))

            // This runs on every bind, including each time a recycled row is rebound.
            selectableTicket!!.watchAvailability(selectableTicket!!.eventId)

            availability= selectableTicket!!.availability

            root.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The ticket travels as the "selected" extra, which requires SelectableTicket
                    // to be Parcelable or Serializable.
                    root.context.startActivity(Intent(root.context, AddToCartActivity::class.java).putExtra(
                        "selected", selectableTicket))
                }

            })

            // A reused row starts unmarked, as the layout makes it.
            inCart.visibility = View.GONE
            imageCard.cardElevation = root.context.resources.getDimension(R.dimen.cardview_default_elevation)
            detailsCard.cardElevation = imageCard.cardElevation
            root.isEnabled = true

            // Tickets already in the cart are marked and can't be selected again
            if (SmartTicketCart.CARTED_ITEMS.value != null) {
                // contains relies on SelectableTicket's equality to find the row's ticket in the
                // cart.
                val cartedItems = SmartTicketCart.CARTED_ITEMS.value!!

                if (cartedItems.contains(selectableTicket!!)) {
                    inCart.visibility = View.VISIBLE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // 2dp is converted to pixels with the screen density, so density 3 gives
                        // 6px. The details card is flattened to 0.
                        imageCard.cardElevation =
                            2 * root.context.resources.displayMetrics.density
                        detailsCard.cardElevation = 0f
                    }
                    // A disabled root does not deliver taps to the click listener set above.
                    root.isEnabled = false
                }

            }

        }

    }

    override fun getItemCount(): Int {
        return selectableTickets.size
    }


    fun setSelectableTickets(mSelectableTickets: ArrayList<SelectableTicket>) {
        // The list is held by reference, not copied. Callers must notify the adapter themselves to
        // refresh the rows.
        selectableTickets=mSelectableTickets
    }

    fun setActivity(mActivity: AppCompatActivity) {
        activity=mActivity
    }


}
