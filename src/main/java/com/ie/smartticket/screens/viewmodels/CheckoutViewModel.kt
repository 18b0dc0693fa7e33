/*
 * Builds a pending transaction from the signed-in user and the cart, writes it under a new
 * TRANSACTION push key, then watches that transaction's canProceed flag and reports an outcome
 * code through proceedWithTransaction. createTransaction fills the shared transactionDetails map
 * and then calls sendTransactionRequest, which writes the map. getTransactionRequestFeedback
 * attaches its listener only after that write succeeds. When User.user is set, setContext must
 * come before createTransaction, because the full-name key is read from resources.
 */
package com.ie.smartticket.screens.viewmodels

import android.content.Context

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.CartedTicket
import com.ie.smartticket.R
import com.ie.smartticket.TRANSACTION
import com.ie.smartticket.removeListener
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.SmartTicketCart

import java.util.Locale

class CheckoutViewModel : ViewModel() {
    private lateinit var context: Context
    /**
     * Reused across attempts: each createTransaction overwrites user, amount, status, reference
     * and orderedTickets, so no key lingers from an earlier attempt.
     */
    private val transactionDetails = HashMap<String, Any>()

    fun setContext(context: Context){this.context = context }
    /**
     * Sent as the transaction's user email, and empty unless set before createTransaction.
     */
    var emailForTransaction = ""

    /**
     * Outcome codes: 0 waiting, 1 every ordered ticket available, 2 some ticket unavailable, 3
     * error or cancel.
     */
    val proceedWithTransaction = ObservableInt()

    /** The last attempt's canProceed location and listener, removed by the next one or onCleared. */
    private var feedbackListener: Pair<DatabaseReference, ValueEventListener>? = null

    /**
     * Throws if no user is signed in, because of the !! on currentUser. When a user profile is
     * loaded, its first and last names are joined by one space.
     */
    private fun getUserDetails(): HashMap<String, String>{
        val userDetails = hashMapOf(
            Pair("email", emailForTransaction),
            Pair("id", FirebaseAuth.getInstance().currentUser!!.uid)
        )
        if (User.user != null)
            userDetails[context.getString(R.string.userFullName)] =
                "${User.user!!.firstName} ${User.user!!.lastName}"
        return userDetails
    }

    /**
     * Copies each carted item into a CartedTicket keyed by its key, so a duplicate key keeps only
     * the last item. Throws if the cart value is null, or if any item lacks a type, imageUrl,
     * startsAt, endsAt, venue or description.
     */
    private fun addOrderedTickets(){
        val orderedTickets = HashMap<String, CartedTicket>()

        for (ticket in SmartTicketCart.CARTED_ITEMS.value!!){
            orderedTickets[ticket.key] =
                CartedTicket(
                ticket.userId,
                ticket.eventId,
                ticket.eventName,
                ticket.key,
                ticket.type!!,
                ticket.imageUrl!!,
                ticket.price,
                ticket.sessionId,
                ticket.startsAt!!,
                ticket.endsAt!!,
                ticket.venue!!,
                ticket.shareLink,
                ticket.description!!,
                ticket.selectedQuantity
                )
        }

        transactionDetails["orderedTickets"] = orderedTickets

    }


    /**
     * Returns the same ObservableInt on every call, so a caller can observe it once across
     * attempts.
     */
    fun createTransaction(total: Double) : ObservableInt{
        // Back to waiting, so that a new attempt reports its outcome even when it equals the last.
        proceedWithTransaction.set(0)
        transactionDetails["user"] =  getUserDetails()
        // Rounded to two decimals; a fixed locale keeps the decimal point parseable
        transactionDetails["amount"] = String.format(Locale.US, "%.2f", total).toDouble()
        transactionDetails["status"] = "pending"
        // Uses the unrounded total, so 12.999 reads "GHC 12.999" here while amount stores 13.0.
        transactionDetails["reference"] = "Payment of GHC ${total} for ${SmartTicketCart.getNumberOfCartedItems()} tickets on SmartTicket"
        // Tickets must be in the map before the write, since sendTransactionRequest sends the
        // whole map at once.
        addOrderedTickets()
        sendTransactionRequest()

        return proceedWithTransaction
    }

    private fun getTransactionRequestFeedback(transaction: DatabaseReference){
        // Fires on every change of canProceed, not once. One attempt is watched at a time, so an
        // earlier one reports nothing into this one.
        feedbackListener.removeListener()
        val feedback = transaction.child("canProceed")
        feedbackListener = feedback to feedback
            .addValueEventListener(object : ValueEventListener{
                override fun onCancelled(error: DatabaseError) {
                    proceedWithTransaction.set(3)// error mode
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    // Only a true flag moves on. An absent or false flag leaves the code as it is,
                    // so the caller keeps waiting.
                    if (snapshot.exists() && snapshot.value as Boolean){
                        // Reads its own transaction, not the one that pushkey names now.
                        transaction
                            .child("orderedTickets")
                            .addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onCancelled(error: DatabaseError) {
                                    proceedWithTransaction.set(3)// error mode

                                }

                                override fun onDataChange(orderedTickets: DataSnapshot) {
                                    var areTicketsAvailable = true
                                    // With no ordered tickets the loop is skipped and the attempt
                                    // counts as success.
                                    if (orderedTickets.hasChildren()) {
                                        for (orderedTicket in orderedTickets.children) {
                                            // Stops at the first ticket whose isAvailable is
                                            // false, and every child is expected to hold a Boolean
                                            // isAvailable.
                                            if (!(orderedTicket.child("isAvailable").value as Boolean)) {
                                                areTicketsAvailable = false
                                                break
                                            }
                                        }
                                    }
                                    if (areTicketsAvailable)
                                        proceedWithTransaction.set(1)// success mode
                                    else
                                        proceedWithTransaction.set(2)// failure mode
                                }

                            })
                    }
                }

            })
    }
    private fun sendTransactionRequest(){
        val transaction = TRANSACTION.push()
        // The new key is stored in the shared companion pushkey before the write, and
        // TRANSACTION.child(pushkey) names the same location as transaction.
        pushkey = transaction.key.toString()
        TRANSACTION
            .child(pushkey)
            .setValue(transactionDetails)
            .addOnSuccessListener(object : OnSuccessListener<Void>{
                override fun onSuccess(p0: Void?) {
                    // Feedback is watched only once the write has landed; a failed or cancelled
                    // write sets code 3 instead.
                    getTransactionRequestFeedback(transaction)
                }

            }).addOnFailureListener(object : OnFailureListener{
                override fun onFailure(p0: Exception) {
                    proceedWithTransaction.set(3) // error mode
                }

            }).addOnCanceledListener(object  : OnCanceledListener{
                override fun onCanceled() {
                    proceedWithTransaction.set(3)
                }

            })
    }

    override fun onCleared() {
        // Detaches the last canProceed listener, so it stops changing proceedWithTransaction once
        // the view model is gone.
        feedbackListener.removeListener()
        super.onCleared()
    }

    companion object{
        /**
         * Shared by every CheckoutViewModel, it holds the latest attempt's key and throws if read
         * before any attempt.
         */
        lateinit var pushkey: String
    }
}
