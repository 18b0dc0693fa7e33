/*
 * Shows a paged list of comments in a RecyclerView and wires each row to the Firebase database. A
 * bind sets a default avatar and then loads the user's picture once, attaches live listeners for
 * the reply, like and dislike counts, draws the vote icons, and shows either the first reply as a
 * preview or connecting lines in replies mode. Like and dislike taps change the icons at once and
 * undo them if the returned ObservableBoolean turns false. Each holder keeps its count listeners
 * so they can be removed before the row is bound again. The companion flag and last-row binding
 * are static, so every adapter instance shares them.
 */
package com.ie.smartticket.adapters

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.paging.DataSource
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.R
import com.ie.smartticket.SmartTicketDates
import com.ie.smartticket.USER
import com.ie.smartticket.removeListener
import com.ie.smartticket.databinding.CommentBinding
import com.ie.smartticket.databinding.ReplyCommentBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.Comment
import com.ie.smartticket.models.dislikeComment
import com.ie.smartticket.models.likeComment
import com.ie.smartticket.models.postReply
import com.ie.smartticket.screens.activities.CommentRepliesActivity
import com.ie.smartticket.screens.viewmodels.CommentRepliesActivityViewModel

/**
 * Rows are diffed with DIFF_CALLBACK. Positions are filled from the PagedList, so getItem can only
 * see items that paging has loaded.
 */
class CommentsAdapter : PagedListAdapter<Comment, CommentsAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * When true, rows get no reply preview. Instead, setupReply hides the row's line and links
         * the row to the previously bound one through showLines.
         */
        var isReplies = false
        /**
         * The row last bound while isReplies was true. The next such row uses it to show line2 on
         * this row, so the two rows look joined.
         */
        var lastReplyBinding: CommentBinding? = null
        /**
         * Both checks compare with ==, so Comment's equals decides both identity and content. A
         * comment that is no longer equal is treated as a different item and replaced, not updated
         * in place.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Comment> =
            object : DiffUtil.ItemCallback<Comment>() {
                override fun areContentsTheSame(
                    oldComment: Comment,
                    newComment: Comment
                ): Boolean {
                    return newComment == oldComment
                }

                override fun areItemsTheSame(
                    oldComment: Comment,
                    newComment: Comment
                ): Boolean {
                    return newComment == oldComment
                }

            }
        /**
         * Its body is empty, so an invalidation reported to this callback has no effect here.
         */
        val INVALID_CALLBACK = object : DataSource.InvalidatedCallback {
            override fun onInvalidated() {
            }
        }

        /**
         * Must run before lastReplyBinding is set to binding. Otherwise line2 would be shown on
         * the current row instead of the one above it.
         */
        fun showLines(binding: CommentBinding) {
            if (this.lastReplyBinding != null) {
                this.lastReplyBinding!!.line2.visibility = VISIBLE
            }
            binding.line1.visibility = VISIBLE
        }
    }

    inner class ViewHolder(val binding: CommentBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The count listeners attached for the comment this row shows, removed before the row is
         * bound to another.
         */
        val countListeners = ArrayList<Pair<DatabaseReference, ValueEventListener>>()
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<CommentBinding>(
            LayoutInflater.from(parent.context), R.layout.comment, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        // getItem returns null for a placeholder that is not yet loaded, so the !! expects every
        // bound position to hold a loaded comment.
        val comment = getItem(position)!!
        val binding = holder.binding
        binding.comment = comment

        // The default avatar is set first so that a reused row does not keep the previous user's
        // picture while the lookup below is pending. Below API 21 it is built with
        // VectorDrawableCompat.
        binding.profileImage.setImageDrawable(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                VectorDrawableCompat.create(
                    context.resources, R.drawable.ic_account_circle_black_24dp,
                    context.theme
                )!!
            else
                context.theme.getDrawable(R.drawable.ic_account_circle_black_24dp)!!
        )
        // A single read of the user's stored download URL. Only a non-null value is loaded with
        // Glide; otherwise the default avatar stays.
        USER.child("${comment.user.userId}/profileImage/downloadUrl")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    if (p0.value != null) {
                        Glide.with(holder.itemView.context).load(p0.value.toString()).into(binding.profileImage)
                    }
                }

                override fun onCancelled(p0: DatabaseError) {
                    TODO("not implemented")
                }

            })
        binding.timestamp.text = SmartTicketDates.getDisplayTimeStamp(binding.comment!!.timestamp)

        // Without this, the listeners from the previous bind would keep writing the old comment's
        // counts into this row's text views.
        holder.countListeners.forEach { it.removeListener() }
        holder.countListeners.clear()
        setupComment(binding, binding.comment!!, holder.countListeners)

        setupReply(binding, comment)

        // The comment is handed to the replies screen through a static field on its view model.
        // The field must be set before startActivity so the new screen can read it.
        val listener = object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val context = holder.itemView.context
                CommentRepliesActivityViewModel.comment = comment
                context.startActivity(Intent(context, CommentRepliesActivity::class.java))
            }
        }

        binding.commentDetail.setOnClickListener(listener)
        binding.header.setOnClickListener(listener)
    }

    private fun setupReply(binding: CommentBinding, parentComment: Comment) {
        val context = binding.root.context
        // A reused row drops the previous comment's reply preview first.
        binding.replies.removeAllViews()
        binding.line2.visibility = GONE
        // In replies mode the vertical line is hidden, the previous row's line2 and this row's
        // line1 are shown, and this row becomes the one the next bound row links to.
        if (isReplies) {
            binding.line.visibility = GONE
            showLines(binding)
            Companion.lastReplyBinding = binding
        } else if (binding.comment!!.replies.containsKey(context.getString(R.string.replies))) {
            // The cast assumes the value under the replies key is a list of Comment with at least
            // one element. Only element 0 is shown.
            val firstReply =
                (binding.comment!!.replies[context.getString(R.string.replies)] as ArrayList<Comment>)[0]
            showReply(binding, firstReply)
        }
    }

    /**
     * Sets up live counts, vote icons and click handlers for one bind. Every listener attached
     * here is recorded in countListeners so onBindViewHolder can remove it on the next bind.
     */
    private fun setupComment(binding: CommentBinding, comment: Comment, countListeners: ArrayList<Pair<DatabaseReference, ValueEventListener>>) {
        val context = binding.root.context
        // Attaches the listener and stores it with its reference. addValueEventListener returns
        // the same listener, so the stored pair can be used later for removal.
        fun DatabaseReference.addRowListener(listener: ValueEventListener) {
            countListeners.add(Pair(this, addValueEventListener(listener)))
        }
        // Vote state for this bind, keyed by isLiked and isDisliked. It is shared by showVotes,
        // both click handlers and changeLikeDislikeIcon. showVotes puts both keys before any
        // handler reads them with !!.
        val likeDislikeInfo =
            HashMap<String, Boolean>()
        // Run again whenever a count changes, so that a vote cast on the replies screen, which
        // shares this Comment, shows here too.
        fun showVotes() = likeDislikeInfo.apply {
            // Both flags are reset and then set from the comment's users maps. For example, if
            // likes users has the current user's id as a key and dislikes users has no such map,
            // the result is isLiked true and isDisliked false.
            put("isLiked", false)
            put("isDisliked", false)
            // User.user!! requires a signed-in user whenever votes are drawn.
            if (comment.likes["users"] != null
                && (comment.likes["users"] as Map<String, Any?>).containsKey(User.user!!.userId)
            ) {
                likeDislikeInfo["isLiked"] = true
            }
            if (comment.dislikes["users"] != null
                && (comment.dislikes["users"] as Map<String, Any?>).containsKey(User.user!!.userId)
            ) {
                likeDislikeInfo["isDisliked"] = true
            }
            // Always drawn, so a reused row never keeps the previous comment's icons.
            changeLikeDislikeIcon(binding, likeDislikeInfo)
        }
        // Draws the icons from the comment as loaded, before any count listener reports.
        showVotes()

        // After posting, the new reply replaces the row's preview through showReply.
        binding.replyComment.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                replyComment(binding.root, comment) { reply -> showReply(binding, reply) }
            }

        })

        // These listeners stay attached while the row shows this comment. Each update writes the
        // server count back into the comment's map before showing it. A null value keeps the text
        // from the last update.
        comment.ref!!.child("${context.getString(R.string.replies)}/${context.getString(R.string.count)}")
            .addRowListener(object : ValueEventListener {
                // A cancelled read leaves the count text unchanged.
                override fun onCancelled(p0: DatabaseError) {
                }

                override fun onDataChange(p0: DataSnapshot) {
                    // The value is written under the literal key "count" but read back with
                    // R.string.count. The text therefore shows the new value only while that
                    // resource holds the same text.
                    if (p0.value != null) {
                        (comment.replies as MutableMap<String, Any?>)["count"] =
                            p0.value
                        binding.repliesCount.text =
                            comment.replies[context.getString(R.string.count)].toString()
                    }
                }

            })
        // Same pattern as the reply count. Each update also reruns showVotes, so the icons are
        // redrawn from the comment's users maps whenever the like count moves.
        comment.ref!!.child("${context.getString(R.string.likes)}/${context.getString(R.string.count)}")
            .addRowListener(object : ValueEventListener {
                override fun onCancelled(p0: DatabaseError) {
                }

                override fun onDataChange(p0: DataSnapshot) {
                    if (p0.value != null) {
                        (comment.likes as MutableMap<String, Any?>)["count"] =
                            p0.value
                        binding.likesCount.text =
                            comment.likes[context.getString(R.string.count)].toString()
                        showVotes()
                    }
                }

            })
        // Mirrors the like count listener for dislikes, including the call to showVotes.
        comment.ref!!.child("${context.getString(R.string.dislikes)}/${context.getString(R.string.count)}")
            .addRowListener(object : ValueEventListener {
                override fun onCancelled(p0: DatabaseError) {
                }

                override fun onDataChange(p0: DataSnapshot) {
                    if (p0.value != null) {
                        (comment.dislikes as MutableMap<String, Any?>)["count"] =
                            p0.value
                        binding.dislikesCount.text =
                            comment.dislikes[context.getString(R.string.count)].toString()
                        showVotes()
                    }
                }

            })

        binding.likeComment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The icon is changed before the request finishes, and the callback undoes it only
                // when the result turns false. A change to true leaves the new state as it is.
                val isLiked = likeDislikeInfo["isLiked"]!!
                if (isLiked) {
                    likeDislikeInfo["isLiked"] = false
                    changeLikeDislikeIcon(binding, likeDislikeInfo)
                    likeComment(comment, likeDislikeInfo, context, false)
                        .addOnPropertyChangedCallback(object :
                            Observable.OnPropertyChangedCallback() {
                            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                if (!(sender as ObservableBoolean).get()) {
                                    likeDislikeInfo["isLiked"] = true
                                    changeLikeDislikeIcon(binding, likeDislikeInfo)
                                    Snackbar
                                        .make(
                                            binding.root,
                                            context.getString(R.string.failedToUnlike),
                                            Snackbar.LENGTH_SHORT
                                        ).apply {
                                            // findViewById on the root view returns null when
                                            // there is no nav_view, and the Snackbar then uses its
                                            // usual position.
                                            anchorView =
                                                binding.root.rootView.findViewById(R.id.nav_view)
                                        }.show()
                                }
                            }

                        })
                } else {
                    // isDisliked is captured before it is changed so the failure path knows
                    // whether to restore it. For example, with liked false and disliked true, a
                    // tap sets liked true and disliked false and passes true to likeComment. A
                    // failure then restores liked false and disliked true.
                    val isDisliked = likeDislikeInfo["isDisliked"]!!
                    likeDislikeInfo["isLiked"] = true
                    val likeDone = if (isDisliked) {
                        likeDislikeInfo["isDisliked"] = false
                        likeComment(comment, likeDislikeInfo, context, true)
                    } else {
                        likeComment(comment, likeDislikeInfo, context, false)
                    }
                    changeLikeDislikeIcon(binding, likeDislikeInfo)
                    likeDone.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            if (!(sender as ObservableBoolean).get()) {
                                likeDislikeInfo["isLiked"] = false
                                if (isDisliked) {
                                    likeDislikeInfo["isDisliked"] = true
                                }
                                changeLikeDislikeIcon(binding, likeDislikeInfo)
                                Snackbar
                                    .make(
                                        binding.root,
                                        context.getString(R.string.failedToLike),
                                        Snackbar.LENGTH_SHORT
                                    ).apply {
                                        anchorView =
                                            binding.root.rootView.findViewById(R.id.nav_view)
                                    }.show()
                            }
                        }

                    })
                }
            }

        })

        binding.dislikeComment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Mirrors the like handler with the roles of the two flags swapped.
                val isDisliked = likeDislikeInfo["isDisliked"]!!
                if (isDisliked) {
                    likeDislikeInfo["isDisliked"] = false
                    changeLikeDislikeIcon(binding, likeDislikeInfo)
                    dislikeComment(comment, likeDislikeInfo, context, false)
                        .addOnPropertyChangedCallback(object :
                            Observable.OnPropertyChangedCallback() {
                            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                if (!(sender as ObservableBoolean).get()) {
                                    likeDislikeInfo["isDisliked"] = true
                                    changeLikeDislikeIcon(binding, likeDislikeInfo)
                                    Snackbar
                                        .make(
                                            binding.root,
                                            context.getString(R.string.failedToRemoveDislike),
                                            Snackbar.LENGTH_SHORT
                                        ).apply {
                                            anchorView =
                                                binding.root.rootView.findViewById(R.id.nav_view)
                                        }.show()
                                }
                            }

                        })
                } else {
                    // isLiked is captured before it is cleared, so a failed dislike can restore a
                    // like that the tap removed.
                    val isLiked = likeDislikeInfo["isLiked"]!!
                    likeDislikeInfo["isDisliked"] = true
                    val dislikeDone = if (isLiked) {
                        likeDislikeInfo["isLiked"] = false
                        dislikeComment(comment, likeDislikeInfo, context, true)
                    } else {
                        dislikeComment(comment, likeDislikeInfo, context, false)
                    }
                    changeLikeDislikeIcon(binding, likeDislikeInfo)
                    dislikeDone.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            if (!(sender as ObservableBoolean).get()) {
                                likeDislikeInfo["isDisliked"] = false
                                if (isLiked) {
                                    likeDislikeInfo["isLiked"] = true
                                }
                                changeLikeDislikeIcon(binding, likeDislikeInfo)
                                Snackbar
                                    .make(
                                        binding.root,
                                        context.getString(R.string.failedToRemoveDislike),
                                        Snackbar.LENGTH_SHORT
                                    ).apply {
                                        anchorView =
                                            binding.root.rootView.findViewById(R.id.nav_view)
                                    }.show()
                            }
                        }

                    })
                }
            }

        })
    }

    /**
     * A new Comment is built for the current user. Its text is updated on every non-empty edit,
     * and the post button is visible only while the field has text. onPosted gets the reply once
     * it is sent. The replies screen opens the same dialog for its own comment.
     */
    fun replyComment(view: View, parentComment: Comment, onPosted: (Comment) -> Unit) {
        val context = view.context
        val comment = Comment()
        comment.user = User.user!!

        // The dialog's view is inflated with the window's layout inflater. The window is then set
        // to full width, placed at the bottom of the screen and told to show the keyboard.
        MaterialAlertDialogBuilder(context).create().also { dialog ->
            val replyBinding =
                DataBindingUtil.inflate<ReplyCommentBinding>(
                    dialog.window?.layoutInflater!!, R.layout.reply_comment, null, false)
            dialog.setView(replyBinding.root)

            dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            (dialog.window?.attributes as WindowManager.LayoutParams).gravity = Gravity.BOTTOM
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            replyBinding.apply {
                // The parent comment is bound into the dialog layout. The dialog is shown before
                // the field takes focus.
                this.comment = parentComment
                dialog.show()
                reply.requestFocus()
                reply.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    // Clearing the field hides the post button but keeps the last non-empty text.
                    // For example, typing "ab" and then deleting both characters leaves
                    // comment.comment as "ab".
                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString().isNotEmpty()) {
                            comment.comment = p0.toString()
                            postReply.visibility = VISIBLE
                        } else {
                            postReply.visibility = GONE
                        }
                    }
                })
                postReply.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Clearing the field runs afterTextChanged with empty text, which hides
                        // the button. The comment's text is kept because that branch does not
                        // touch it.
                        postReply(parentComment, comment, view, context)
                        replyBinding.reply.setText("")
                        dialog.dismiss()
                        // The reply is handed on straight away, without waiting for postReply to
                        // finish.
                        onPosted(comment)
                    }
                })
            }
        }
    }

    /**
     * Builds all four drawables on each call and picks the filled primary icon for a set flag and
     * the black outlined one otherwise. Both keys must be present because of the !! reads.
     */
    fun changeLikeDislikeIcon(
        binding: CommentBinding,
        likeDislikeInfo: HashMap<String, Boolean>
    ) {
        val context = binding.root.context
        val imgThumbUpFilled =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                VectorDrawableCompat.create(
                    context.resources, R.drawable.ic_thumb_up_primary_24dp,
                    context.theme
                )!!
            else
                context.theme.getDrawable(R.drawable.ic_thumb_up_primary_24dp)!!
        val imgThumbUpOutlined =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_thumb_up_black_24dp, context.theme
                )!!
            else
                context.theme.getDrawable(R.drawable.ic_thumb_up_black_24dp)!!

        val imgThumbDownFilled =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_thumb_down_primary_24dp, context.theme
                )!!
            else
                context.theme.getDrawable(R.drawable.ic_thumb_down_primary_24dp)!!
        val imgThumbDownOutlined =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_thumb_down_black_24dp, context.theme
                )!!
            else
                context.theme.getDrawable(R.drawable.ic_thumb_down_black_24dp)!!

        val isLiked = likeDislikeInfo["isLiked"]!!
        if (isLiked) {
            binding.likeComment.setImageDrawable(imgThumbUpFilled)
        } else {
            binding.likeComment.setImageDrawable(imgThumbUpOutlined)
        }
        val isDisliked = likeDislikeInfo["isDisliked"]!!
        if (isDisliked) {
            binding.dislikeComment.setImageDrawable(imgThumbDownFilled)
        } else {
            binding.dislikeComment.setImageDrawable(imgThumbDownOutlined)
        }
    }

    /**
     * Clears the container first, so a row holds at most one reply preview.
     */
    private fun showReply(binding: CommentBinding, comment: Comment) {
        binding.replies.removeAllViews()
        val replyBinding =
            DataBindingUtil.inflate<CommentBinding>(
                LayoutInflater.from(binding.root.context),
                R.layout.comment, binding.replies, false
            )
        replyBinding.root.context.apply {
            replyBinding.profileImage.setImageDrawable(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    VectorDrawableCompat.create(
                        this.resources, R.drawable.ic_account_circle_black_24dp,
                        this.theme
                    )!!
                else
                    this.theme.getDrawable(R.drawable.ic_account_circle_black_24dp)!!
            )
        }
        replyBinding.apply {
            // The preview hides its own actions and vertical line. Showing line2 on the parent and
            // line1 on the preview draws the link between them.
            actions.visibility = GONE
            binding.line2.visibility = VISIBLE
            line1.visibility = VISIBLE
            line.visibility = GONE
            this.comment = comment
            // Loads the reply author's picture in the same way as a full row. The default avatar
            // set above stays when no URL is stored.
            USER.child("${comment.user.userId}/profileImage/downloadUrl")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(p0: DataSnapshot) {
                        if (p0.value != null) {
                            Glide.with(binding.root.context).load(p0.value.toString()).into(replyBinding.profileImage)
                        }
                    }

                    override fun onCancelled(p0: DatabaseError) {
                        TODO("not implemented")
                    }

                })
            timestamp.text = SmartTicketDates.getDisplayTimeStamp(this.comment!!.timestamp)
        }
        // The preview is inflated without attaching and is added here once it is fully set up.
        binding.replies.addView(replyBinding.root)
    }
}
