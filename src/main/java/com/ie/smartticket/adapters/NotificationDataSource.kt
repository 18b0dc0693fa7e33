/*
 * Pages notifications from the Firebase NOTIFICATION node for the paging library, newest first,
 * with each item's createdOn as its key. Every query orders children by createdOn, which Firebase
 * returns ascending, so each page is reversed before it is delivered. loadInitial takes the newest
 * block, loadAfter walks toward older items ending at the last key, and loadBefore walks toward
 * newer ones starting at the first key. Both of those drop the key item, which their inclusive
 * bound returns again, and createNotification turns each child into a Notification or skips it.
 */
package com.ie.smartticket.adapters

import androidx.paging.ItemKeyedDataSource
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.NOTIFICATION
import com.ie.smartticket.datamodels.Notification
import com.ie.smartticket.screens.NOTIFICATIONS_FETCH_LIMIT
import java.util.Date

class NotificationDataSource : ItemKeyedDataSource<Long, Notification>() {
    /**
     * Set once a loadAfter page holds at most two children; after that, loadAfter sends no further
     * query.
     */
    private var isFetchDone = false
    /**
     * The key must match the child ordering the queries use, since loadAfter and loadBefore pass
     * it to endAt and startAt.
     */
    override fun getKey(item: Notification): Long {
        return item.createdOn
    }

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Notification>) {
        // Example: with createdOn 10, 20, 30, 40 and a limit of 3, limitToLast returns 20, 30, 40,
        // and the reverse below delivers 40, 30, 20.
        NOTIFICATION.orderByChild("createdOn").limitToLast(NOTIFICATIONS_FETCH_LIMIT).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {
                TODO("not implemented")
            }
            override fun onDataChange(p0: DataSnapshot) {
                val notifs = ArrayList<Notification>()
                if (p0.value != null) {
                    p0.children.forEach { snap ->
                        val notif = createNotification(snap)
                        if (notif != null) notifs.add(notif)
                    }
                    notifs.reverse()
                }
                // Called with an empty list when there are none, so the first load completes.
                callback.onResult(notifs)
            }
        })
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Notification>) {
        val notifs = ArrayList<Notification>()
        if (!isFetchDone)
            // With key 20 the query returns items up to and including createdOn 20 in ascending
            // order, so 20 comes last.
            NOTIFICATION.orderByChild("createdOn").endAt(params.key.toDouble()).limitToLast(NOTIFICATIONS_FETCH_LIMIT).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(p0: DatabaseError) {
                    TODO("not implemented")
                }
                override fun onDataChange(p0: DataSnapshot) {
                    if (p0.value != null) {
                        // Two children means the key item plus one older item, so this page is
                        // treated as the end of the list.
                        if (p0.childrenCount <= 2) isFetchDone = true
                        p0.children.forEach { snap ->
                            val notif = createNotification(snap)
                            if (notif != null) notifs.add(notif)
                        }
                        // the last item is the page key, already delivered by the previous page
                        notifs.removeAt(notifs.size - 1)
                        notifs.reverse()
                        callback.onResult(notifs)
                    }
                }
            })

    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Notification>) {
        // startAt is inclusive, so the first child is the key item itself, already delivered.
        NOTIFICATION.orderByChild("createdOn").startAt(params.key.toDouble()).limitToFirst(NOTIFICATIONS_FETCH_LIMIT).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {
                TODO("not implemented")
            }

            override fun onDataChange(p0: DataSnapshot) {
                val notifs = ArrayList<Notification>()
                if (p0.value != null) {
                    if (p0.childrenCount > 1) {
                        p0.children.drop(1).forEach { snap ->
                            val notif = createNotification(snap)
                            if (notif != null) notifs.add(notif)
                        }

                    }
                }
                // The ascending results are reversed so that newer items keep the list's
                // newest-first order.
                notifs.reverse()
                callback.onResult(notifs)
            }
        })
    }

    /**
     * Returns null for a child that lacks title or body, so callers skip it. Otherwise it maps the
     * child and fills dateTime from the createdOn milliseconds and shareId as text.
     */
    private fun createNotification(data: DataSnapshot): Notification? {
        if (data.hasChild("title") && data.hasChild("body")) {
            val notif = data.getValue(Notification::class.java)!!
            if (data.hasChild("createdOn"))
                notif.dateTime = com.ie.smartticket.SmartTicketDates.getDateForAppFromMillis(Date(data.child("createdOn").value as Long))
            if (data.hasChild("shareId")) notif.shareId = data.child("shareId").value.toString()
            return notif
        }
        return null
    }
}
