/*
 * Loads events for a browse screen and publishes them as a list of Ticketable through listToAddTo.
 * Category browsing, title search and organiser search attach lasting value listeners to queries
 * on EVENT, and every snapshot they deliver is turned into a list by processFetchedData. Location
 * search instead makes one call to the "findUpcomingEventsAtLocation" callable function and builds
 * each result with createTicketable from plain maps. The shared isSearch flag records which kind
 * of listener was attached last, and stopListening reads it to decide which listeners to detach.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.google.firebase.functions.FirebaseFunctions
import com.ie.smartticket.EVENT
import com.ie.smartticket.adapters.BrowseScreenAdapter
import com.ie.smartticket.datamodels.SelectableTicket
import com.ie.smartticket.datamodels.TicketableSession
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.Ticketable

class BrowseActivityViewModel : ViewModel() {
    private lateinit var eventTitleQuery: Query
    private lateinit var eventLocationQuery: Query
    private lateinit var eventOrganiserQuery: Query
    /**
     * Every path assigns a newly built list as the value, so observers always get the full current
     * result set rather than additions to an earlier one.
     */
    val listToAddTo = MutableLiveData<ArrayList<Ticketable>>()
    val firebaseFunctions: FirebaseFunctions = FirebaseFunctions.getInstance()
    var adapter : BrowseScreenAdapter = BrowseScreenAdapter()


    /**
     * Because the flag is in the companion object, it is shared by every instance of this
     * ViewModel in the process, so one instance changing mode changes what another instance's
     * stopListening removes.
     */
    companion object{
        private var isSearch : Boolean = false
    }


    /**
     * The isInitialized checks are needed because each lateinit query is only assigned once its
     * search or fetch has run, and reading it earlier would throw. Location search attaches no
     * listener, so there is nothing to detach for it here.
     */
    fun stopListening(){
        if(isSearch){
            if (this::eventTitleQuery.isInitialized) {
                eventTitleQuery.removeEventListener(searchListener)
            }
            if (this::eventLocationQuery.isInitialized) {
                eventLocationQuery.removeEventListener(searchListener)
            }
            if (this::eventOrganiserQuery.isInitialized) {
                eventOrganiserQuery.removeEventListener(searchListener)
            }
        }else if (this::categoryEventQuery.isInitialized) {
            categoryEventQuery.removeEventListener(categoryEventListener)
        }
    }


    fun searchEventTitle(searchText: String){
        isSearch = true
        eventTitleQuery = EVENT
                .orderByChild("__title")
                .startAt(searchText)
                .endAt(searchText + "\uf8ff")
        eventTitleQuery.addValueEventListener(searchListener)
    }

    fun searchEventLocation(searchText: String){
        isSearch = true
        // The term is lowercased before it is sent as the "searchTerm" argument, which differs
        // from the title and organiser searches.
        val map = hashMapOf<String, String>("searchTerm" to searchText.lowercase())
        val task = firebaseFunctions.getHttpsCallable("findUpcomingEventsAtLocation").call(map)
        task.addOnSuccessListener {
            val upcomingEvents = ArrayList<Ticketable>()
            //convert passed object to Ticketables
            (it.data as ArrayList<HashMap<String, Any>>).forEach { event ->
                upcomingEvents.add(createTicketable(event))
            }
            // The value is set only on success. On failure nothing is assigned, so observers keep
            // the previous list.
            listToAddTo.value = upcomingEvents
        }.addOnFailureListener {

        }
    }

    fun searchEventOrganiser(searchText: String){
        isSearch = true
        eventOrganiserQuery = EVENT
                .orderByChild("__organizer")
                .startAt(searchText)
                .endAt(searchText + "\uf8ff")
        eventOrganiserQuery.addValueEventListener(searchListener)
    }

    private lateinit var categoryEventQuery: Query

     fun fetchCategoryEvents(category: String?) {
        // stopListening runs before isSearch is reset, so it detaches whichever listener set the
        // previous mode attached.
        stopListening()
        if (category != null) {
            categoryEventQuery = EVENT.orderByChild("categoryId").equalTo(category)
        } else {
            // Without a category there is no equalTo filter, so every child of EVENT is returned.
            categoryEventQuery = EVENT.orderByChild("categoryId")
        }
        categoryEventQuery.addValueEventListener(categoryEventListener)
        isSearch = false
    }

     /**
      * The category and search paths use separate listener objects so removeEventListener can
      * detach one mode without touching the other. onCancelled is empty, so a cancelled query
      * leaves the last list in place.
      */
     val categoryEventListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            processFetchedData(dataSnapshot)
        }

        override fun onCancelled(databaseError: DatabaseError) {

        }
    }
    val searchListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            processFetchedData(dataSnapshot)
        }

        override fun onCancelled(databaseError: DatabaseError) {

        }
    }

    private fun processFetchedData(dataSnapshot: DataSnapshot) {
        val ticketables = ArrayList<Ticketable>()
        // A null value means the query matched nothing, and an empty list is still assigned so
        // observers clear what they showed.
        if (dataSnapshot.value != null) {
            for (snapshot in dataSnapshot.children) {
                // Only children whose published field equals 1 are converted, and all others are
                // skipped.
                val isPublished = snapshot.child("published").value as Long
                if (isPublished == 1L) {
                    val ticketable = Ticketable.createTicketable(snapshot)
                    // The contains check relies on Ticketable's equality, so a child equal to one
                    // already collected is added only once.
                    if (!ticketables.contains(ticketable))
                        ticketables.add(ticketable)
                }
            }
        }
        listToAddTo.value = ticketables
    }

    /**
     * Builds an event from a plain map returned by the callable function. Each key is optional and
     * is copied only when present, with most values turned into text through toString.
     */
    private fun createTicketable(data: java.util.HashMap<String, Any>): Ticketable {
        val event = Ticketable()
        if (data.containsKey("key")) {
            event.key = data["key"].toString()
        }
        if (data.containsKey("title")) {
            event.title = data["title"].toString()
        }
        if (data.containsKey("organizer")) {
            event.organizer = data["organizer"].toString()
        }
        if (data.containsKey("description")) {
            event.description = data["description"].toString()
        }
        if (data.containsKey("shareLink")) {
            event.shareLink = data["shareLink"].toString()
        }
        if (data.containsKey("flyer")) {
            val flyer = data["flyer"] as java.util.HashMap<String, Any>
            // Only the flyer map's downloadUrl is kept.
            event.flyerForApp = flyer["downloadUrl"].toString()
        }
        // Each session becomes a TicketableSession, and locationForApp collects its distinct
        // location maps by equality. For example, three sessions where two share an identical
        // location map give two locations.
        if (data.containsKey("sessions")) {
            val sessions = data["sessions"] as ArrayList<java.util.HashMap<String, Any>>
            val tableSessions = java.util.ArrayList<TicketableSession>()
            event.locationForApp = java.util.ArrayList()
            for (session in sessions) {
                val sportsPlusSession = TicketableSession()
                sportsPlusSession.startsAt = session["startsAt"] as Long
                sportsPlusSession.endsAt = session["endsAt"] as Long
                sportsPlusSession.location = session["location"] as java.util.HashMap<String, Any>
                tableSessions.add(sportsPlusSession)
                val location = sportsPlusSession.location
                if (!event.locationForApp!!.contains(location!!)) {
                    event.locationForApp!!.add(location)
                }
            }
            event.sessionsForApp = tableSessions
        }
        // When videoHighlights is present, the images, video and tickets keys are not read at all.
        // Each video map is tagged in place with "video" = "1" before it is stored.
        if (data.containsKey("videoHighlights")) {
            val videos = data["videoHighlights"] as java.util.ArrayList<java.util.HashMap<String, String>>

            if (!videos.isEmpty()) {
                val videoList = ArrayList<java.util.HashMap<String, String>>()
                for (video in videos) {
                    video["video"] = "1"
                    videoList.add(video)
                }
                event.videosForApp = videoList
            }
        } else {

            if (data.containsKey("images")) {
                val images = data["images"] as java.util.ArrayList<java.util.HashMap<String, String>>
                if (!images.isEmpty()) {
                    val imageArrayList = java.util.ArrayList<java.util.HashMap<String, String>>()
                    for (image in images) {
                        imageArrayList.add(image)
                    }
                    event.imagesForApp = imageArrayList
                }
            }
            if (data.containsKey("video")) {
                val videos = data["video"] as java.util.ArrayList<java.util.HashMap<String, String>>
                if (!videos.isEmpty()) {
                    val videoList = java.util.ArrayList<java.util.HashMap<String, String>>()
                    for (video in videos) {
                        video["video"] = "1"
                        videoList.add(video)
                    }
                    event.videosForApp = videoList
                }

            }

            if (data.containsKey("tickets")) {
                val tickets = data["tickets"] as java.util.HashMap<String, Any>
                val tableTickets = java.util.ArrayList<SelectableTicket>()
                for (entry in tickets) {
                    val ticket = entry.value as java.util.HashMap<String, Any>
                    val ticketForApp = SelectableTicket()
                    ticketForApp.key = entry.key
                    ticketForApp.userId = FirebaseAuth.getInstance().currentUser!!.uid
                    ticketForApp.eventName = event.title!!
                    ticketForApp.shareLink = event.shareLink
                    ticketForApp.eventId = event.key!!
                    ticketForApp.type = ticket["type"].toString()
                    ticketForApp.description = ticket["description"].toString()
                    ticketForApp.price = ticket["price"].toString().toDouble()
                    ticketForApp.startsAt = ticket["startsAt"] as Long
                    ticketForApp.endsAt = ticket["endsAt"] as Long
                    val location = ticket["location"] as java.util.HashMap<String, Any>
                    ticketForApp.venue = location["venue"].toString()
                    val image = ticket["image"] as java.util.HashMap<String, Any>
                    ticketForApp.imageUrl = image["downloadUrl"].toString()
                    tableTickets.add(ticketForApp)
                }
                event.selectableTickets = tableTickets
            }
        }
        if (data.containsKey("sponsors")) {
            // Sponsor maps are copied into a new list without changes.
            val sponsors = data["sponsors"] as java.util.ArrayList<java.util.HashMap<String, Any>>
            val sponsorList = java.util.ArrayList<java.util.HashMap<String, Any>>()

            for (sponsor in sponsors) {
                sponsorList.add(sponsor)
            }
            event.sponsorsForApp = sponsorList
        }


        if (data.containsKey("likes")) {
            val likes = data["likes"] as java.util.HashMap<String, Any>
            if (likes.containsKey("count")) {
                // The count is read as an Int and widened to Long before it is stored.
                event.likesCount.set((likes["count"] as Int).toLong())
            }
            if (likes.containsKey("users")) {
                val users = likes["users"] as java.util.HashMap<String, Any>
                // isTicketableLiked becomes true only when a current User exists and their userId
                // is a key of likes.users. Otherwise it keeps its default.
                if (User.user != null) {
                    if (users.containsKey(User.user!!.userId)) {
                        event.isTicketableLiked = true
                    }
                }
            }
        }
        return event
    }
}
