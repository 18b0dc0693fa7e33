/*
 * Gives the paging library a new CommentDataSource on the same reference and context each time
 * create is called, including after invalidation.
 */
package com.ie.smartticket.adapters

import android.content.Context
import androidx.paging.DataSource
import com.google.firebase.database.DatabaseReference
import com.ie.smartticket.models.Comment

class CommentDataSourceFactory(val ref: DatabaseReference, val context: Context) : DataSource.Factory<Long, Comment>() {
    override fun create(): DataSource<Long, Comment> {
        return CommentDataSource(ref, context)
    }

}
