/*
 * Backs the ticket-sharing screen in two ways: it searches users by username prefix into the
 * shared UserAdapter, and it creates a pending share record plus a short dynamic link for the
 * current ticket. Callers must set activity and purchasedTicket before calling either method,
 * because both are lateinit and are read inside the async callbacks. shareTicketVia saves the
 * share record first and builds the link only after that write succeeds. The result arrives later
 * through ticketShareLink, which holds either the short link or an empty string when any step
 * fails or is cancelled.
 */
package com.ie.smartticket.screens.viewmodels

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.ie.smartticket.SHARED_TICKETS
import com.ie.smartticket.USER
import com.ie.smartticket.adapters.UserAdapter
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.screens.activities.ShareTicketActivity

class ShareTicketActivityViewModel : ViewModel(){
    val adapter = UserAdapter()
    lateinit var activity: ShareTicketActivity
    lateinit var sharerName: String
    lateinit var purchasedTicket: DoPurchasedTicket
    val ticketShareLink = MutableLiveData<String>()

    fun findUsers(query: String){
        // A blank query sends no request and leaves the adapter's current list as it is.
        if (!TextUtils.isEmpty(query)) {
            // Prefix match on the username: "\uf8ff" sorts after every other character
            USER.orderByChild("__username").startAt(query).endAt(query + "\uf8ff").addListenerForSingleValueEvent(object :
                ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.value != null) {
                        val users = ArrayList<User>()
                        snapshot.children.forEach {
                            val user = it.getValue(User::class.java)!!
                            // The child's database key is copied into userId, so each listed user
                            // carries its own node id.
                            user.userId = it.key.toString()
                            users.add(user)
                        }
                        adapter.setUsers(purchasedTicket, users, activity)
                    }else{
                        // A search with no matches clears the list instead of keeping the earlier
                        // results.
                        adapter.setUsers(purchasedTicket, ArrayList(), activity)
                    }
                }

                override fun onCancelled(error: DatabaseError) {

                }

            })
        }
    }

    fun shareTicketVia() {

        // This needs a loaded User.user profile and, further down, a signed-in FirebaseAuth user.
        sharerName = "${User.user!!.firstName} ${User.user!!.lastName}"

        // push() makes a new unique key on the device. The same key serves as the shareId query
        // value and as the record's path, so the link and the record refer to one share.
        val ref = SHARED_TICKETS.push()
        val shareLink = Uri.Builder().scheme("https").authority("www.eventpass.example")
            .appendQueryParameter("shareId", ref.key).build()

        SHARED_TICKETS.child(ref.key.toString()).let { shareRef ->
            val map = HashMap<String, String>()
            map["sharerId"] = FirebaseAuth.getInstance().currentUser!!.uid
            map["purchasedTicketId"] = purchasedTicket.pushKey!!
            // Every share record starts in the pending state.
            map["status"] = "pending"
            shareRef.setValue(map).addOnSuccessListener {
                // The link is built only inside the write's success callback, so no link exists
                // for a share record that was not saved.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(shareLink)
                    .setDomainUriPrefix("https://links.eventpass.example")
                    .setAndroidParameters(
                        DynamicLink.AndroidParameters.Builder()
                            .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.ie.smartticket"))
                            .build()
                    )
                    .setSocialMetaTagParameters(
                        DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle("Ticket to ${purchasedTicket.eventName}")
                            .setImageUrl(Uri.parse(purchasedTicket.imageUrl!!))
                            .setDescription("$sharerName has shared a ticket with you")
                            .build()
                    )
                    .buildShortDynamicLink()
                    .addOnSuccessListener {
                        ticketShareLink.value = it.shortLink.toString()
                    }
                    .addOnFailureListener {
                        // An empty string is how observers learn that building the link failed or
                        // was cancelled.
                        ticketShareLink.value = ""
                    }
                    .addOnCanceledListener {
                        ticketShareLink.value = ""
                    }
            }
                .addOnFailureListener {
                    ticketShareLink.value = ""
                }
                .addOnCanceledListener {
                    ticketShareLink.value = ""
                }

        }

    }

}
