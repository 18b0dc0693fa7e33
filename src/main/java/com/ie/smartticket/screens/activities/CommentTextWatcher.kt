/*
 * Keeps a comment dialog in step with its text field: each edit copies non-empty text into the
 * given Comment and shows the post button, and clearing the field hides the button again.
 */
package com.ie.smartticket.screens.activities

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ie.smartticket.databinding.PublicCommentBinding
import com.ie.smartticket.models.Comment

class CommentTextWatcher(
    private val comment: Comment?,
    private val dialogBinding: PublicCommentBinding
) : TextWatcher {

    /**
     * An empty field leaves the comment's text at its last value, and a null comment throws as
     * soon as any text is typed.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            comment!!.comment = s.toString()
            dialogBinding.postComment.visibility = View.VISIBLE
        } else {
            dialogBinding.postComment.visibility = View.INVISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
