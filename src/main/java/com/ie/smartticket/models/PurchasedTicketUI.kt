/*
 * Keeps the user's purchased tickets in a shared LiveData and turns lists of them into one display
 * map per ticket key. The setter and the clear method replace the observed list, and the count
 * method reads it. The grouping method works only on the list it is given and copies each group's
 * shared details from the group's first ticket.
 */
package com.ie.smartticket.models

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ie.smartticket.SmartTicketDates
import com.ie.smartticket.datamodels.DoPurchasedTicket
import kotlinx.coroutines.MainScope
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

class PurchasedTicketUI {

    companion object {
        val purchasedTickets = MutableLiveData<ArrayList<DoPurchasedTicket>>()

        fun setPurchasedTickets(purchasedTickets: ArrayList<DoPurchasedTicket>) {
            // The assignment runs inside apply on the calling thread, so callers must be on the
            // main thread, as LiveData.setValue requires.
            MainScope().apply {
                PurchasedTicketUI.purchasedTickets.value = purchasedTickets
            }
        }

        fun getGroupedPurchasedTickets(purchasedTickets: ArrayList<DoPurchasedTicket>): ArrayList<HashMap<String, Any>> {
            val groupedPurchasedTicketsList = arrayListOf<HashMap<String, Any>>()

            // groupBy keeps groups in the order in which each key first appears; tickets with a
            // null key form one group and then fail the non-null assertion below.
            val groupedPurchasedTicketsMap = purchasedTickets.groupBy { it.key }

            groupedPurchasedTicketsMap.entries.forEach { entry ->
                val groupedPurchasedTickets = hashMapOf<String, Any>()

                val eventDetails = entry.value

                // Every shared field comes from the group's first ticket and is asserted non-null,
                // so a null in that ticket throws instead of being skipped.
                groupedPurchasedTickets["key"] = eventDetails[0].key!!
                groupedPurchasedTickets["eventName"] = eventDetails[0].eventName!!
                groupedPurchasedTickets["startsAtMillis"] = eventDetails[0].startsAt!!
                groupedPurchasedTickets["endsAtMillis"] = eventDetails[0].endsAt!!
                groupedPurchasedTickets["startsAt"] =
                    SmartTicketDates.getDateForAppFromMillis(Date(eventDetails[0].startsAt!!))
                groupedPurchasedTickets["venue"] = eventDetails[0].venue!!
                groupedPurchasedTickets["type"] = eventDetails[0].type!!
                // quantity is stored as a String while ticketsRemaining is an Int, so readers must
                // cast each differently.
                groupedPurchasedTickets["quantity"] = eventDetails.size.toString()
                groupedPurchasedTickets["ownerFullName"] = eventDetails[0].ownerFullName!!
                groupedPurchasedTickets["ownerEmail"] = eventDetails[0].ownerEmail!!

                groupedPurchasedTickets["imageUrl"] = eventDetails[0].imageUrl!!
                groupedPurchasedTickets["transactionId"] = eventDetails[0].transactionId!!
                groupedPurchasedTickets["shareLink"] = eventDetails[0].shareLink!!

                groupedPurchasedTickets["purchasedTickets"] = eventDetails
                val unscannedTickets = eventDetails.filter { !it.isScanned }
                groupedPurchasedTickets["ticketsRemaining"] = unscannedTickets.size
                // For a group of 3 tickets with one scanned, ticketsRemaining is 2 and isScanned
                // is false; isScanned becomes true only once every ticket is scanned.
                groupedPurchasedTickets["isScanned"] = unscannedTickets.isEmpty()

                groupedPurchasedTicketsList.add(groupedPurchasedTickets)

                Log.e("TICKETS", groupedPurchasedTickets["key"].toString())
            }
            return groupedPurchasedTicketsList
        }

        // Counts the purchased tickets whose event has not ended yet
        fun getNumberOfPurchasedTickets(): Int {
            if (purchasedTickets.value != null) {
                val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))

                val currentTime = cal.timeInMillis

                val futurePurchasedTicket = purchasedTickets.value!!.filter {
                    // GMT calendar millis are epoch millis, so endsAt is compared as epoch millis,
                    // and a ticket ending exactly now is still counted.
                    it.endsAt!! >= currentTime
                }
                return futurePurchasedTicket.size
            }
            return 0
        }

        fun clearPurchasedTickets() {
            purchasedTickets.value = arrayListOf()
        }
    }
}
