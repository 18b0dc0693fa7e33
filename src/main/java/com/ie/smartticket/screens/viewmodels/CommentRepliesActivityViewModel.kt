/*
 * Holds a replies adapter for each instance, and one comment shared by all instances through the
 * companion.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.ViewModel

import com.ie.smartticket.adapters.CommentsAdapter
import com.ie.smartticket.models.Comment

class CommentRepliesActivityViewModel : ViewModel() {

    val repliesAdapter = CommentsAdapter()

    companion object{
        var comment: Comment? = null
    }
}
