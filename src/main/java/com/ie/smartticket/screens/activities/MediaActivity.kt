/*
 * Shows one creative of a serialized Ticketable full screen, either as an image slideshow loaded
 * with Glide or as a video played through the player held statically in
 * TicketableActivityViewModel. onCreate reads the "ticketable" and "position" extras, picks the
 * creative at that position and branches on its "video" flag. The setup methods then install
 * next/previous handlers that walk videosForApp or imagesForApp by a captured index. Live videos
 * also get a paged Firebase comment feed keyed by the ticketable's key. The lifecycle callbacks
 * pause the shared player, toggle it on resume and detach this screen's error listener on destroy.
 */
package com.ie.smartticket.screens.activities

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.COMMENTS
import com.ie.smartticket.R
import com.ie.smartticket.adapters.CommentDataSourceFactory
import com.ie.smartticket.adapters.CommentsAdapter
import com.ie.smartticket.databinding.ActivityMediaBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.models.Comment
import com.ie.smartticket.models.Ticketable
import com.ie.smartticket.models.postComment
import com.ie.smartticket.screens.NOTIFICATIONS_PAGE_SIZE
import com.ie.smartticket.screens.viewmodels.TicketableActivityViewModel

class MediaActivity : AppCompatActivity() {
    lateinit var binding: ActivityMediaBinding
    lateinit var ticketable: Ticketable
    lateinit var creative: HashMap<String, String>
    /**
     * Stays -1 until read from the intent; it is used only after both extras are found.
     */
    var position = -1
    /** The error listener added to the shared player, removed when the screen is destroyed. */
    private var playerListener: Player.EventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before setContentView, which happens on the binding line
        // below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )//hide the status bar
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_media)
        binding.lifecycleOwner = this
        // Both extras are required. If either is missing the screen finishes at once and the
        // lateinit fields stay unset, while the later lifecycle callbacks touch only the shared
        // player.
        if (intent.hasExtra("ticketable") && intent.hasExtra("position")) {
            ticketable = intent.getSerializableExtra("ticketable")!! as Ticketable
            position = intent.getIntExtra("position", 0)
            // position indexes creativesForApp directly, so an index outside that list throws
            // here.
            creative = ticketable.creativesForApp[position]
            val video = creative["video"]
            // The comparison ignores case. A missing "video" key gives null, which never equals
            // "1", so such creatives fall through to the image slideshow.
            if (video.equals("1", true)) {
                displayVideo()
                // Assumes the shared player already exists. The listener is kept in playerListener
                // so onDestroy can remove it from the static player.
                TicketableActivityViewModel.player!!.addListener(object : Player.EventListener {
                    override fun onPlayerError(error: ExoPlaybackException) {
                        super.onPlayerError(error)
                        Snackbar.make(
                            binding.root,
                            getString(R.string.cantPlayVideo),
                            Snackbar.LENGTH_SHORT
                        ).show()
                        // The one-second delay leaves the snackbar visible before the screen
                        // closes.
                        Handler().postDelayed({ finish() }, 1000)
                    }
                }.also { playerListener = it })
            } else {
                setImageSlideShow()
            }
        } else finish()

    }


    override fun onPause() {
        super.onPause()
        if(TicketableActivityViewModel.player !=null)
        TicketableActivityViewModel.player!!.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        if(TicketableActivityViewModel.player !=null)
        // Flips the value instead of setting it. After onPause cleared it, resuming makes it true,
        // but a resume with no pause before it flips whatever value the player already had.
        TicketableActivityViewModel.player!!.playWhenReady = !TicketableActivityViewModel.player!!.playWhenReady
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the static player would keep calling back into a destroyed screen and show
        // a snackbar on its dead root.
        playerListener?.let { TicketableActivityViewModel.player?.removeListener(it) }
    }

    private fun displayVideo() {
        // Only the presence of "live" matters, not its value. Live videos are locked to portrait
        // and get comments, while other videos get next/previous navigation.
        if (ticketable.creativesForApp[position].containsKey("live")) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.liveVideo.visibility = View.VISIBLE
            // Only attaches the player to the view; nothing is prepared here, so the view shows
            // whatever media the player already holds.
            binding.liveVideoPlayer.player = TicketableActivityViewModel.player
            setupComments()
        } else {
            binding.videos.visibility = View.VISIBLE
            binding.playbackVideoPlayer.player = TicketableActivityViewModel.player
            setUpPlaybackVideosShow()
        }
    }


    private fun setUpPlaybackVideosShow() {
        // indexOf matches by map equality. If the creative is not in videosForApp the index is -1,
        // so the first "next" click goes to index 0 and "previous" does nothing.
        var videoIndex = ticketable.videosForApp!!.indexOf(creative)
        binding.nextVideo.setOnClickListener { view ->
            if (videoIndex < ticketable.videosForApp!!.lastIndex) {
                // The index is advanced before the read, so it always equals the video shown. At
                // lastIndex further clicks are ignored.
                val uri = ticketable.videosForApp!![++videoIndex]["downloadUrl"]!!
                showPlaybackVideo(uri)
            }
        }
        binding.previousVideo.setOnClickListener { view ->
            if (videoIndex > 0) {
                val uri = ticketable.videosForApp!![--videoIndex]["downloadUrl"]!!
                showPlaybackVideo(uri)
            }
        }

    }

    /**
     * Builds a progressive source for the URL with a user agent derived from the app name, then
     * prepares the shared player with it, replacing its current media without touching
     * playWhenReady.
     */
    private fun showPlaybackVideo(uri: String) {
        val video =
            Uri.parse(uri)
        val dataSourceFactory = DefaultDataSourceFactory(
            this, Util.getUserAgent(
                this,
                getString(R.string.app_name)
            )
        )

        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(video)

        TicketableActivityViewModel.player!!.prepare(videoSource)

    }


    private fun setImageSlideShow() {
        // Uses the same captured-index scheme as the video navigation, but over imagesForApp.
        var imageIndex = ticketable.imagesForApp!!.indexOf(creative)
        binding.images.visibility = View.VISIBLE
        binding.nextImage.setOnClickListener { view ->
            if (imageIndex < ticketable.imagesForApp!!.lastIndex) {
                val uri = ticketable.imagesForApp!![++imageIndex]["downloadUrl"]!!
                showImage(uri)
            }
        }
        binding.previousImage.setOnClickListener { view ->
            if (imageIndex > 0) {
                val uri = ticketable.imagesForApp!![--imageIndex]["downloadUrl"]!!
                showImage(uri)
            }
        }
        // Unlike the video path, the starting image is shown immediately instead of waiting for a
        // click.
        val uri = ticketable.imagesForApp!![imageIndex]["downloadUrl"]!!
        showImage(uri)
    }

    private fun showImage(uri: String) {
        // Glide ties the load to this activity's lifecycle.
        Glide.with(this).load(uri).into(binding.image)
    }


    private fun setupComments() {
        var commentsAdapter = CommentsAdapter()

        // One Comment object is reused for every post; its text is overwritten as the user types.
        val comment = Comment()
        comment.user = User.user!!

        // Each time the count node changes with a value, a new adapter and a new paged query are
        // created, so the whole list is rebuilt. A null count just sets commentsCount to 0.
        COMMENTS.child(ticketable.key!!).child(getString(R.string.count))
            .addValueEventListener(object : ValueEventListener {
                override fun onCancelled(p0: DatabaseError) {
                    TODO("not implemented")
                }

                override fun onDataChange(p0: DataSnapshot) {

                    if (p0.value != null) {
                        commentsAdapter = CommentsAdapter()
                        binding.comments.adapter = commentsAdapter
                        // Firebase returns whole numbers as Long, hence the cast.
                        ticketable.commentsCount.set(p0.value!! as Long)
                        val query = COMMENTS.child(
                            ticketable.key!!
                                    + "/" + getString(R.string.lowercaseComments)
                        )
                        CommentDataSourceFactory(query, this@MediaActivity)
                            .toLiveData(NOTIFICATIONS_PAGE_SIZE)
                            .observe(this@MediaActivity, object : Observer<PagedList<Comment>> {
                                override fun onChanged(t: PagedList<Comment>?) {
                                    commentsAdapter.submitList(t)
                                    // The full refresh after submitList redraws every row, not
                                    // just the changed ones.
                                    commentsAdapter.notifyDataSetChanged()
                                }
                            })
                    } else ticketable.commentsCount.set(0)
                }
            })
        // Binds the observable count so the layout updates when either branch above sets it.
        binding.commentsCount = ticketable.commentsCount
        binding.comment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Empty text hides the post button. Because comment.comment is only written for
                // non-empty text, it keeps the last non-empty value.
                if (p0.toString() == "") {
                    binding.postComment.visibility = View.INVISIBLE
                } else {
                    comment.comment = p0.toString()
                    binding.postComment.visibility = View.VISIBLE

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.postComment.setOnClickListener { view ->
            comment.postComment(ticketable, binding.root, this)
            // Clearing the field fires afterTextChanged with "", which hides the post button
            // again.
            binding.comment.setText("")
        }
        // Same path as the query inside the count listener. This one fills the first adapter
        // before any count callback arrives.
        val query = COMMENTS.child(ticketable.key!! + "/" + getString(R.string.lowercaseComments))
        CommentDataSourceFactory(query, this@MediaActivity).toLiveData(
            NOTIFICATIONS_PAGE_SIZE
        )
            .observe(this, object : Observer<PagedList<Comment>> {
                override fun onChanged(t: PagedList<Comment>?) {
                    commentsAdapter.submitList(t)
                    commentsAdapter.notifyDataSetChanged()
                }
            })
        binding.comments.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // This first adapter is replaced as soon as the count listener reports a non-null value.
        binding.comments.adapter = commentsAdapter
    }
}
