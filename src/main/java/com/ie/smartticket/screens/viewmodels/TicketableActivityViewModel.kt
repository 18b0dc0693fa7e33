/*
 * Loads one event by key from the realtime database into a Ticketable and builds its creatives
 * list, with videos first and images after. It also hands out the schedule, comments and creatives
 * adapters for the screen. loadEvent must finish first, because every other method reads
 * ticketable with a forced non-null check. listenForLiveStream also needs creativesAdapter to be
 * set first. It keeps any live stream at slot 0 of the creatives and logs a view for the current
 * user on each change, until onCleared removes the listener.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.EVENT
import com.ie.smartticket.REALTIME_DB_ROOT
import com.ie.smartticket.adapters.CommentsAdapter
import com.ie.smartticket.adapters.CreativesAdapter
import com.ie.smartticket.adapters.TicketableSchedulAdapter
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.Ticketable

class TicketableActivityViewModel : ViewModel() {
    /**
     * Must be assigned before the live-stream listener first fires, since that listener uses it
     * with no check.
     */
    lateinit var creativesAdapter: CreativesAdapter
    var ticketable: Ticketable? = null
    /**
     * Set true when the key holds data and false when it does not, but left unchanged if the read
     * is cancelled.
     */
    var ticketableAvailable = ObservableBoolean()
    private val scheduleAdapter: TicketableSchedulAdapter = TicketableSchedulAdapter()
    var commentsAdapter: CommentsAdapter = CommentsAdapter()
    var isFromPlayerFullScreen: Boolean = false

    companion object {
        /**
         * Because it is in the companion, one player is shared by every instance of this view
         * model and outlives each of them.
         */
        var player: ExoPlayer? = null
    }

    fun groupCreatives() {
        // Empties the list, then refills it with videos followed by images
        ticketable!!.creativesForApp.removeAll(ticketable!!.creativesForApp)
        // A null list is skipped, so with both lists null the creatives stay empty.
        ticketable!!.videosForApp?.let {
            ticketable!!.creativesForApp.addAll(
                it
            )
        }
        ticketable!!.imagesForApp?.let {
            ticketable!!.creativesForApp.addAll(
                it
            )
        }
    }

    fun getSponsors(): ArrayList<HashMap<String, Any>>? {
        return ticketable!!.sponsorsForApp
    }

    fun getScheduleAdapter(): TicketableSchedulAdapter {
        // With no sessions the adapter keeps whatever schedule it had before, yet is still told to
        // refresh.
        if (ticketable!!.sessionsForApp != null) {
            scheduleAdapter.schedule = ticketable!!.sessionsForApp!!
        }
        scheduleAdapter.notifyDataSetChanged()
        return scheduleAdapter
    }

    fun loadEvent(eventKey: String) {
        // The read is asynchronous, so ticketable stays null until onDataChange runs.
        EVENT.child(eventKey).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.value != null) {
                    ticketable = Ticketable.createTicketable(snapshot)
                    groupCreatives()
                    ticketableAvailable.set(true)
                } else {
                    ticketableAvailable.set(false)
                }
            }

            override fun onCancelled(error: DatabaseError) {

            }
        })
    }

    fun updateLikes() {
        // isTicketableLiked is taken as the new state: liked adds one, so a count of 5 writes 6
        // and stores the username under users/<userId>; unliked subtracts one and writes null,
        // which deletes that user entry.
        val count = ticketable!!.likesCount.get()
        if (ticketable!!.isTicketableLiked) {
            val updateMap = HashMap<String, Any?>()
            updateMap["count"] = (count + 1).toLong()
            updateMap["users/" + User.user!!.userId] = User.user!!.username
            sendUpdate(updateMap)
        } else {
            val updateMap = HashMap<String, Any?>()
            updateMap["count"] = (count - 1).toLong()
            updateMap["users/" + User.user!!.userId] = null
            sendUpdate(updateMap)
        }
    }

    private fun sendUpdate(updateMap: HashMap<String, Any?>) {
        // updateChildren writes only the listed paths under likes, so other users' entries are
        // left as they are.
        EVENT.child(ticketable!!.key!!).child("likes").updateChildren(updateMap)
    }

    private val liveStreamListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {

            if (snapshot.value != null) {
                val liveStream = snapshot.value as HashMap<String, String>
                liveStream["key"] = snapshot.key.toString()
                // Marked as a video, as every other video is when it is read.
                liveStream["video"] = "1"
                // A live entry already at slot 0 is replaced, and otherwise the new one is put in
                // front. For example, [A, B] becomes [live, A, B], and a later update overwrites
                // only the live entry.
                if (ticketable!!.creativesForApp.size > 0) {
                    if (ticketable!!.creativesForApp[0].containsKey("live")) {
                        ticketable!!.creativesForApp[0] = liveStream
                    } else {
                        ticketable!!.creativesForApp.add(0, liveStream)
                    }
                } else {
                    ticketable!!.creativesForApp.add((liveStream))
                }
            } else {
                // The live entry is removed only when it sits at slot 0.
                if (ticketable!!.creativesForApp.size > 0 && ticketable!!.creativesForApp[0].containsKey("live")) {
                    ticketable!!.creativesForApp.removeAt(0)
                }
            }
            // Setting -1 first makes the later set(0) a change even if the selection was already
            // 0. With no creatives at all nothing is selected.
            resetSelectedItemPosition()
            creativesAdapter.notifyDataSetChanged()
            if (ticketable!!.creativesForApp.isNotEmpty()) creativesAdapter.selectedItemPosition.set(0)
            // Every live-stream change, whether an add or a removal, writes a view record again.
            updateTicketableViews()

        }

        override fun onCancelled(error: DatabaseError) {

        }
    }

    fun listenForLiveStream() {
        // This listener fires once at once and then on each change, until onCleared removes it.
        EVENT.child("${ticketable!!.key}/liveStream").addValueEventListener(liveStreamListener)
    }

    override fun onCleared() {
        // The live stream is followed while the screen lives, not after.
        ticketable?.let { EVENT.child("${it.key}/liveStream").removeEventListener(liveStreamListener) }
        super.onCleared()
    }

    fun resetSelectedItemPosition() {
        creativesAdapter.selectedItemPosition.set(-1)
    }

    private fun updateTicketableViews() {
        // setValue overwrites eventViews/<key>/<userId>, so repeated calls still leave one record
        // per user.
        REALTIME_DB_ROOT.child("eventViews").child(ticketable!!.key!!)
            .child(User.user!!.userId).setValue(
                hashMapOf<String, Any>(
                    "user" to User.user!!
                )
            )
    }
}
