/*
 * Loads the home-screen categories from the CATEGORY database node and publishes them as LiveData.
 * getCategories attaches a lasting value listener, and stopListening removes it through the same
 * query and the same listener object. Each non-null snapshot rebuilds both the category list and
 * the shared carouselEvents list from scratch. Each event is built once for its category row, with
 * the category's display size copied onto it. An event that has a carousel node is built a second
 * time as a carousel entry that carries an HD image URL.
 */
package com.ie.smartticket.screens.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.CATEGORY
import com.ie.smartticket.models.HomeCategory
import com.ie.smartticket.models.Ticketable

class HomeActivityViewModel : ViewModel() {
    /**
     * Gets a new list on each update instead of a changed one, so observers always receive a
     * complete rebuild.
     */
    var categories = MutableLiveData<ArrayList<HomeCategory>>()
    /**
     * Not LiveData: the listener fills it before categories is set, so an observer of categories
     * sees it already updated.
     */
    val carouselEvents = ArrayList<Ticketable>()

    fun getCategories() {
        Log.e("HOME", "getcategories called")
        // Ordering by homescreenPosition makes the children arrive in that order, and the loop
        // keeps that order in categoryList.
        CATEGORY.orderByChild("homescreenPosition").addValueEventListener(listener)
    }

    val listener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.value != null) {
                // Drops the carousel entries from the previous snapshot so that repeated updates
                // do not pile up duplicates.
                carouselEvents.removeAll(carouselEvents)
                val categoryList = ArrayList<HomeCategory>()
                for (categoryDS in dataSnapshot.children) {

                    lateinit var category: HomeCategory
                    val eventList: ArrayList<Ticketable> = ArrayList()

                    // Categories without homescreenEvents, or without the display size that their
                    // events take, are left out of the list.
                    if (categoryDS.child("homescreenEvents").children.count() > 0 && categoryDS.child("displayHeight").value != null
                        && categoryDS.child("displayWidth").value != null) {
                        for (eventSnapshot in categoryDS.child("homescreenEvents").children) {
                            val event: Ticketable = Ticketable.createTicketable(eventSnapshot)
                            // Going through the value's string form accepts both numbers and
                            // numeric strings, for example 120 or "120" both give 120.0f; a
                            // non-numeric value throws NumberFormatException.
                            event.displayHeight =
                                "${categoryDS.child("displayHeight").value}".toFloat()
                            event.displayWidth =
                                "${categoryDS.child("displayWidth").value}".toFloat()
                            eventList.add(event)

                            if (eventSnapshot.child("carousel").value != null) {
                                // A separate createTicketable call, so the HD image set below goes
                                // on the carousel copy and not on the event shown in the row.
                                val carouselEvent = Ticketable.createTicketable(
                                    eventSnapshot
                                )
                                // String interpolation turns a missing downloadUrl into the text
                                // "null".
                                carouselEvent.imageUrlHd = "${eventSnapshot.child(
                                    "carousel/image/downloadUrl"
                                ).value}"
                                carouselEvents.add(carouselEvent)
                            }
                        }

                        // A category without a name gets an empty name and stays in the list.
                        val name = if (categoryDS.child("name").exists()) {
                            "${categoryDS.child("name").value}"
                        } else {
                            ""
                        }
                        if (categoryDS.child("displayHeight").value != null && categoryDS.child(
                                "displayWidth"
                            ).value != null
                        ) {
                            val displayHeight = "${categoryDS.child("displayHeight").value}".toFloat()
                            val displayWidth = "${categoryDS.child("displayWidth").value}".toFloat()
                            category = HomeCategory(
                                name = name, displayHeight = displayHeight,
                                displayWidth = displayWidth, events = eventList
                            )
                        }
                        // The node's key, not its display name, identifies the category.
                        category.category = "${categoryDS.key}"
                        category.events = eventList
                        categoryList.add(category)
                    }
                }
                // Firebase delivers callbacks on the main thread, where setting LiveData value is
                // allowed.
                categories.value = categoryList
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }

    }

    fun stopListening() {
        CATEGORY.orderByChild("homescreenPosition").removeEventListener(listener)
    }
}
