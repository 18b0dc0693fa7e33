/*
 * Pages grouped purchased tickets whose end time has passed, keyed by each item's "endsAtMillis".
 * loadInitial filters PurchasedTicketUI.purchasedTickets to tickets ending before now, groups them
 * with getGroupedPurchasedTickets and returns them with the latest start first. loadBefore and
 * loadAfter both deliver empty pages, so the initial load holds the whole list.
 */
package com.ie.smartticket.adapters

import androidx.paging.ItemKeyedDataSource

import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.models.PurchasedTicketUI

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

class MissedPurchasedTicketsDataSource : ItemKeyedDataSource<Long, HashMap<String, Any>>() {
    override fun getKey(item: HashMap<String, Any>): Long {
        // The cast expects every grouped map to hold a Long under "endsAtMillis".
        return item["endsAtMillis"] as Long
    }

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<HashMap<String, Any>>) {
        var groupedTickets = ArrayList<HashMap<String, Any>>()
        if (PurchasedTicketUI.purchasedTickets.value != null) {
            // Epoch milliseconds do not depend on the zone, so GMT only fixes which calendar is
            // built.
            val timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis
            groupedTickets = PurchasedTicketUI.getGroupedPurchasedTickets(PurchasedTicketUI.purchasedTickets.value!!.filter {
                // Any ticket with a null endsAt throws here.
                it.endsAt!! < timeInMillis
            } as ArrayList<DoPurchasedTicket>)
            if (groupedTickets.size > 1) {
                groupedTickets.sortBy { it["startsAtMillis"] as Long }
            }
        }
        // Ascending sort then reversal gives newest first: starts of 100, 300 and 200 become 300,
        // 200, 100.
        callback.onResult(groupedTickets.reversed())
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<HashMap<String, Any>>) {
        callback.onResult(ArrayList<HashMap<String, Any>>())
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<HashMap<String, Any>>) {
        var groupedTickets = ArrayList<HashMap<String, Any>>()

        if (PurchasedTicketUI.purchasedTickets.value != null) {
            groupedTickets = PurchasedTicketUI.getGroupedPurchasedTickets(PurchasedTicketUI.purchasedTickets.value!!.filter { it.endsAt!! < params.key } as ArrayList<DoPurchasedTicket>)

            if (groupedTickets.size > 1) {
                groupedTickets.sortBy { it["startsAtMillis"] as Long }
            }
        }
        // The page handed back is always empty, so paging ends after the initial load.
        callback.onResult(ArrayList<HashMap<String, Any>>())
    }
}
