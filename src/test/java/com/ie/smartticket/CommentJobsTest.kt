/*
 * Robolectric tests of the comment flows for one event, driven through the AppHost rule. Each test
 * first writes comment records and a count under eventComments/<event>. It then opens the event
 * screen, which registers and signs in Ama, or the live screen on top of it. It acts through
 * clicks and dialogs, then checks both the stored values (host.value) and what the list rows show
 * through their CommentBinding. In most tests the records are written before the screen opens; one
 * test also writes them while the screen is already open.
 */
package com.ie.smartticket

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.ie.smartticket.databinding.CommentBinding
import com.ie.smartticket.host.AppHost
import com.ie.smartticket.screens.activities.CommentRepliesActivity
import com.ie.smartticket.screens.activities.HomeActivity
import com.ie.smartticket.screens.activities.MediaActivity
import com.ie.smartticket.screens.activities.TicketableActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration

/** Event comments and replies, from the event screen as a home card opens it. */
@RunWith(RobolectricTestRunner::class)
class CommentJobsTest {
    /**
     * Every seed write, click, dialog lookup and database read in these tests goes through this
     * rule's instance.
     */
    @get:Rule
    val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * All comment records live under $comments, keyed by a child id such as c1, while the total
     * sits beside them at eventComments/$event/count and is written separately.
     */
    private val event = "accra-jazz-night"
    private val comments = "eventComments/$event/comments"

    /** A user who registered on an earlier run, as registration writes them: their record. */
    @Suppress("UNCHECKED_CAST")
    private fun registered(phone: String, name: String) = host.value("users/${host.registered(phone, name, name)}") as Map<String, Any>

    /**
     * Lazy, so a user is only registered when a test first touches them; each value is that user's
     * stored record, whose "userId" the tests compare with saved authors.
     */
    private val kofi by lazy { registered("0241000009", "Kofi") }
    private val ama by lazy { registered("0241000001", "Ama") }

    /** The event screen, opened by Ama (signed in) as a home card opens it. */
    private fun openEvent(): TicketableActivity {
        // Touching the lazy property forces Ama's registration before sign-in, since the sign-in
        // below expects her record to exist.
        ama
        host.onboarded()
        assertTrue(host.signedIn("0241000001") is HomeActivity)
        // The event screen is started on top of home with only the eventId extra, as a home card
        // would.
        return host.start(Intent(app, TicketableActivity::class.java).putExtra("eventId", event)) as TicketableActivity
    }

    /** The live screen, opened from the event screen's player while a live stream is on. */
    private fun openLive(): MediaActivity {
        // A live playlist that has no segment yet.
        val playlist = File(app.filesDir, "live.m3u8")
        // The same file URI serves as both downloadUrl and thumbnail, and "live" and "video" are
        // stored as the strings "1".
        playlist.writeText("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
        host.write("event/$event/liveStream", mapOf("downloadUrl" to Uri.fromFile(playlist).toString(),
            "thumbnail" to Uri.fromFile(playlist).toString(), "live" to "1", "video" to "1"))
        openEvent()
        // With the live stream record present, tapping the event screen's player opens the media
        // screen.
        return host.click(R.id.pv_creatives) as MediaActivity
    }

    /** A comment (or reply, under a comment's path) as the app writes it, [minute] minutes in. */
    private fun comment(path: String, text: String, minute: Int, author: Map<String, Any>) =
        host.write(path, mapOf("comment" to text, "timestamp" to 1_700_000_000_000L + minute * 60_000L, "user" to author))

    /**
     * Covers only the children the RecyclerView has laid out, not every adapter item; the !! fails
     * if a child carries no CommentBinding.
     */
    private fun rows(list: Int = R.id.comments): List<CommentBinding> {
        val recycler = host.view<RecyclerView>(list)
        return (0 until recycler.childCount).map { DataBindingUtil.getBinding<CommentBinding>(recycler.getChildAt(it))!! }
    }

    /**
     * The default is the event screen's list; pass R.id.replies for the replies screen.
     */
    private fun texts(list: Int = R.id.comments) = rows(list).map { it.commentDetail.text.toString() }

    /** Types [text] into the dialog's [field] and presses [button] (a dialog button or a view id). */
    private fun answer(field: Int, text: String, button: Int) {
        // The dialog must already be showing; otherwise the test fails here rather than typing
        // into nothing.
        val dialog = host.dialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(field)!!.setText(text)
        // DialogInterface.BUTTON_* constants are negative (BUTTON_POSITIVE is -1, BUTTON_NEGATIVE
        // is -2) while view ids are positive, so the sign picks between a dialog button and a view
        // inside the dialog.
        host.click((if (button < 0) dialog.getButton(button) else dialog.findViewById<View>(button))!!)
    }

    /**
     * Compares the shadow's source resource id, so it only holds for an ImageView whose drawable
     * was created from a resource.
     */
    private fun drawn(view: View, drawable: Int) = shadowOf((view as ImageView).drawable).createdFromResId == drawable

    @Test
    fun readCommentsNewestFirstPageByPage() {
        // Minute i gives timestamp 1_700_000_000_000 + i × 60_000, so "Comment 25" is newest at
        // 1_700_001_500_000 and must come first.
        for (i in 1..25) comment("$comments/c$i", "Comment $i", i, kofi)
        host.write("eventComments/$event/count", 25L)
        openEvent()

        assertEquals((25 downTo 1).map { "Comment $it" }, texts())
        assertEquals("Kofi", rows()[0].username.text.toString())
        // The header's second child shows the stored count, here 25.
        assertEquals("25", (host.view<ViewGroup>(R.id.comments_header).getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun postCommentFromEventScreen() {
        comment("$comments/c1", "Comment 1", 1, kofi)
        host.write("eventComments/$event/count", 1L)
        openEvent()

        // Opens the input dialog; the positive button saves the text as a new comment by the
        // signed-in user.
        host.click(R.id.add_public_comment)
        answer(R.id.etInput, "Great line-up", DialogInterface.BUTTON_POSITIVE)
        assertFalse(host.dialog().isShowing)
        @Suppress("UNCHECKED_CAST") val saved = (host.value(comments) as Map<String, Map<String, Any>>).values
            .single { it["comment"] == "Great line-up" }
        assertEquals(ama["userId"], (saved["user"] as Map<*, *>)["userId"])
        // The saved timestamp is the posting time, so it must fall within the last minute.
        assertTrue(System.currentTimeMillis() - saved["timestamp"] as Long in 0..60_000)
        // The count goes from the seeded 1 to 2, and the new comment is listed above the older
        // one.
        assertEquals(2L, host.value("eventComments/$event/count"))
        assertEquals(listOf("Great line-up", "Comment 1"), texts())
        assertEquals("2", (host.view<ViewGroup>(R.id.comments_header).getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun cancelledOrEmptyPostWritesNothing() {
        openEvent()
        host.click(R.id.add_public_comment)
        // Cancelling with text, then confirming empty text, both close the dialog.
        answer(R.id.etInput, "Never mind", DialogInterface.BUTTON_NEGATIVE)
        assertFalse(host.dialog().isShowing)
        host.click(R.id.add_public_comment)
        answer(R.id.etInput, "", DialogInterface.BUTTON_POSITIVE)
        assertFalse(host.dialog().isShowing)
        // Nothing was seeded, so any write by either attempt would make this path non-null.
        assertNull(host.value("eventComments/$event"))
    }

    @Test
    fun postCommentFromLiveScreen() {
        openLive()
        val post = host.view<View>(R.id.post_comment)
        // The post button stays hidden until the comment field has text.
        assertEquals(View.INVISIBLE, post.visibility)
        host.view<EditText>(R.id.comment).setText("Live from Labadi")
        assertEquals(View.VISIBLE, post.visibility)

        host.click(post)
        @Suppress("UNCHECKED_CAST") val saved = (host.value(comments) as Map<String, Map<String, Any>>).values.single()
        assertEquals("Live from Labadi", saved["comment"])
        assertEquals(ama["userId"], (saved["user"] as Map<*, *>)["userId"])
        // No count was seeded, so the first post writes 1.
        assertEquals(1L, host.value("eventComments/$event/count"))
        assertEquals(listOf("Live from Labadi"), texts())
        // The comment total is the text that follows the "Comments" label among the screen's
        // texts.
        assertEquals("1", host.texts().let { it[it.indexOf("Comments") + 1] })
        assertEquals("", host.view<EditText>(R.id.comment).text.toString())
        assertEquals(View.INVISIBLE, post.visibility)
    }

    @Test
    fun replyFromRowAndFromRepliesScreen() {
        comment("$comments/c1", "Comment 1", 1, kofi)
        host.write("eventComments/$event/count", 1L)
        openEvent()

        host.click(rows()[0].replyComment)
        // The dialog's post button is hidden until the reply field has text.
        assertEquals(View.GONE, host.dialog().findViewById<View>(R.id.post_reply)!!.visibility)
        answer(R.id.reply, "Agreed", R.id.post_reply)
        @Suppress("UNCHECKED_CAST") val replies = host.value("$comments/c1/replies") as Map<String, Any>
        // A reply is stored under the comment's replies/comments with its own replies/count beside
        // it.
        assertEquals(1L, replies["count"])
        assertEquals("Agreed", ((replies["comments"] as Map<*, *>).values.single() as Map<*, *>)["comment"])
        val row = rows()[0]
        // The row shows its replies inline as nested CommentBinding views, plus the reply total.
        assertEquals("Agreed", DataBindingUtil.getBinding<CommentBinding>(row.replies.getChildAt(0))!!.commentDetail.text.toString())
        assertEquals("1", row.repliesCount.text.toString())

        // Tapping the comment text opens the replies screen for that comment.
        assertTrue(host.click(R.id.comment_detail) is CommentRepliesActivity)
        assertEquals(listOf("Agreed"), texts(R.id.replies))
        host.click(R.id.reply_comment)
        answer(R.id.reply, "Me too", R.id.post_reply)
        assertEquals(2L, host.value("$comments/c1/replies/count"))
        assertEquals("2", host.view<TextView>(R.id.replies_count).text.toString())
        // The second reply raises the count to 2 and is listed above the first.
        assertEquals(listOf("Me too", "Agreed"), texts(R.id.replies))
    }

    @Test
    fun newCommentsKeepOneCommentListObserved() {
        comment("$comments/c1", "Comment 1", 1, kofi)
        host.write("eventComments/$event/count", 1L)
        val screen = openEvent().lifecycle as LifecycleRegistry
        // Observer count after the list has first loaded; it must not grow as the data changes.
        val observers = screen.observerCount
        for (i in 2..4) {
            comment("$comments/c$i", "Comment $i", i, kofi)
            host.write("eventComments/$event/count", i.toLong())
        }
        assertEquals((4 downTo 1).map { "Comment $it" }, texts())
        // Three further updates must still leave the same number of lifecycle observers, so an
        // update does not add a new observer for the list.
        assertEquals(observers, screen.observerCount)
    }

    @Test
    fun turningTheRepliesScreenKeepsItsCommentAndLeavingLetsItGo() {
        comment("$comments/c1", "Comment 1", 1, kofi)
        host.write("eventComments/$event/count", 1L)
        openEvent()
        // Weak references to the replies screen before and after rotation; neither may be held
        // once the screen is left.
        val first = WeakReference(host.click(R.id.comment_detail))
        assertTrue(host.rotate() is CommentRepliesActivity)
        assertEquals("Comment 1", host.text(R.id.comment_detail))
        val second = WeakReference(host.top)
        host.back()
        assertTrue(host.collected(first) && host.collected(second))
    }

    @Test
    fun likeAndDislikeCountOncePerUser() {
        comment("$comments/c1", "Comment 1", 1, kofi)
        comment("$comments/c1/replies/comments/r1", "Reply 1", 2, kofi)
        host.write("$comments/c1/replies/count", 1L)
        host.write("eventComments/$event/count", 1L)
        openEvent()
        val uid = ama["userId"]

        host.click(rows()[0].likeComment)
        assertEquals(1L, host.value("$comments/c1/likes/count"))
        // A like records the user's id mapped to the lower-case username "ama" and raises the
        // count.
        assertEquals("ama", host.value("$comments/c1/likes/users/$uid"))
        assertTrue(drawn(rows()[0].likeComment, R.drawable.ic_thumb_up_primary_24dp))
        assertEquals("1", rows()[0].likesCount.text.toString())
        host.click(rows()[0].dislikeComment) // a dislike takes the like's place
        // The like count drops back to 0 and Ama's entry is removed while the dislike is counted.
        assertEquals(0L, host.value("$comments/c1/likes/count"))
        assertNull(host.value("$comments/c1/likes/users/$uid"))
        assertEquals(1L, host.value("$comments/c1/dislikes/count"))
        assertTrue(drawn(rows()[0].likeComment, R.drawable.ic_thumb_up_black_24dp))
        assertTrue(drawn(rows()[0].dislikeComment, R.drawable.ic_thumb_down_primary_24dp))

        // The replies screen knows the dislike; removing it there stays removed.
        host.click(R.id.comment_detail)
        assertTrue(drawn(host.view(R.id.dislike_comment), R.drawable.ic_thumb_down_primary_24dp))
        host.click(R.id.dislike_comment)
        assertEquals(0L, host.value("$comments/c1/dislikes/count"))
        assertTrue(drawn(host.view(R.id.dislike_comment), R.drawable.ic_thumb_down_black_24dp))
        // No failure message may show after the dislike is removed.
        assertFalse(app.getString(R.string.failedToRemoveDislike) in host.texts())
        host.click(R.id.like_comment)
        assertEquals(1L, host.value("$comments/c1/likes/count"))
        // Liking a reply counts under that reply's own likes, apart from the comment's.
        host.click(rows(R.id.replies)[0].likeComment)
        assertEquals(1L, host.value("$comments/c1/replies/comments/r1/likes/count"))

        // Reopened, the like shows, and a tap takes it back instead of counting it twice.
        host.back()
        host.click(R.id.comment_detail)
        assertTrue(drawn(host.view(R.id.like_comment), R.drawable.ic_thumb_up_primary_24dp))
        host.click(R.id.like_comment)
        // The reopened screen reads the like back from the record, so a second tap removes it
        // instead of adding a second like.
        assertEquals(0L, host.value("$comments/c1/likes/count"))
        assertEquals("0", host.view<TextView>(R.id.likes_count).text.toString())

        // Back on the list, the row follows what was done on the replies screen.
        host.back()
        assertTrue(drawn(rows()[0].likeComment, R.drawable.ic_thumb_up_black_24dp))
        assertTrue(drawn(rows()[0].dislikeComment, R.drawable.ic_thumb_down_black_24dp))
        host.click(rows()[0].likeComment)
        // After the row follows the replies screen, a like here counts 1 and leaves dislikes at 0.
        assertEquals(1L, host.value("$comments/c1/likes/count"))
        assertEquals(0L, host.value("$comments/c1/dislikes/count"))
    }

    @Test
    fun deleteOwnReplyThenOwnComment() {
        comment("$comments/c1", "Kofi's", 1, kofi)
        comment("$comments/c2", "Mine", 2, ama)
        comment("$comments/c2/replies/comments/r1", "My reply", 3, ama)
        host.write("$comments/c2/replies/count", 1L)
        host.write("eventComments/$event/count", 2L)
        openEvent()

        // "Mine" (minute 2) is newer than "Kofi's" (minute 1), so the first comment_detail match
        // is Ama's own comment.
        val mine = host.click(R.id.comment_detail)!! // the newest
        assertEquals(View.VISIBLE, host.view<View>(R.id.delete_comment).visibility)
        // Selecting the reply points the delete action at that reply rather than at the comment.
        host.click(rows(R.id.replies)[0].commentDetail)
        host.click(R.id.delete_comment)
        host.confirm()
        assertNull(host.value("$comments/c2/replies/comments"))
        // Deleting the only reply removes replies/comments and sets the count to 0.
        assertEquals(0L, host.value("$comments/c2/replies/count"))
        // After a reply is deleted, the replies screen stays open.
        assertTrue(host.settle(Duration.ofSeconds(1)) === mine)
        assertEquals(listOf<String>(), texts(R.id.replies))
        assertEquals("0", host.view<TextView>(R.id.replies_count).text.toString())

        host.click(R.id.delete_comment)
        host.confirm()
        assertNull(host.value("$comments/c2"))
        // Deleting the comment removes its whole record with its replies and lowers the event
        // count from 2 to 1.
        assertEquals(1L, host.value("eventComments/$event/count"))
        // Deleting the comment itself closes the replies screen and returns to the event screen.
        assertTrue(host.settle(Duration.ofSeconds(1)) is TicketableActivity)
        assertEquals(listOf("Kofi's"), texts())

        // Only the author may delete.
        host.click(R.id.comment_detail)
        // Kofi's comment is now the only one, so the delete action must be hidden for Ama.
        assertEquals(View.GONE, host.view<View>(R.id.delete_comment).visibility)
    }

    @Test
    fun reusedRowsShowOnlyTheirOwnComment() {
        // Twelve comments, with c12 the newest, liked by Ama and holding one reply, so row 0
        // starts with a reply and a filled like icon.
        for (i in 1..12) comment("$comments/c$i", "Comment $i", i, kofi)
        host.write("$comments/c12/likes", mapOf("count" to 1L, "users" to mapOf(ama["userId"] to "ama")))
        comment("$comments/c12/replies/comments/r1", "Reply 1", 13, kofi)
        host.write("$comments/c12/replies/count", 1L)
        host.write("eventComments/$event/count", 12L)
        openLive()
        assertEquals(1, rows()[0].replies.childCount)
        assertTrue(drawn(rows()[0].likeComment, R.drawable.ic_thumb_up_primary_24dp))

        // Scrolled a row at a time, the rows are bound again to other comments.
        for (position in 1..11) {
            // Moves the list one position per pass, so rows scrolled out are reused for other
            // comments.
            host.view<RecyclerView>(R.id.comments).scrollToPosition(position)
            host.settle()!!
            // Rewriting c12's like count each pass (101 at position 1, 111 at 11) makes its data
            // change while rows are being reused.
            host.write("$comments/c12/likes/count", 100L + position)
            // Every row other than Comment 12 must show no replies, an empty like icon and a zero
            // like count, so nothing from c12 carries over.
            for (row in rows().filter { it.commentDetail.text.toString() != "Comment 12" }) {
                assertEquals(0, row.replies.childCount)
                assertTrue(drawn(row.likeComment, R.drawable.ic_thumb_up_black_24dp))
                assertEquals("0", row.likesCount.text.toString())
            }
        }
        // Newest first, position 11 is the oldest comment, and it is the only row laid out there.
        assertEquals(listOf("Comment 1"), texts())
    }
}
