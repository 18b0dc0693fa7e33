/*
 * Keeps the signed-in user's cart and purchased tickets in step between the Firebase Realtime
 * Database, a local AppDatabase cache and the in-memory holders SmartTicketCart and
 * PurchasedTicketUI. When the connection flag is set, value listeners on the cart and purchase
 * queries publish each snapshot to the holders and then, in the background, replace the user's
 * cached rows with it. When offline, or when a listener is cancelled, the cached rows are read
 * back and published instead. All state lives in the companion object, so every instance shares
 * one database handle, one connection flag and one listener per query.
 */
package com.ie.smartticket.utils

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.AppDatabase
import com.ie.smartticket.CARTED
import com.ie.smartticket.CartedTicket
import com.ie.smartticket.PURCHASED_TICKETS
import com.ie.smartticket.PurchasedTicket
import com.ie.smartticket.isConnectionAvailable
import com.ie.smartticket.removeListener
import com.ie.smartticket.setReminders
import com.ie.smartticket.datamodels.DoPurchasedTicket
import com.ie.smartticket.datamodels.SelectableTicket
import com.ie.smartticket.models.PurchasedTicketUI
import com.ie.smartticket.models.SmartTicketCart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SmartTicketRepository {



    companion object {


        /**
         * Shared cache handle, set by initializeOfflineDb. Every DAO call reads it, so it must be
         * set before a listener fires or an offline read starts.
         */
        lateinit var db: AppDatabase
        /**
         * Chooses between live listeners and cached rows in getCart and getPurchasedTickets. It is
         * written only by the callback in init and stays false until the first change arrives.
         */
        var isConnectionAvailable = false

        /**
         * Built on each access, so the query is bound to the user signed in then. A signed-in user
         * must exist, or the !! throws.
         */
        private val upcomingEventsTickets get() = PURCHASED_TICKETS.orderByChild("userId")
            .equalTo(FirebaseAuth.getInstance().currentUser!!.uid)

        /** The live listeners last attached to the cart and the purchased tickets, with their queries. */
        private var cartListener: Pair<Query, ValueEventListener>? = null
        private var purchasedListener: Pair<Query, ValueEventListener>? = null

        /** Removes the live listeners, so that no user's data arrives after the user has logged out. */
        fun removeListeners() {
            cartListener.removeListener()
            purchasedListener.removeListener()
            cartListener = null
            purchasedListener = null
        }





        fun initializeOfflineDb(context: Context){

            db = AppDatabase.getDatabase(context)


        }

        /**
         * Loads the cart live or from the cache. The live path keeps running after this returns,
         * republishing on every change to CARTED until its listener is removed.
         */
        fun getCart(){

            if (isConnectionAvailable) {

                // The previous pair is handed to removeListener before the field is overwritten;
                // otherwise its reference would be lost and that listener could no longer be
                // detached.
                cartListener.removeListener()
                val query = CARTED
                cartListener = query to query.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {

                        // A missing node gives a null value, which the else branch treats as an
                        // empty cart.
                        if (dataSnapshot.value != null) {

                            val carted =
                                ArrayList<SelectableTicket>()

                            for (cart in dataSnapshot.children) {

                                // Each child is one carted ticket; the !! throws if a child maps
                                // to null.
                                carted.add(cart.getValue(SelectableTicket::class.java)!!)

                            }

                            // Published to the holder before the cache write, so the screen does
                            // not wait on the database.
                            SmartTicketCart.setCartedItems(carted)

                            if (FirebaseAuth.getInstance().currentUser != null) {

                                // insert cart item to db
                                GlobalScope.launch {

                                    // Delete then insert, in one coroutine and in this order,
                                    // replaces the user's cached cart with the snapshot, so items
                                    // removed remotely also leave the cache.
                                    db.cartedTicketDao().deleteCartedTickets(FirebaseAuth.getInstance().currentUser!!.uid)

                                    val cartedItems = carted.map {
                                            // A ticket missing type, imageUrl, startsAt, endsAt,
                                            // venue or description throws at its !! after the
                                            // delete has run, so the cache is left without that
                                            // user's rows.
                                            CartedTicket(it.userId, it.eventId, it.eventName, it.key, it.type!!, it.imageUrl!!, it.price, it.sessionId, it.startsAt!!, it.endsAt!!, it.venue!!, it.shareLink, it.description!!, it.selectedQuantity)
                                    }
                                    db.cartedTicketDao().insertCartItems(cartedItems)

                                }

                            }

                        } else {

                            // An empty node clears both the holder and the cache, so a cart
                            // emptied remotely is not shown again offline.
                            SmartTicketCart.setCartedItems(ArrayList())

                            if (FirebaseAuth.getInstance().currentUser != null) {

                                GlobalScope.launch {
                                    db.cartedTicketDao().deleteCartedTickets(FirebaseAuth.getInstance().currentUser!!.uid)
                                }

                            }

                        }

                    }

                    // When the read is cancelled, for example by a permission denial, the cached
                    // cart is shown instead.
                    override fun onCancelled(databaseError: DatabaseError) {

                        getOfflineCart()

                    }
                })


            }
            else {

                // fetch from db

                getOfflineCart()

            }

        }

        /**
         * Works on the cache only; the remote cart and the holder are not changed here. The DAO
         * receives a new CartedTicket built from the ticket, so which row goes depends on how that
         * DAO matches the entity.
         */
        fun removeCartedItem(ticket: SelectableTicket){

            GlobalScope.launch {

                val item = CartedTicket(ticket.userId, ticket.eventId, ticket.eventName, ticket.key, ticket.type!!, ticket.imageUrl!!, ticket.price, ticket.sessionId, ticket.startsAt!!, ticket.endsAt!!, ticket.venue!!, ticket.description!!, ticket.shareLink, ticket.selectedQuantity)

                db.cartedTicketDao().removeCartedItem(item)

            }

        }

        /**
         * Same flow as getCart, applied to the user's purchases, with reminders scheduled from
         * each live snapshot.
         */
        fun getPurchasedTickets(context: Context){

            if (isConnectionAvailable){

                purchasedListener.removeListener()
                // Read once into a local so the same Query object is both listened on and stored
                // for removal, because each access of the getter builds a new query.
                val query = upcomingEventsTickets
                purchasedListener = query to query.addValueEventListener(object: ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {

                        if (dataSnapshot.value != null) {
                            val tickets = ArrayList<DoPurchasedTicket>()

                            for (ticketSnapshot in dataSnapshot.children) {

                                // After mapping, the scan flag is read straight from its child
                                // node and the node key is stored as pushKey, overriding what the
                                // mapping set.
                                val ticket = ticketSnapshot.getValue(DoPurchasedTicket::class.java)!!
                                // see if ticket is scanned
                                ticket.isScanned = ticketSnapshot.child("isScanned").value as Boolean
                                ticket.pushKey = ticketSnapshot.key.toString()


                                tickets.add(ticket)

                            }

                            PurchasedTicketUI.setPurchasedTickets(tickets)

                            // Runs on every snapshot with the full list, not only the changed
                            // tickets.
                            setReminders(context, tickets)

                            if (FirebaseAuth.getInstance().currentUser != null) {

                                GlobalScope.launch {

                                    // Same delete-then-insert replacement as the cart; any !!
                                    // below that meets a null stops the insert after the delete.
                                    db.purchasedTicketDao().deletePurchasedTickets(FirebaseAuth.getInstance().currentUser!!.uid)

                                    val items = tickets.map {

                                        PurchasedTicket(it.pushKey!!, it.key!!, it.userId!!, it.ownerFullName!!, it.ownerEmail!!, it.transactionId!!, it.purchaserId!!, it.purchaserFullName!!, it.eventId!!, it.eventName!!, it.sessionId, it.startsAt!!, it.endsAt!!, it.venue!!, it.shareLink!!,it.type!!,it.price,it.imageUrl!!,it.isScanned)

                                    }

                                    db.purchasedTicketDao().insertPurchasedTickets(items)

                                }

                            }


                        }
                        else {

                            // An empty node clears the holder and the cached purchases.
                            PurchasedTicketUI.setPurchasedTickets(ArrayList())

                            if (FirebaseAuth.getInstance().currentUser != null) {

                                GlobalScope.launch {

                                    db.purchasedTicketDao().deletePurchasedTickets(
                                        FirebaseAuth.getInstance().currentUser!!.uid)

                                }

                            }

                        }

                    }

                    // A cancelled read falls back to the cached purchases.
                    override fun onCancelled(databaseError: DatabaseError) {

                        getOfflinePurchased()
                    }
                })

            }
            else {

                // fetch from db

                getOfflinePurchased()

            }

        }

        /**
         * With no signed-in user nothing is published and the holder keeps its previous list.
         */
        fun getOfflineCart(){

            if (FirebaseAuth.getInstance().currentUser != null) {

                // MainScope runs on the main dispatcher, so the publish to SmartTicketCart happens
                // on the main thread.
                MainScope().launch{

                    val cartedItems = db.cartedTicketDao().getCartedItems(FirebaseAuth.getInstance().currentUser!!.uid)

                    // Rows are copied field by field into new SelectableTicket objects; only the
                    // fields assigned below are restored.
                    val items = cartedItems.map {
                        val ticket = SelectableTicket()
                        ticket.userId = it.userId
                        ticket.eventId = it.eventId
                        ticket.eventName = it.eventName
                        ticket.key = it.key
                        ticket.type = it.type
                        ticket.imageUrl = it.imageUrl
                        ticket.price = it.price
                        ticket.startsAt = it.startsAt
                        ticket.endsAt = it.endsAt
                        ticket.venue = it.venue
                        ticket.description = it.description
                        ticket.selectedQuantity = it.selectedQuantity

                        ticket
                    }

                    // Wrapped in an ArrayList, the same type getCart passes to setCartedItems.
                    val alItems = ArrayList<SelectableTicket>()

                    alItems.addAll(items)

                    SmartTicketCart.setCartedItems(alItems)



                }

            }

        }

        /**
         * Offline counterpart of getPurchasedTickets; unlike the live path it does not call
         * setReminders.
         */
        fun getOfflinePurchased(){

            if (FirebaseAuth.getInstance().currentUser != null) {

                MainScope().launch{

                    val purchased = db.purchasedTicketDao().getPurchasedTickets(FirebaseAuth.getInstance().currentUser!!.uid)

                    // Only the fields assigned below are copied back from each cached row.
                    val items = purchased.map {
                        val ticket = DoPurchasedTicket()
                        ticket.pushKey = it.pushKey
                        ticket.key = it.key
                        ticket.userId = it.userId
                        ticket.ownerFullName = it.ownerFullName
                        ticket.transactionId = it.transactionId
                        ticket.purchaserId = it.purchaserId
                        ticket.purchaserFullName = it.purchaserFullName
                        ticket.eventId = it.eventId
                        ticket.eventName = it.eventName
                        ticket.startsAt = it.startsAt
                        ticket.endsAt = it.endsAt
                        ticket.venue = it.venue
                        ticket.shareLink = it.shareLink
                        ticket.type = it.type
                        ticket.price = it.price
                        ticket.imageUrl = it.imageUrl
                        ticket.isScanned = it.isScanned

                        ticket
                    }



                    val alItems = ArrayList<DoPurchasedTicket>()

                    alItems.addAll(items)

                    PurchasedTicketUI.setPurchasedTickets(alItems)



                }

            }

        }

        /**
         * Opens the cache only when db is not yet set, then starts both loads; both branches end
         * with the same two calls.
         */
        fun getItems(context: Context) {


            if (::db.isInitialized.not()) {

                initializeOfflineDb(context)

                getCart()

                getPurchasedTickets(context)
            } else {
                getCart()

                getPurchasedTickets(context)
            }



        }

    }

    /**
     * Registers a callback on the connectivity observable; each change stores whether its value is
     * 1 and reloads both lists, which re-attaches the listeners online or reads the cache offline.
     */
    fun init(context: Context){

        isConnectionAvailable().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                // The cast assumes the sender is an ObservableInt; any value other than 1 counts
                // as offline, so 0 or 2 both select the cache.
                val result = (sender as ObservableInt).get()

                isConnectionAvailable = result == 1

                getCart()

                getPurchasedTickets(context)

            }
        })
        // db is set only here, after the callback is registered, so the DAO paths reached from
        // that callback depend on this line having run first.
        initializeOfflineDb(context)

    }



}
