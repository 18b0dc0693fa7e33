/*
 * Builds an event-like item from a Firebase Realtime Database snapshot. Plain deserialization
 * fills the scalar fields, and the companion factory then fills the app-side lists (sessions,
 * locations, media, tickets, sponsors) and the like state. Ordering, equality and hashing all go
 * through the title, ignoring case. The like and comment counts are ObservableLong so that bound
 * views see updates. createTicketable needs User.user to be set on every call, and it needs a
 * signed-in Firebase user whenever tickets are read.
 */
package com.ie.smartticket.models

import androidx.databinding.ObservableLong
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import com.ie.smartticket.datamodels.SelectableTicket
import com.ie.smartticket.datamodels.TicketableSession
import com.ie.smartticket.datamodels.User
import java.io.Serializable

/**
 * Snapshot keys that have no matching property are skipped during getValue instead of failing the
 * mapping.
 */
@IgnoreExtraProperties
class Ticketable : Comparable<Ticketable>, Serializable  {
    var title: String? = null
    var organizer: String? = null
    var description: String? = null
    var imageUrlHd: String? = null
    var locationForApp: ArrayList<HashMap<String, Any>>? = null
    var shareLink: String? = null
    var minPrice: Double = 0.0
    var ratings: HashMap<String, Any>? = null
    var sponsorsForApp: ArrayList<HashMap<String, Any>>? = null
    var sessionsForApp: ArrayList<TicketableSession>? = null
    var imagesForApp: ArrayList<HashMap<String, String>>? = null
    val creativesForApp: ArrayList<HashMap<String, String>> = ArrayList()
    var videosForApp: ArrayList<HashMap<String, String>>? = null
    var flyerForApp: String? = null
    var isTicketableLiked: Boolean = false
    /**
     * Kept as observables so that set() calls reach data-bound views; only likesCount is filled by
     * createTicketable.
     */
    val likesCount: ObservableLong = ObservableLong()
    val commentsCount: ObservableLong = ObservableLong()
    var key: String? = null
    var selectableTickets: ArrayList<SelectableTicket>? = null
    /**
     * Excluded from Firebase mapping, so these sizes are never read or written remotely and start
     * at 0.
     */
    @Exclude
    var displayWidth: Float = 0.toFloat()
    @Exclude
    var displayHeight: Float = 0.toFloat()

    /**
     * Both titles must be non-null or !! throws, so a list being sorted needs titles on every
     * item; "abc" versus "ABD" gives a negative result.
     */
    override fun compareTo(other: Ticketable): Int {
        return title!!.compareTo(other.title!!, ignoreCase = true)
    }

    /**
     * "Gala" and "gala" are equal; two items whose titles are both null are also equal, because
     * Kotlin's nullable equals compares null with null.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Ticketable)
            return title.equals(other.title, ignoreCase = true)
        return false
    }

    /**
     * Lowercasing keeps the hash consistent with the case-insensitive equals; a null title hashes
     * to 0.
     */
    override fun hashCode(): Int = title?.lowercase().hashCode()

    /**
     * getValue needs this no-argument constructor to instantiate the class before filling its
     * properties.
     */
    constructor() {}

    constructor(title: String, imageUrlHd: String) {
        this.title = title
        this.imageUrlHd = imageUrlHd
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        fun createTicketable(data: DataSnapshot): Ticketable
        {
            // !! throws if the snapshot holds no value; the key is not part of the value, so it is
            // copied over separately.
            val ticketable = data.getValue(Ticketable::class.java)!!
            ticketable.key = data.key
            // Reset so that locations come only from sessions; the list stays empty when the
            // snapshot has no sessions.
            ticketable.locationForApp = ArrayList()
            if(data.child("sessions").value != null) {
                ticketable.sessionsForApp = ArrayList()
                for (sessionSnapshot in data.child("sessions").children) {
                    val session = sessionSnapshot.getValue(TicketableSession::class.java)
                    ticketable.sessionsForApp!!.add(session!!)
                    // Maps are compared by content, so sessions sharing a location add it once;
                    // for example, three sessions at two venues give two entries.
                    if (!ticketable.locationForApp!!.contains(session.location!!)) {
                        ticketable.locationForApp!!.add(session.location!!)
                    }
                }
                // Sessions end up ordered by endsAt, earliest first.
                if (ticketable.sessionsForApp!!.size > 1) {
                    ticketable
                        .sessionsForApp!!
                        .sortBy {
                                t->t.endsAt
                    }
                }
            }
            if(data.hasChild("flyer/downloadUrl")) {
                ticketable.flyerForApp = data.child("flyer/downloadUrl").value as String
            }
            // When videoHighlights exists, the else branch with videos, images and tickets is not
            // read at all. Each media map is tagged "video" = "1", or "0" for images, so a mixed
            // gallery can tell them apart.
            if (data.hasChild("videoHighlights")) {
                if (data.child("videoHighlights").childrenCount > 0) {
                    val videoHighlights = ArrayList<HashMap<String, String>>()
                    for (videoSnapshot in data.child("videoHighlights").children) {
                        val vid = videoSnapshot.value as HashMap<String, String>
                        vid["video"] = "1"
                        videoHighlights.add(vid)
                    }
                    if (videoHighlights.size > 0)
                        ticketable.videosForApp = videoHighlights
                }
            } else {
                if (data.child("videos").childrenCount > 0) {
                    val videos = ArrayList<HashMap<String, String>>()
                    for (videoSnapshot in data.child("videos").children) {
                        val vid = videoSnapshot.value as HashMap<String, String>
                        vid["video"] = "1"
                        videos.add(vid)
                    }
                    if (videos.size > 0)
                        ticketable.videosForApp = videos
                }
                if (data.child("images").childrenCount > 0) {
                    val images = ArrayList<HashMap<String, String>>()
                    for (imageSnapshot in data.child("images").children) {
                        val img = imageSnapshot.value as HashMap<String, String>
                        img["video"] = "0"
                        images.add(img)
                    }
                    if (images.size > 0)
                        ticketable.imagesForApp = images
                }
                // Each ticket is stamped with the current Firebase user's uid, which throws if
                // nobody is signed in, and with the event's key, share link and title; the title
                // must be non-null here.
                if (data.child("tickets").value != null) {
                    val ticketSnapshots = data.child("tickets")

                    ticketable.selectableTickets = ArrayList()
                    for (ticketSnapshot in ticketSnapshots.children) {
                        val selectableTicket = ticketSnapshot.getValue(SelectableTicket::class.java)
                        selectableTicket!!.userId = FirebaseAuth.getInstance().currentUser!!.uid
                        selectableTicket.shareLink = ticketable.shareLink
                        selectableTicket.eventId = data.key.toString()
                        selectableTicket.key = ticketSnapshot.key.toString()
                        selectableTicket.eventName = ticketable.title!!
                        // toString on a missing venue yields the text "null" rather than a null
                        // value.
                        selectableTicket.venue = ticketSnapshot.child("location").child("venue").value.toString()
                        if (ticketSnapshot.hasChild("image/downloadUrl")) {
                            selectableTicket.imageUrl = ticketSnapshot.child("image/downloadUrl").value.toString()
                        }
                        ticketable.selectableTickets!!.add(selectableTicket)
                    }

                }
            }

            // The image download URL replaces any imageUrlHd set by deserialization or the
            // constructor.
            if(data.hasChild("image")) {
                ticketable.imageUrlHd = data.child("image/downloadUrl").value as String
            }
            if(data.child("sponsors").value != null) {
                val sponsors = ArrayList<HashMap<String,Any>>()
                for (sponsorSnapshot in data.child("sponsors").children) {
                    val sponsor = sponsorSnapshot.value as HashMap<String, Any>
                    sponsors.add(sponsor)
                }
                ticketable.sponsorsForApp = sponsors
            }

            if(data.child("likes/count").value != null){
                // Firebase returns whole numbers as Long, which is what this cast expects.
                ticketable.likesCount.set(data.child("likes/count").value as Long)
            }

            // The item counts as liked when the current app user's id appears under likes/users;
            // User.user must be non-null or !! throws.
            if (data.child("likes/users/"+User.user!!.userId).value != null) {
                ticketable.isTicketableLiked = true
            }

            return ticketable
        }

    }
}
