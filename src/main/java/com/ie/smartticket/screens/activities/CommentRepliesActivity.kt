/*
 * Shows one comment with like, dislike, reply and delete controls above a paged list of its
 * replies. The comment comes from the static CommentRepliesActivityViewModel.comment, which
 * onCreate checks and initUI binds; onStop clears that static, and
 * onRetainCustomNonConfigurationInstance hands the comment to the screen made after a
 * configuration change. initUI keeps the current user's like and dislike state in a local map that
 * both click listeners and changeLikeDislikeIcon use. It attaches three persistent count
 * listeners, held in countListeners until onDestroy, and pages replies from the comment's database
 * reference into the view model's adapter. Like and dislike taps change the icons at once and undo
 * the change if the returned ObservableBoolean turns false.
 */
package com.ie.smartticket.screens.activities

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.toLiveData
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.ie.smartticket.adapters.CommentDataSourceFactory
import com.ie.smartticket.adapters.CommentsAdapter
import com.ie.smartticket.databinding.ActivityCommentRepliesBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.Comment
import com.ie.smartticket.models.deleteComment
import com.ie.smartticket.models.dislikeComment
import com.ie.smartticket.models.likeComment
import com.ie.smartticket.screens.NOTIFICATIONS_PAGE_SIZE
import com.ie.smartticket.screens.viewmodels.CommentRepliesActivityViewModel
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel

/**
 * While this screen is in the foreground it sets CommentsAdapter.isReplies, and on stop it clears
 * CommentsAdapter.lastReplyBinding along with the static comment, so those companion values follow
 * this screen's lifecycle.
 */
class CommentRepliesActivity : AppCompatActivity() {
    private lateinit var viewModel: CommentRepliesActivityViewModel
    private lateinit var binding: ActivityCommentRepliesBinding
    /** The count listeners that initUI attaches, removed when the screen is destroyed. */
    private val countListeners = ArrayList<Pair<DatabaseReference, ValueEventListener>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The preferences static is set before getMode is called with this context, and both run
        // before setContentView inflates the layout.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_replies)
        // The view model is scoped to this activity, so its repliesAdapter outlives a
        // configuration change while the binding and listeners are made again.
        viewModel = ViewModelProviders.of(this).get(CommentRepliesActivityViewModel::class.java)

        // A screen made anew for a configuration change, e.g. a rotation, takes back the comment
        // of the one before, whose onStop has cleared the static.
        lastCustomNonConfigurationInstance?.let { CommentRepliesActivityViewModel.comment = it as Comment }
        // With no comment from either the static or the previous instance, the screen closes
        // before initUI, which dereferences the comment with !! throughout.
        if (CommentRepliesActivityViewModel.comment == null) {
            finish()
            return
        }
        initUI()
    }

    private fun initUI() {
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.properComment)
        // The status bar color is only set on API 21 and up, since Window.statusBarColor does not
        // exist below Lollipop; in light mode the toolbar is also painted white.
        if (MainActivityViewModel.isDarkMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey);
            }
        } else {
            binding.myToolbar.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey);
            }
        }

        // Below Lollipop the platform cannot inflate vector drawables, so VectorDrawableCompat
        // builds the default avatar; it stays shown unless the profile image lookup below finds a
        // URL.
        val drawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            VectorDrawableCompat.create(resources, R.drawable.ic_account_circle_black_24dp, theme)!!
        } else {
            theme.getDrawable(R.drawable.ic_account_circle_black_24dp)!!
        }
        binding.profileImage.setImageDrawable(drawable)
        // Both keys are always present, which changeLikeDislikeIcon and the click listeners need
        // because they read them with !!. The map lives only in this call and is captured by both
        // click listeners, so it is this screen's single record of the user's vote.
        val likeDislikeInfo = HashMap<String, Boolean>()
        likeDislikeInfo["isLiked"] = false
        likeDislikeInfo["isDisliked"] = false
        binding.comment = CommentRepliesActivityViewModel.comment
        val comment = binding.comment!!

        // Only the comment's author sees the delete button; User.user must be set, or the !!
        // throws.
        if (comment.user.userId == User.user!!.userId) {
            binding.deleteComment.visibility = View.VISIBLE
        }
        // A vote counts when the current userId is a key in likes["users"] or dislikes["users"];
        // the value stored under the key is not read. Each match repaints both icons from the map
        // as it stands.
        if (comment.likes["users"] != null) {
            val likedUsers = comment.likes["users"] as Map<String, Any?>
            if (likedUsers.containsKey(User.user!!.userId)) {
                likeDislikeInfo["isLiked"] = true
                changeLikeDislikeIcon(likeDislikeInfo)
            }
        }
        if (comment.dislikes["users"] != null) {
            val dislikedUsers = comment.dislikes["users"] as Map<String, Any?>
            if (dislikedUsers.containsKey(User.user!!.userId)) {
                likeDislikeInfo["isDisliked"] = true
                changeLikeDislikeIcon(likeDislikeInfo)
            }
        }

        // Read once, not followed, so a later change of the author's picture shows only when the
        // screen is opened again; a null value keeps the default avatar.
        USER.child("${comment.user.userId}/profileImage/downloadUrl")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    if (p0.value != null)
                        Glide.with(this@CommentRepliesActivity).load(p0.value.toString())
                            .into(binding.profileImage)
                }

                override fun onCancelled(p0: DatabaseError) {
                    TODO("not implemented")
                }
            })
        binding.timestamp.text = SmartTicketDates.getDisplayTimeStamp(comment.timestamp)
        // Each count listener is kept, so that onDestroy can remove it.
        fun DatabaseReference.addCountListener(listener: ValueEventListener) {
            // Firebase's addValueEventListener returns the listener it was given, so each Pair
            // holds the reference and its listener, ready for removal.
            countListeners.add(Pair(this, addValueEventListener(listener)))
        }
        // Persistent listener, so the counter follows remote changes for the life of the activity.
        // A null value, where no count node exists yet, leaves the bound text alone. The value is
        // also written back into binding.comment so the model matches what is shown, and the
        // replies list is loaded again so that added or deleted replies show. The likes and
        // dislikes listeners below follow the same pattern.
        comment.ref!!.child("${getString(R.string.replies)}/${getString(R.string.count)}")
            .addCountListener(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    if (p0.value == null) {
                        return
                    }
                    (binding.comment!!.replies as MutableMap<String, Any?>)["count"] = p0.value
                    binding.repliesCount.text =
                        binding.comment!!.replies[getString(R.string.count)].toString()
                    // Invalidating the current data source makes the paged list load the replies
                    // anew; before the first page arrives currentList is null and the safe calls
                    // skip this.
                    viewModel.repliesAdapter.currentList?.dataSource?.invalidate()
                }

                override fun onCancelled(p0: DatabaseError) {

                }

            })

        comment.ref!!.child("${getString(R.string.likes)}/${getString(R.string.count)}")
            .addCountListener(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    if (p0.value == null) {
                        return
                    }
                    (binding.comment!!.likes as MutableMap<String, Any?>)["count"] = p0.value
                    binding.likesCount.text =
                        binding.comment!!.likes[getString(R.string.count)].toString()
                }

                override fun onCancelled(p0: DatabaseError) {

                }

            })

        comment.ref!!.child("${getString(R.string.dislikes)}/${getString(R.string.count)}")
            .addCountListener(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    if (p0.value == null) {
                        return
                    }
                    (binding.comment!!.dislikes as MutableMap<String, Any?>)["count"] = p0.value
                    binding.dislikesCount.text =
                        binding.comment!!.dislikes[getString(R.string.count)].toString()
                }

                override fun onCancelled(p0: DatabaseError) {

                }

            })

        // A tap on a liked comment removes the like; otherwise it adds one, also dropping a
        // dislike if there was one. The icons change before the remote result, and only a change
        // of the returned flag to false undoes the change, so a true result leaves the state as
        // set.
        binding.likeComment.setOnClickListener {
            if (likeDislikeInfo["isLiked"]!!) {
                likeDislikeInfo["isLiked"] = false
                changeLikeDislikeIcon(likeDislikeInfo)
                // Passing false means the dislike state is not changing; the map already holds the
                // new state, with isLiked false.
                likeComment(binding.comment!!, likeDislikeInfo, this, false)
                    .addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            if (!(sender as ObservableBoolean).get()) {
                                likeDislikeInfo["isLiked"] = true
                                changeLikeDislikeIcon(likeDislikeInfo)
                                Snackbar.make(
                                    binding.root,
                                    getString(R.string.failedToUnlike),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
            } else {
                // Kept so that a failure can restore the dislike. For example, from disliked, the
                // map becomes isLiked true and isDisliked false and likeComment is told with true
                // that a dislike is being swapped; if it fails the map goes back to false and
                // true.
                val wasDisliked = likeDislikeInfo["isDisliked"]!!
                likeDislikeInfo["isLiked"] = true
                val observableBoolean = if (wasDisliked) {
                    likeDislikeInfo["isDisliked"] = false
                    likeComment(binding.comment!!, likeDislikeInfo, this, true)
                } else {
                    likeComment(binding.comment!!, likeDislikeInfo, this, false)
                }
                changeLikeDislikeIcon(likeDislikeInfo)
                observableBoolean.addOnPropertyChangedCallback(object :
                    Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        // The undo sets the like back to false and the dislike back only when one
                        // was dropped, so the icons match the state before the tap.
                        if (!(sender as ObservableBoolean).get()) {
                            likeDislikeInfo["isLiked"] = false
                            if (wasDisliked) likeDislikeInfo["isDisliked"] = true
                            changeLikeDislikeIcon(likeDislikeInfo)
                            Snackbar.make(
                                binding.root,
                                getString(R.string.failedToLike),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            }
        }

        // Mirrors the like button with the two flags swapped: a tap on a disliked comment removes
        // the dislike, otherwise it adds one and drops any like.
        binding.dislikeComment.setOnClickListener {
            if (likeDislikeInfo["isDisliked"]!!) {
                likeDislikeInfo["isDisliked"] = false
                changeLikeDislikeIcon(likeDislikeInfo)
                dislikeComment(binding.comment!!, likeDislikeInfo, this, false)
                    .addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                            if (!(sender as ObservableBoolean).get()) {
                                likeDislikeInfo["isDisliked"] = true
                                changeLikeDislikeIcon(likeDislikeInfo)
                                Snackbar.make(
                                    binding.root,
                                    getString(R.string.failedToRemoveDislike),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
            } else {
                // For example, from liked, the map becomes isDisliked true and isLiked false and
                // dislikeComment gets true; on failure the undo sets isDisliked false and isLiked
                // true again.
                val wasLiked = likeDislikeInfo["isLiked"]!!
                likeDislikeInfo["isDisliked"] = true
                val observableBoolean = if (wasLiked) {
                    likeDislikeInfo["isLiked"] = false
                    dislikeComment(binding.comment!!, likeDislikeInfo, this, true)
                } else {
                    dislikeComment(binding.comment!!, likeDislikeInfo, this, false)
                }

                changeLikeDislikeIcon(likeDislikeInfo)
                observableBoolean.addOnPropertyChangedCallback(object :
                    Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        if (!(sender as ObservableBoolean).get()) {
                            likeDislikeInfo["isDisliked"] = false
                            if (wasLiked) likeDislikeInfo["isLiked"] = true
                            changeLikeDislikeIcon(likeDislikeInfo)
                            Snackbar.make(
                                binding.root,
                                getString(R.string.failedToRemoveDislike),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            }
        }

        // The same reply dialog as a row's, for the comment on this screen. The new reply shows
        // when the replies count listener above loads the list again.
        binding.replyComment.setOnClickListener {
            // Opens the adapter's reply dialog for this comment with an empty completion lambda,
            // so nothing here runs when the reply is sent.
            viewModel.repliesAdapter.replyComment(binding.root, binding.comment!!) {}
        }

        binding.deleteComment.setOnClickListener {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setTitle(getString(R.string.delete_comment))
                .setMessage(getString(R.string.commentDeleteQuestion))
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
                    override fun onClick(arg0: DialogInterface, arg1: Int) {
                        // The returned ObservableBoolean reports the result of the delete: true
                        // shows a success message and closes the screen, false only shows a
                        // failure message and keeps the screen open.
                        deleteComment(binding.comment!!, binding.root)
                            .addOnPropertyChangedCallback(object :
                                Observable.OnPropertyChangedCallback() {
                                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                    if ((sender as ObservableBoolean).get()) {
                                        Snackbar.make(
                                            binding.root,
                                            getString(R.string.successfulDelete),
                                            Snackbar.LENGTH_LONG
                                        ).show()
                                        // The screen closes one second after the success message,
                                        // so the message has a moment on screen first.
                                        Handler().postDelayed({
                                            finish()
                                        }, 1000)
                                    } else {
                                        Snackbar.make(
                                            binding.root,
                                            getString(R.string.failedToDelete),
                                            Snackbar.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            })
                    }
                }).create().show()
        }

        // Replies are read from the replies/<lowercaseComments> child of the comment's reference;
        // the static is known to be set here because onCreate finished the screen otherwise.
        val repliesQuery =
            CommentRepliesActivityViewModel.comment!!.ref!!.child("${getString(R.string.replies)}/${getString(R.string.lowercaseComments)}")
        val commentDataSourceFactory = CommentDataSourceFactory(repliesQuery, this)
        // NOTIFICATIONS_PAGE_SIZE sets how many replies each page loads.
        val commentList = commentDataSourceFactory.toLiveData(
            NOTIFICATIONS_PAGE_SIZE
        )
        commentList.observe(this, Observer {
            viewModel.repliesAdapter.submitList(it)
            // notifyDataSetChanged after submitList redraws every row, not only the rows the new
            // list changed.
            viewModel.repliesAdapter.notifyDataSetChanged()
        })

        // A vertical, top-to-bottom list holds the replies under the comment.
        binding.replies.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.replies.adapter = viewModel.repliesAdapter
    }

    /**
     * Sets each button to the filled or plain thumb from its own flag; both keys must be present
     * in the map, or the !! throws. All four drawables are built on each call, with
     * VectorDrawableCompat below Lollipop as in initUI.
     */
    fun changeLikeDislikeIcon(likeDislikeInfo: HashMap<String, Boolean>) {
        val context = binding.root.context
        val thumbUpFilled = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            VectorDrawableCompat.create(
                context.resources,
                R.drawable.ic_thumb_up_primary_24dp,
                theme
            )!!
        } else {
            theme.getDrawable(R.drawable.ic_thumb_up_primary_24dp)!!
        }
        val thumbUpUnfilled = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            VectorDrawableCompat.create(
                context.resources,
                R.drawable.ic_thumb_up_black_24dp,
                theme
            )!!
        } else {
            theme.getDrawable(R.drawable.ic_thumb_up_black_24dp)!!
        }
        val thumbDownFilled = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            VectorDrawableCompat.create(
                context.resources,
                R.drawable.ic_thumb_down_primary_24dp,
                theme
            )!!
        } else {
            theme.getDrawable(R.drawable.ic_thumb_down_primary_24dp)!!
        }
        val thumbDownUnfilled = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            VectorDrawableCompat.create(
                context.resources,
                R.drawable.ic_thumb_down_black_24dp,
                theme
            )!!
        } else {
            theme.getDrawable(R.drawable.ic_thumb_down_black_24dp)!!
        }
        if (likeDislikeInfo["isLiked"]!!) {
            binding.likeComment.setImageDrawable(thumbUpFilled)
        } else {
            binding.likeComment.setImageDrawable(thumbUpUnfilled)
        }
        if (likeDislikeInfo["isDisliked"]!!) {
            binding.dislikeComment.setImageDrawable(thumbDownFilled)
        } else {
            binding.dislikeComment.setImageDrawable(thumbDownUnfilled)
        }
    }

    override fun onResume() {
        super.onResume()
        // isReplies is true only while this screen is resumed, and onPause sets it back to false.
        CommentsAdapter.isReplies = true
    }

    override fun onPause() {
        super.onPause()
        CommentsAdapter.isReplies = false
    }

    override fun onStop() {
        super.onStop()
        // Clearing the static here is why onCreate takes the comment back from the previous
        // instance after a configuration change, since the old screen stops before the new one is
        // created.
        CommentsAdapter.lastReplyBinding = null
        CommentRepliesActivityViewModel.comment = null
    }

    /** The comment shown, for the screen made anew after a configuration change. */
    override fun onRetainCustomNonConfigurationInstance() = binding.comment

    override fun onDestroy() {
        super.onDestroy()
        // Each persistent count listener kept by addCountListener is removed, so no remote change
        // reaches this screen's binding after it is destroyed.
        countListeners.forEach { it.removeListener() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts as the back button.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Every menu item is reported as handled, including ids other than home, which do nothing.
        return true
    }
}
