/*
 * Shows a paged list of notifications, binding each row's layout to one Notification through data
 * binding. Each row has an arrow that expands or collapses a details section, and an action button
 * whose label and click behaviour depend on the notification's type string. The action can open
 * the tickets screen, confirm and submit a ticket-share revocation, or open a prefilled report
 * message. The paging adapter supplies items through getItem and uses DIFF_CALLBACK to work out
 * which rows changed when a new page list arrives.
 */
package com.ie.smartticket.adapters

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.DataSource
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.REVOKE_TICKET_SHARE_REQUESTS
import com.ie.smartticket.databinding.NotificationItemBinding
import com.ie.smartticket.datamodels.Notification
import com.ie.smartticket.screens.activities.MyTicketsActivity
import com.ie.smartticket.screens.activities.NavDrawerItemsFragmentsActivity

class NotificationAdapter : PagedListAdapter<Notification, NotificationAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<NotificationItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.notification_item, parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.binding.root.context
        // The binding variable is set first because the later type switch and the click handlers
        // read the notification back from the binding rather than from position.
        holder.binding.notification = getItem(position)

        // The listener is replaced on every bind. The direction of the toggle comes only from the
        // current visibility of the details section: if it is visible, the row collapses and shows
        // a down arrow; otherwise it expands and shows an up arrow.
        holder.binding.aimgExpand.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val llDetails = holder.binding.llDetails

                if (llDetails.visibility==View.VISIBLE){

                    // Theme.getDrawable exists only from API 21, so older devices inflate the
                    // vector arrow through VectorDrawableCompat instead.
                    val drawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        VectorDrawableCompat.create(context.resources, R.drawable.ic_keyboard_arrow_down_black_24dp, context.theme)
                    } else {
                        context.theme.getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
                    }

                    holder.binding.aimgExpand.setImageDrawable(drawable!!)
                    llDetails.visibility = View.GONE
                }else{
                    val drawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        VectorDrawableCompat.create(context.resources, R.drawable.ic_keyboard_arrow_up_black_24dp, context.theme)
                    } else {
                        context.theme.getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp)
                    }

                    holder.binding.aimgExpand.setImageDrawable(drawable!!)
                    llDetails.visibility = View.VISIBLE
                }
            }
        })

        // Recycled views may have had their actions hidden by an earlier bind
        holder.binding.rlActions.visibility = View.VISIBLE

        // The type is matched against string resources in the current locale, so only an exact
        // match picks an action. The branch conditions are checked in order, and any other type
        // hides the whole action row.
        when (holder.binding.notification!!.type) {
            context.getString(R.string.successfulPayment) -> {
                holder.binding.mtvAction.text = context.getString(R.string.viewTicket)
                holder.binding.mtvAction.setOnClickListener{
                    context.startActivity(Intent(context, MyTicketsActivity::class.java))
                }
            }

            // A received shared ticket gets the same action as a successful payment: open the
            // tickets screen.
            context.getString(R.string.receivedSharedTicket) -> {
                holder.binding.mtvAction.text = context.getString(R.string.viewTicket)
                holder.binding.mtvAction.setOnClickListener {
                    context.startActivity(Intent(context, MyTicketsActivity::class.java))
                }
            }

            // This action lets the sender revoke a share, but only after a yes/no confirmation
            // dialog.
            context.getString(R.string.successfulTicketShare) -> {
                holder.binding.mtvAction.text = context.getString(R.string.revokeTicketShare)
                holder.binding.mtvAction.setOnClickListener {

                    // Without a shareId there is nothing to put in the revoke request, so the row
                    // only shows a not-allowed message.
                    if (holder.binding.notification!!.shareId != null) {
                        MaterialAlertDialogBuilder(context)
                            .setTitle(context.getString(R.string.revokeTicketShare))
                            .setMessage(context.getString(R.string.revokeTicketShareDialogMessage))
                            .setPositiveButton(
                                context.getString(R.string.yes),
                                DialogInterface.OnClickListener { di, i ->
                                    REVOKE_TICKET_SHARE_REQUESTS.push().setValue(
                                        hashMapOf("shareId" to holder.binding.notification!!.shareId!!)
                                    ).addOnSuccessListener {
                                        // The snackbar and the dialog dismissal wait for the
                                        // write's success callback, so if the write does not
                                        // succeed, neither the confirmation nor the dismissal
                                        // happens from this listener.
                                        Snackbar.make(
                                            holder.itemView,
                                            context.getString(R.string.requestSubmitted),
                                            Snackbar.LENGTH_LONG
                                        ).show()
                                        di.dismiss()
                                    }
                                })
                            .setNegativeButton(
                                context.getString(R.string.no),
                                DialogInterface.OnClickListener { di, i ->
                                    di.dismiss()
                                })
                            .create()
                            .show()
                    } else {
                        Snackbar.make(
                            holder.itemView,
                            context.getString(R.string.actionNotAllowed), Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }

            context.getString(R.string.unsuccessfulPayment) -> {
                holder.binding.mtvAction.text = context.getString(R.string.report)
                holder.binding.mtvAction.setOnClickListener {
                    // The report text embeds the notification's transactionId, so a failed-payment
                    // notification must carry one when this is tapped.
                    val messageData = hashMapOf(
                        "title" to "Failed Payment Transaction",
                        "message" to "I made attempt to pay for tickets with transaction ID "+holder.binding.notification!!.transactionId!!
                                + " but it didn't go through"
                    )
                    val context = holder.binding.root.context
                    val intent = Intent(context, NavDrawerItemsFragmentsActivity::class.java)
                    // The destination extra names the target screen by the same string resource
                    // the receiving activity can compare against, and the HashMap is passed as a
                    // Serializable extra.
                    intent.putExtra("destination", context.resources.getString(R.string.messageUs))
                    intent.putExtra("messageData", messageData)
                    context.startActivity(intent)
                }
            }

            else -> {
                // This resets the row for unknown types; the reset to VISIBLE above undoes it when
                // the view is recycled.
                holder.binding.rlActions.visibility = View.GONE
            }
        }
    }

    /**
     * This holds the generated binding so that bind code reaches every view without lookups.
     */
    inner class ViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Both checks use the same equality. An item whose contents changed is therefore seen as a
         * different item and animates as a remove and insert rather than an in-place change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return newItem == oldItem
            }

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return newItem == oldItem
            }
        }

        /**
         * This callback takes no action when a data source is invalidated.
         */
        val INVALID_CALLBACK = object : DataSource.InvalidatedCallback {
            override fun onInvalidated() {
            }

        }
    }
}
