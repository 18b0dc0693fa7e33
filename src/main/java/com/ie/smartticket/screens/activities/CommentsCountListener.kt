/*
 * Reacts to changes in a ticketable's comment count in the realtime database. It stores the new
 * count on the activity's view model and rebuilds the paged comment list, using a fresh
 * CommentsAdapter bound to the activity's comments view and a LiveData of pages loaded from the
 * ticketable's comments node. Only one such paged observation is kept at a time, and it is tied to
 * the activity's lifecycle.
 */
package com.ie.smartticket.screens.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.COMMENTS
import com.ie.smartticket.R
import com.ie.smartticket.adapters.CommentDataSourceFactory
import com.ie.smartticket.adapters.CommentsAdapter
import com.ie.smartticket.models.Comment
import com.ie.smartticket.screens.NOTIFICATIONS_PAGE_SIZE

class CommentsCountListener(private val activity: TicketableActivity) : ValueEventListener {
    /** The comment list that the last count change observes. */
    private var comments: LiveData<PagedList<Comment>>? = null

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A missing value means the node holds no count, so the else branch shows zero.
        if (dataSnapshot.value != null) {
            // A new adapter and a new paged observation are created on every count change, so each
            // update rebuilds the list from the first page. The observation of the change before
            // is removed.
            activity.viewModel.commentsAdapter = CommentsAdapter()
            activity.binding.comments.adapter = activity.viewModel.commentsAdapter
            // The snapshot value is cast to Long, so a count stored as any other type throws here.
            activity.viewModel.ticketable!!.commentsCount.set(dataSnapshot.value as Long)
            // The path is the ticketable key, a slash, and the lowercase comments string, under
            // the COMMENTS node.
            val commentsDbRef: DatabaseReference =
                COMMENTS.child(
                    activity.viewModel.ticketable!!.key!!.toString() + '/' + activity.getString(
                        R.string.lowercaseComments
                    )
                )
            comments?.removeObservers(activity)
            comments = CommentDataSourceFactory(commentsDbRef, activity).toLiveData(
                NOTIFICATIONS_PAGE_SIZE)
            comments!!.observe(
                activity,
                object : Observer<PagedList<Comment>> {
                    override fun onChanged(pagedComments: PagedList<Comment>) {
                        // submitList hands the new pages to the adapter, and the following
                        // notifyDataSetChanged redraws every row.
                        activity.viewModel.commentsAdapter.submitList(pagedComments)
                        activity.viewModel.commentsAdapter.notifyDataSetChanged()
                    }
                })
        }
        else {
            activity.viewModel.ticketable!!.commentsCount.set(0)
        }
    }

    /**
     * Cancellation is ignored, so the count and the list keep their last values.
     */
    override fun onCancelled(databaseError: DatabaseError) {
    }
}
