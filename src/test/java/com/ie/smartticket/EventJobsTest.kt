/*
 * Drives the event screen through Robolectric with an AppHost rule. Each test creates a user, may
 * rewrite seeded database paths with host.write, signs in and opens a home card, then checks the
 * views, the database and the shared player. The helpers read back what the screen shows: shown
 * reads the model of the last Glide request on a view, playing reads the media URI of the static
 * player on TicketableActivityViewModel, and playbackThreads lists the player threads that are
 * alive. Writes made before signedIn shape what the screen loads, while writes made with the
 * screen open check that it follows live changes.
 */
package com.ie.smartticket

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.ie.smartticket.host.AppHost
import com.ie.smartticket.screens.activities.MediaActivity
import com.ie.smartticket.screens.activities.TicketableActivity
import com.ie.smartticket.screens.viewmodels.TicketableActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The event screen and its full-screen media, opened from Home by a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
    /**
     * Every helper below reads or drives the app through this rule.
     */
    @get:Rule
    val host = AppHost()

    /** Opens card [card] of home row [row] (Music: jazz night, highlife festival; Sports: marathon). */
    private fun open(row: Int, card: Int) =
        host.click(host.card(row, card).findViewById(R.id.imghomecategoryitem)!!) as TicketableActivity

    /**
     * The event's media strip. Its adapter's item count is how the tests count videos, images and
     * a live stream together.
     */
    private fun creatives() = host.view<RecyclerView>(R.id.rv_creatives)

    /** The URL that Glide last loaded into [view]. */
    private fun shown(view: View): String {
        // The !! throws when no Glide request has been tagged on the view, so call this only after
        // an image was loaded into it.
        val request = view.getTag(R.id.glide_custom_view_target_tag)!!
        // Reads the request's private model field by reflection and returns it as text, for
        // example a path ending in /seed/gallery.jpg. The helper depends on Glide's request class
        // keeping a field with that name.
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request).toString()
    }

    /**
     * Throws a NullPointerException when there is no player, no current item or no playback
     * properties, so call this only while a player holds an item.
     */
    private fun playing() = TicketableActivityViewModel.player!!.currentMediaItem!!.playbackProperties!!.uri.toString()

    /** Lets [seconds] s of playback pass: the player works on its own thread, by the clock. */
    private fun play(seconds: Int) = repeat(seconds) { host.settle(Duration.ofSeconds(1)); Thread.sleep(100) }

    /** The players' playback threads that run now. */
    private fun playbackThreads() = Thread.getAllStackTraces().keys.filter { it.name == "ExoPlayer:Playback" }.toSet()

    /** A video file that is not there. */
    private val lost = Uri.fromFile(File(RuntimeEnvironment.getApplication().filesDir, "lost.mp4")).toString()


    @Test
    fun eventScreenShowsTheEventAndLikesAndShares() {
        val uid = host.newUser()
        host.signedIn()
        open(0, 0)
        // containsAll ignores order, so these three seeded values of the first event only need to
        // appear somewhere among the texts.
        assertTrue(host.texts().containsAll(listOf("Accra Jazz Night", "Osu Arts Collective", "GHC 50.0")))
        assertTrue(host.text(R.id.eventdescription).startsWith("Two evenings of live jazz"))
        assertEquals(2, host.view<RecyclerView>(R.id.schedule).adapter!!.itemCount)
        assertEquals("Labadi Beach Stage", host.text(R.id.eventlocation))
        var map: GoogleMap? = null
        // getMapAsync reports the map through a callback, so the map is read only after
        // host.settle has let the callback run. The single marker carries the event's location as
        // its title.
        host.view<MapView>(R.id.map).getMapAsync { map = it }
        host.settle()
        assertEquals(setOf("Labadi Beach Stage"), map!!.markers.map { it.title }.toSet())
        assertEquals(1, host.view<LinearLayout>(R.id.ll_sponsors).childCount)

        // The first event has one video and one image, in that order. The player shows by default
        // and plays the video, and a tap on the second item switches to the image view.
        assertEquals(2, creatives().adapter!!.itemCount)
        assertEquals(View.VISIBLE, host.view<View>(R.id.pv_creatives).visibility)
        assertTrue(playing().endsWith("/seed/jazz-night.mp4"))
        host.click(creatives().getChildAt(1)!!)
        assertEquals(View.VISIBLE, host.view<View>(R.id.img_creatives).visibility)
        assertTrue(shown(host.view(R.id.img_creatives)).endsWith("/seed/gallery.jpg"))

        // A like raises likes/count to 1 and stores the user's entry under likes/users/<uid>. The
        // second tap undoes both, setting the count to 0 and removing the entry, so the same
        // button toggles.
        host.click(R.id.like_ticketable)
        assertEquals(1L, host.value("event/accra-jazz-night/likes/count"))
        assertEquals("ama", host.value("event/accra-jazz-night/likes/users/$uid"))
        assertEquals("1", host.text(R.id.ticketable_likes))
        host.click(R.id.like_ticketable)
        assertEquals(0L, host.value("event/accra-jazz-night/likes/count"))
        assertNull(host.value("event/accra-jazz-night/likes/users/$uid"))

        // Sharing starts a chooser. The last intent sent outside the app carries the SEND intent,
        // with the event's link as its text.
        host.click(R.id.share_ticketable_app_link)
        val send = host.external.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://links.eventpass.example/accra-jazz-night", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Sets the rating as a tap would, then settles so the save has run before the caller reads the
     * database.
     */
    private fun rate(stars: Float) {
        host.view<RatingBar>(R.id.rate).rating = stars
        host.settle()
    }

    /**
     * Returns the input field of the latest dialog, so call it right after the click that opens
     * the review dialog.
     */
    private fun review(): EditText {
        host.click(R.id.review)
        return ShadowDialog.getLatestDialog().findViewById(R.id.etInput)!!
    }

    @Test
    fun aTicketHolderRatesAndReviewsAndSeesThemOnTheNextOpen() {
        val uid = host.newUser()
        host.bought(uid, "accra-jazz-night", "regular1")
        host.signedIn()
        open(0, 0)
        // Only a holder of a ticket for this event sees the rating row.
        assertEquals(View.VISIBLE, host.view<View>(R.id.rate_experience).visibility)
        rate(4f)
        // The rating 4 is stored as a Long under ratings/<uid>/rating, and the posted review is
        // stored under ratings/<uid>/review.
        assertEquals(4L, host.value("event/accra-jazz-night/ratings/$uid/rating"))
        review().setText("Great night")
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.reviewPost)!!)
        assertEquals("Great night", host.value("event/accra-jazz-night/ratings/$uid/review"))

        // Reopening reads both back. The user's bar shows 4, and with one rater the average is
        // also 4.
        host.back()
        open(0, 0)
        assertEquals(4f, host.view<RatingBar>(R.id.rate).rating)
        assertEquals(4f, host.view<RatingBar>(R.id.rating).rating)
        assertEquals("1", host.text(R.id.persons_rated))
        assertEquals("Great night", review().text.toString())
    }

    @Test
    fun ratingKeepsOtherRatingsAndOnlyHoldersMayRate() {
        val uid = host.newUser()
        host.bought(uid, "accra-jazz-night", "regular1")
        host.write("event/accra-jazz-night/ratings/other1", mapOf("rating" to 2))
        host.write("event/accra-jazz-night/ratings/other2", mapOf("rating" to 5, "review" to "Loved it"))
        host.signedIn()
        // The second row's card is an event this user holds no ticket for, so the rating row is
        // gone.
        open(1, 0)
        assertEquals(View.GONE, host.view<View>(R.id.rate_experience).visibility)
        host.back()

        open(0, 0)
        // With ratings 2 and 5 already stored, the average is (2 + 5) / 2 = 3.5 from 2 raters.
        assertEquals(3.5f, host.view<RatingBar>(R.id.rating).rating)
        assertEquals("2", host.text(R.id.persons_rated))
        // Rating 5 adds an entry under the user's uid and leaves the other two entries, review
        // included, as they were. Numbers read back as Long.
        rate(5f)
        assertEquals(mapOf("other1" to mapOf("rating" to 2L), "other2" to mapOf("rating" to 5L, "review" to "Loved it"),
            uid to mapOf("rating" to 5L)), host.value("event/accra-jazz-night/ratings"))
    }

    @Test
    fun anEventWithoutMediaOpensAndALiveStreamComesFirst() {
        val uid = host.newUser()
        // With its images removed, the marathon has no media at all, yet the screen must still
        // open with an empty strip.
        host.write("event/coastal-half-marathon/images", null)
        host.signedIn()
        open(1, 0)
        assertTrue("Coastal Half Marathon" in host.texts())
        assertEquals(0, creatives().adapter!!.itemCount)
        host.back()
        // eventViews is cleared so the check below would see any view record written after the
        // screen was left.
        host.write("eventViews", null)
        host.write("event/coastal-half-marathon/liveStream", mapOf("downloadUrl" to "https://live.example/run.m3u8", "live" to true))
        assertNull(host.value("eventViews")) // the screen left follows the stream no more
        host.write("event/coastal-half-marathon/liveStream", null)

        open(0, 0)
        // A live stream written while the screen is open is added at the front (2 + 1 = 3 items)
        // and marked live. It is played at once and records a view under eventViews/<event>/<uid>.
        host.write("event/accra-jazz-night/liveStream", mapOf("downloadUrl" to "https://live.example/jazz.m3u8",
            "thumbnail" to "https://live.example/jazz.jpg", "live" to true))
        assertEquals(3, creatives().adapter!!.itemCount)
        assertEquals(View.VISIBLE, creatives().getChildAt(0)!!.findViewById<View>(R.id.ll_live)!!.visibility)
        assertEquals("https://live.example/jazz.m3u8", playing())
        assertTrue(host.value("eventViews/accra-jazz-night/$uid") != null)

        // Removing the stream drops the count back to 2, and the player returns to the seeded
        // video.
        host.write("event/accra-jazz-night/liveStream", null)
        assertEquals(2, creatives().adapter!!.itemCount)
        assertTrue(playing().endsWith("/seed/jazz-night.mp4"))
    }

    @Test
    fun turningTheEventScreenKeepsTheEvent() {
        host.newUser()
        host.signedIn()
        open(0, 0)
        // After the activity is recreated by rotation, the same event's texts must still show.
        host.rotate()
        assertTrue(host.texts().containsAll(listOf("Accra Jazz Night", "Osu Arts Collective", "GHC 50.0")))
    }

    @Test
    fun aVideoThatCannotPlayIsDroppedAloneAndPlayersAreReleased() {
        host.newUser()
        // A second video points at a file that was never created, so its playback fails.
        host.write("event/accra-jazz-night/videos/video2", mapOf("downloadUrl" to lost, "thumbnail" to "./more.jpg"))
        // Playback threads that already exist are noted first, so only those started by this
        // screen are counted.
        val earlier = playbackThreads()
        host.signedIn()
        open(0, 0)
        host.click(host.row(creatives(), 1)) // the second video, after the first
        // Ten simulated seconds give the player time to fail on the missing file.
        play(10)
        // Only the broken video leaves the strip, so 3 - 1 = 2 items remain and the first video
        // plays again.
        assertEquals(2, creatives().adapter!!.itemCount)
        assertTrue(playing().endsWith("/seed/jazz-night.mp4"))
        // Exactly one new playback thread is alive after the failure.
        assertEquals(1, (playbackThreads() - earlier).size)
        host.back()
        // Leaving the screen must end the new playback thread. host.until waits for that, and the
        // assertion then shows any thread still left.
        host.until { (playbackThreads() - earlier).isEmpty() }
        assertEquals(emptySet<Thread>(), playbackThreads() - earlier)
    }

    @Test
    fun anEventWhoseOnlyMediaIsAVideoThatCannotPlayStillShows() {
        host.newUser()
        // With the images removed and the only video pointed at the missing file, the strip ends
        // up empty once playback fails, while the event's text still shows.
        host.write("event/accra-jazz-night/images", null)
        host.write("event/accra-jazz-night/videos/video1/downloadUrl", lost)
        host.signedIn()
        open(0, 0)
        play(10)
        assertEquals(0, creatives().adapter!!.itemCount)
        assertTrue("Accra Jazz Night" in host.texts())
    }

    @Test
    fun fullScreenImagesVideosAndLiveStream() {
        host.newUser()
        // An added image and an added video make the strip video1, video2, image1, image2. So row
        // 2 is the seeded image and row 0 the first video.
        host.write("event/accra-jazz-night/images/image2", mapOf("downloadUrl" to "./more.jpg", "thumbnail" to "./more.jpg"))
        host.write("event/accra-jazz-night/videos/video2", mapOf("downloadUrl" to "./more.mp4", "thumbnail" to "./more.jpg"))
        host.signedIn()
        open(0, 0)
        host.row(creatives(), 2).performClick()
        host.click(R.id.img_creatives)
        assertTrue(host.top is MediaActivity)
        val image = host.view<ImageView>(R.id.image)
        assertTrue(shown(image).endsWith("/seed/gallery.jpg"))
        // Next moves to the added image. A further next at the last image stays there, and
        // previous returns to the seeded one.
        host.click(R.id.next_image)
        assertEquals("./more.jpg", shown(image))
        host.click(R.id.next_image)
        assertEquals("./more.jpg", shown(image))
        host.click(R.id.previous_image)
        assertTrue(shown(image).endsWith("/seed/gallery.jpg"))
        host.back()

        host.row(creatives(), 0).performClick()
        // A tap on the player opens the full-screen video view, where next and previous change the
        // shared player's item.
        host.click(R.id.pv_creatives)
        assertEquals(View.VISIBLE, host.view<View>(R.id.videos).visibility)
        host.click(R.id.next_video)
        assertEquals("./more.mp4", playing())
        host.click(R.id.previous_video)
        assertTrue(playing().endsWith("/seed/jazz-night.mp4"))
        host.back()

        // A live stream written while the event screen shows makes the player tap open the live
        // view instead, playing the stream's URL.
        host.write("event/accra-jazz-night/liveStream", mapOf("downloadUrl" to "https://live.example/jazz.m3u8",
            "thumbnail" to "https://live.example/jazz.jpg", "live" to true))
        host.click(R.id.pv_creatives)
        assertEquals(View.VISIBLE, host.view<View>(R.id.live_video).visibility)
        assertEquals("https://live.example/jazz.m3u8", playing())
    }
}
