/*
 * Lists users who can receive a shared ticket. setUsers supplies the ticket, the users and the
 * host ShareTicketActivity, then redraws; until it is called the list reports zero rows. Binding
 * shows a default account icon and replaces it with the user's downloadUrl image when there is
 * one. Tapping a row asks for confirmation. Confirming pushes a new child under SHARED_TICKETS
 * with sharer, recipient, ticket key and status "pending", then reports the result in a Snackbar
 * on the host activity. On success the activity closes two seconds later.
 */
package com.ie.smartticket.adapters

import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.ie.smartticket.R
import com.ie.smartticket.SHARED_TICKETS
import com.ie.smartticket.databinding.SearchUserItemBinding
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.screens.activities.ShareTicketActivity

class UserAdapter(): RecyclerView.Adapter<UserAdapter.ViewHolder>() {

    /**
     * lateinit, so getItemCount checks isInitialized and the adapter can be attached before
     * setUsers runs.
     */
    private lateinit var users: ArrayList<User>

    private lateinit var doPurchasedTicket: DoPurchasedTicket
    private lateinit var activity: ShareTicketActivity

    inner class ViewHolder(val binding: SearchUserItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = DataBindingUtil.inflate<SearchUserItemBinding>(LayoutInflater.from(parent.context), R.layout.search_user_item, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.user = users[position]

        // Theme.getDrawable exists only from API 21, so older devices inflate the vector icon
        // through VectorDrawableCompat.
        val profileImage = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            VectorDrawableCompat.create(holder.itemView.context.resources, R.drawable.ic_account_circle_black_24dp, holder.itemView.context.theme)!!
        }else{
            holder.itemView.context.theme.getDrawable(R.drawable.ic_account_circle_black_24dp)!!
        }

        // A load still pending for the user this row showed before must not land here.
        Glide.with(holder.itemView.context).clear(holder.binding.profileImage)
        // The default icon goes in first, so users without a downloadUrl, or whose image is still
        // loading, show the account icon.
        holder.binding.profileImage.setImageDrawable(profileImage)

        val profileImageAddress = holder.binding.user!!.profileImage
        // profileImage is a map; only its "downloadUrl" entry is used, and rows lacking it keep
        // the default icon.
        if(profileImageAddress != null && profileImageAddress.containsKey("downloadUrl")) {
            Glide.with(holder.itemView.context)
                    .load(profileImageAddress["downloadUrl"])
                    .into(holder.binding.profileImage)
        }

        holder.binding.root.setOnClickListener {
            // Confirmation dialog for sharing the ticket with the selected user
            val dialog = MaterialAlertDialogBuilder(holder.itemView.context)
                    .setTitle(holder.itemView.context.getString(R.string.shareTicketWith))
                    .setMessage("${holder.itemView.context.getString(R.string.shareTicketWith)} ${holder.binding.user!!.firstName}?")
                    .setPositiveButton(holder.itemView.context.getString(R.string.yes)) { _, _ ->

                        val sharedTicketsReference = SHARED_TICKETS.push()

                        val sharedTicketData = HashMap<String, Any?>()
                        sharedTicketData["sharerId"] = FirebaseAuth.getInstance().currentUser!!.uid
                        // The recipient comes from the bound position, while the dialog text uses
                        // the user held in the binding.
                        sharedTicketData["recipientId"] = users[position].userId
                        // The ticket must already have a push key; a null pushKey throws before
                        // anything is written.
                        sharedTicketData["purchasedTicketId"] = doPurchasedTicket.pushKey!!
                        sharedTicketData["status"] = "pending"

                        // Both outcomes are reported on the host activity, which is why setUsers
                        // must have stored it.
                        sharedTicketsReference.setValue(sharedTicketData)
                                .addOnSuccessListener {
                                    // The Snackbar anchors to ll_share_ticket_options, so that
                                    // view must exist in the activity's layout or !! throws.
                                    Snackbar.make(activity.findViewById(R.id.ll_share_ticket_options)!!, "Sharing initialized", Snackbar.LENGTH_LONG).show()
                                    // Handler() binds to the current thread's looper; the delay of
                                    // 2000 ms lets the Snackbar be read before the activity
                                    // closes.
                                    Handler().postDelayed(Runnable { activity.finish() }, 2000)
                                }.addOnFailureListener {
                                    Snackbar.make(activity.findViewById(R.id.ll_share_ticket_options)!!, "Could not initialize sharing", Snackbar.LENGTH_LONG).show()
                                }
                    }
                    .setNegativeButton("Cancel") { _, _ -> }
                    .create()

            // The show listener is empty, so the dialog shows with its default buttons.
            dialog.setOnShowListener {

            }

            dialog.show()

        }
    }

    override fun getItemCount(): Int {
        // Returns 0 before setUsers has been called, so an unset adapter renders no rows.
        return if(::users.isInitialized) users.size else 0
    }

    /**
     * All three values are replaced together, so the ticket and activity always match the list
     * being shown.
     */
    fun setUsers(doPurchasedTicket: DoPurchasedTicket, users: ArrayList<User>, activity: ShareTicketActivity) {
        this.users = users
        this.doPurchasedTicket = doPurchasedTicket
        this.activity = activity
        notifyDataSetChanged()
    }
}
