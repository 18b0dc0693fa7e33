/*
 * Pages comments from a Firebase reference ordered by timestamp and delivers them newest first.
 * loadInitial takes the newest page. loadBefore fetches newer comments starting at the first shown
 * timestamp, and loadAfter fetches older ones ending at the last shown timestamp. Both drop the
 * anchor comment that the inclusive range query returns again, then reverse the ascending result.
 * Every page is capped at NOTIFICATIONS_FETCH_LIMIT.
 */
package com.ie.smartticket.adapters

import android.content.Context
import androidx.paging.ItemKeyedDataSource
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.R
import com.ie.smartticket.models.Comment
import com.ie.smartticket.models.createCommentFromDb
import com.ie.smartticket.screens.NOTIFICATIONS_FETCH_LIMIT

class CommentDataSource(val ref : DatabaseReference, val context: Context) : ItemKeyedDataSource<Long, Comment>() {
    /**
     * The timestamp is the paging key, so each query is anchored at a comment's timestamp.
     */
    override fun getKey(item: Comment): Long = item.timestamp
    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Comment>) {
        // The database returns children in ascending timestamp order, so the newest
        // NOTIFICATIONS_FETCH_LIMIT are reversed before delivery. An empty result is delivered
        // as an empty list.
        ref.orderByChild(context.getString(R.string.timestamp)).limitToLast(NOTIFICATIONS_FETCH_LIMIT).addListenerForSingleValueEvent(object :
            ValueEventListener{
            override fun onDataChange(p0: DataSnapshot) {
                val comments = ArrayList<Comment>()
                if(p0.value!=null){
                    p0.children.forEach {
                        comments.add(createCommentFromDb(it, context))
                    }
                }
                callback.onResult(comments.reversed())
            }

            override fun onCancelled(p0: DatabaseError) {
                TODO("not implemented")
            }

        })
    }

    /**
     * The list is newest first, so "before" means newer comments. startAt is inclusive, so the
     * anchor comes back first and is removed. For example, key 1000 with children 1000, 1005 and
     * 1010 delivers 1010 and 1005.
     */
    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Comment>
    ) {
        ref.orderByChild(context.getString(R.string.timestamp)).startAt(params.key.toDouble()).limitToFirst(
            NOTIFICATIONS_FETCH_LIMIT).addListenerForSingleValueEvent(object :
            ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                if(p0.value!=null){
                    val comments = ArrayList<Comment>()
                    p0.children.forEach {
                        comments.add(createCommentFromDb(it, context))
                    }
                    comments.removeAt(0)
                    callback.onResult(comments.reversed())
                }
            }

            override fun onCancelled(p0: DatabaseError) {
                TODO("not implemented")
            }

        }
        )
    }

    /**
     * Fetches comments older than the key. endAt is inclusive, so the anchor comes back last and
     * is removed. For example, key 1000 with children 990, 995 and 1000 delivers 995 and 990.
     */
    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Comment>) {
        ref.orderByChild(context.getString(R.string.timestamp)).endAt(params.key.toDouble()).limitToLast(
            NOTIFICATIONS_FETCH_LIMIT).addListenerForSingleValueEvent(object :
            ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                if(p0.value!=null) {
                    val comments = ArrayList<Comment>()
                    p0.children.forEach {
                        comments.add(createCommentFromDb(it, context))
                    }
                    // Only the anchor is dropped, so each page holds at most
                    // NOTIFICATIONS_FETCH_LIMIT minus one comments.
                    comments.removeAt(comments.lastIndex)
                    callback.onResult(comments.reversed())
                }
            }

            override fun onCancelled(p0: DatabaseError) {
                TODO("not implemented")
            }

        } )
    }
}
