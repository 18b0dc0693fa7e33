/*
 * Stores ticket comments and their replies in the Firebase Realtime Database and rebuilds them
 * from snapshots. Posting, replying and deleting write the comment node first and then adjust a
 * count stored beside it. Liking and disliking gather path-keyed changes into one updateChildren
 * call. createCommentFromDb fills in any missing counts with 0L so that the Long casts in the
 * reply and vote functions succeed. It is also the only code here that sets ref, which every write
 * function dereferences.
 */
package com.ie.smartticket.models

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.COMMENTS
import com.ie.smartticket.R
import com.ie.smartticket.datamodels.User
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone

class Comment(): Serializable {
    /**
     * Location of this comment's node in the database; createCommentFromDb sets it, and the
     * delete, reply and vote functions use it with !!.
     */
    var ref: DatabaseReference? = null
    var timestamp: Long = 0
    lateinit var user: User
    lateinit var comment: String
    /**
     * replies holds a count entry and, once loaded, a list of reply Comments under the replies
     * key; likes and dislikes each hold a count and a users map from userId to username.
     */
    var replies:HashMap<String,Any> = HashMap()
    var likes:HashMap<String,Any> = HashMap()
    var dislikes:HashMap<String,Any> = HashMap()
}

/**
 * Result flag of the most recent updateComment call; each call swaps in a fresh instance, so
 * callers should keep the one returned to them.
 */
private var isDone = ObservableBoolean()

fun Comment.postComment(ticketable: Ticketable, view: View, context: Context){
    val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    timestamp = instance.timeInMillis

    // Pushes the comment under a generated key, then on success writes count plus one beside the
    // comments list, e.g. commentsCount 5 becomes 6; the value comes from the ticketable's local
    // count, not from a database read.
    COMMENTS.child(ticketable.key!!).child(context.getString(R.string.lowercaseComments)).push().setValue(this)
        .addOnSuccessListener {
            val count = ticketable.commentsCount.get()
            COMMENTS.child(ticketable.key!!).child(context.getString(R.string.count)).setValue(count + 1)
        }
        .addOnFailureListener {
            Snackbar.make(view, context.getString(R.string.failedComment), Snackbar.LENGTH_LONG).show()
        }
}

fun deleteComment(comment: Comment, view: View): ObservableBoolean {
    val isSuccessful = ObservableBoolean()
    val context = view.context
    // ref points at .../comments/<pushKey>, so two parents up is the node that also holds count:
    // the ticketable node for a top-level comment, the replies node for a reply.
    val parentCountRef = comment.ref!!.parent!!.parent!!.child(context.getString(R.string.count))

    // Writing null removes the node; the count is then read once and lowered by one, e.g. 4 to 3,
    // and left untouched if absent. The returned flag is set when the removal succeeds, without
    // waiting for the count update.
    comment.ref!!.setValue(null)
        .addOnSuccessListener {
            parentCountRef.addListenerForSingleValueEvent(object: ValueEventListener{
                override fun onCancelled(p0: DatabaseError) {
                }

                override fun onDataChange(p0: DataSnapshot) {
                    if(p0.value != null){
                        val count = p0.value as Long
                        parentCountRef.setValue(count - 1)
                    }
                }

            })
            isSuccessful.set(true)
        }
        .addOnFailureListener {
            isSuccessful.set(false)
        }
    return isSuccessful
}

fun postReply(parentComment: Comment, comment: Comment, view: View, context: Context) {
    val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    comment.timestamp = instance.timeInMillis

    parentComment.ref!!.child(context.getString(R.string.replies) + "/${context.getString(R.string.lowercaseComments)}").push().setValue(comment)
        .addOnSuccessListener {
            // Uses the parent's replies count as loaded by createCommentFromDb (0L when absent),
            // so the first reply writes 1.
            val count = parentComment.replies[context.getString(R.string.count)] as Long
            parentComment.ref!!.child(context.getString(R.string.replies) + "/${context.getString(R.string.count)}").setValue(count + 1)
        }
        .addOnFailureListener {
            Snackbar.make(view, context.getString(R.string.failedCommentReply), Snackbar.LENGTH_LONG).show()
        }
}

private fun updateComment(ref: DatabaseReference, updates: HashMap<String, Any?>){
    // A new instance per call, so the flag that likeComment or dislikeComment returns belongs to
    // this update; it turns true or false only when the write completes.
    isDone = ObservableBoolean()
    ref.updateChildren(updates)
        .addOnSuccessListener {
            isDone.set(true)
        }
        .addOnFailureListener {
            isDone.set(false)
        }
}

/**
 * Keeps the comment's in-memory "users" map of likes or dislikes in step with the current user's
 * vote, so a row bound again or the replies screen opened on the same comment shows it.
 */
private fun setVote(votes: HashMap<String, Any>, context: Context, voted: Boolean) {
    // getOrPut adds an empty users map when the loaded comment had no votes yet.
    val users = votes.getOrPut(context.getString(R.string.users)) { HashMap<String, Any>() } as HashMap<String, Any>
    if (voted) users[User.user!!.userId] = User.user!!.__username else users.remove(User.user!!.userId)
}

fun likeComment(comment: Comment, likeDislikeInfo: HashMap<String, Boolean>, context: Context, reduceDislikes: Boolean): ObservableBoolean {
    val updates = HashMap<String, Any?>()
    // All keys are paths relative to comment.ref, so the user entry and the count change together
    // in one updateChildren call.
    val numberOfLikes = comment.likes[context.getString(R.string.count)] as Long

    // Example: with likes 3 and dislikes 2, switching from a dislike with reduceDislikes true
    // writes likes 4, adds the user to likes, removes them from dislikes and writes dislikes 1.
    if (likeDislikeInfo["isLiked"]!!) { //Liked the comment
        updates[context.getString(R.string.likes) + "/${context.getString(R.string.users)}/${User.user!!.userId}"] = User.user!!.__username
        updates[context.getString(R.string.likes) + "/${context.getString(R.string.count)}"] = numberOfLikes + 1
        setVote(comment.likes, context, true)
        if (reduceDislikes) {
            val numberOfDislikes = comment.dislikes[context.getString(R.string.count)] as Long
            updates[context.getString(R.string.dislikes) + "/${context.getString(R.string.users)}/${User.user!!.userId}"] = null
            updates[context.getString(R.string.dislikes) + "/${context.getString(R.string.count)}"] = numberOfDislikes - 1
            setVote(comment.dislikes, context, false)
        }

        updateComment(comment.ref!!, updates)
    }else //Like removed
    {
        updates[context.getString(R.string.likes) + "/${context.getString(R.string.users)}/${User.user!!.userId}"] = null
        // The guard makes an unlike on a count of 0 write 0 instead of -1.
        updates[context.getString(R.string.likes) + "/${context.getString(R.string.count)}"] = if(numberOfLikes > 0) numberOfLikes - 1 else numberOfLikes
        setVote(comment.likes, context, false)

        updateComment(comment.ref!!, updates)
    }

    // At this point isDone is the instance that updateComment has just created for these updates.
    return isDone
}

fun dislikeComment(comment: Comment, likeDislikeInfo: HashMap<String, Boolean>, context: Context, reduceLikes: Boolean): ObservableBoolean {
    val updates = HashMap<String, Any?>()
    val numberOfDislikes = comment.dislikes[context.getString(R.string.count)] as Long

    // Mirrors likeComment with the two maps swapped, e.g. dislikes 0 becomes 1 and, with
    // reduceLikes, likes 2 becomes 1.
    if (likeDislikeInfo["isDisliked"]!!) { //Disliked the comment
        updates[context.getString(R.string.dislikes) + "/${context.getString(R.string.users)}/${User.user!!.userId}"] = User.user!!.__username
        updates[context.getString(R.string.dislikes) + "/${context.getString(R.string.count)}"] = numberOfDislikes + 1
        setVote(comment.dislikes, context, true)
        if (reduceLikes) {
            val numberOfLikes = comment.likes[context.getString(R.string.count)] as Long
            updates[context.getString(R.string.likes) + "/${context.getString(R.string.users)}/${User.user!!.userId}"] = null
            updates[context.getString(R.string.likes) + "/${context.getString(R.string.count)}"] = numberOfLikes - 1
            setVote(comment.likes, context, false)
        }

        updateComment(comment.ref!!, updates)
    }else //Dislike removed
    {
        updates[context.getString(R.string.dislikes) + "/${context.getString(R.string.users)}/${User.user!!.userId}"] = null
        updates[context.getString(R.string.dislikes) + "/${context.getString(R.string.count)}"] = if(numberOfDislikes > 0) numberOfDislikes - 1 else numberOfDislikes
        setVote(comment.dislikes, context, false)

        updateComment(comment.ref!!, updates)
    }

    return isDone
}

fun createCommentFromDb(commentDataSnapshot: DataSnapshot, context: Context): Comment {
    // Maps the plain fields first, then sets ref, user, timestamp and the text explicitly from
    // their child nodes.
    val comment = commentDataSnapshot.getValue(Comment::class.java)!!

    comment.ref = commentDataSnapshot.ref
    comment.user = commentDataSnapshot.child("user").getValue(User::class.java)!!
    comment.timestamp = commentDataSnapshot.child(context.getString(R.string.timestamp)).value as Long
    comment.comment = commentDataSnapshot.child(context.getString(R.string.comment)).value.toString()

    // Missing counts default to 0L so the later casts to Long in postReply, likeComment and
    // dislikeComment never meet null.
    if(commentDataSnapshot.hasChild(context.getString(R.string.replies) + "/${context.getString(R.string.count)}")) {
        comment.replies[context.getString(R.string.count)] = commentDataSnapshot.child(context.getString(R.string.replies) + "/${context.getString(R.string.count)}").value
    }else{
        comment.replies[context.getString(R.string.count)] = 0L
    }

    if(commentDataSnapshot.hasChild(context.getString(R.string.likes) + "/${context.getString(R.string.count)}")) {
        comment.likes[context.getString(R.string.count)] = commentDataSnapshot.child(context.getString(R.string.likes) + "/${context.getString(R.string.count)}").value
    }else {
        comment.likes[context.getString(R.string.count)] = 0L
    }

    if(commentDataSnapshot.hasChild(context.getString(R.string.dislikes) + "/${context.getString(R.string.count)}")) {
        comment.dislikes[context.getString(R.string.count)] = commentDataSnapshot.child(context.getString(R.string.dislikes) + "/${context.getString(R.string.count)}").value
    }else {
        comment.dislikes[context.getString(R.string.count)] = 0L
    }

    // Builds replies recursively, so nested replies get the same defaults; the list is stored in
    // the replies map under the replies key.
    if(commentDataSnapshot.child(context.getString(R.string.replies) + "/${context.getString(R.string.lowercaseComments)}").hasChildren())
        comment.replies[context.getString(R.string.replies)] = createRepliesFromDb(commentDataSnapshot.child(context.getString(R.string.replies) + "/${context.getString(R.string.lowercaseComments)}"), context)

    return comment
}

fun createRepliesFromDb(commentRepliesDataSnapshot: DataSnapshot, context: Context): ArrayList<Comment> {
    val replies = ArrayList<Comment>()
    // Children arrive in key order and push keys sort by creation time, so reversing them puts the
    // newest reply first.
    commentRepliesDataSnapshot.children.reversed().forEach { reply ->
        replies.add(createCommentFromDb(reply, context))
    }

    return replies
}
