/*
 * Opens the rating dialog when its view is clicked and lets the current user rate and review the
 * ticketable. It prefills the dialog from any rating this user has already stored and shows the
 * post button only while the review field has text. On post, it writes the rating, the user, a
 * timestamp and an optional comment under the ticketable's ratings node, keyed by the user's id. A
 * progress spinner runs during the write, and either success or failure closes the dialog and
 * shows a snackbar.
 */
package com.ie.smartticket.screens.activities

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.ie.smartticket.EVENT
import com.ie.smartticket.R
import com.ie.smartticket.datamodels.User
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

internal class OpenRateDialogListener(private val activity: TicketableActivity, private val dialog: AlertDialog) : View.OnClickListener {
    /** The watcher added on the last open; the dialog and its field are reused. */
    private var reviewWatcher: TextWatcher? = null

    override fun onClick(view: View?) {
        // The dialog is shown first, because an AlertDialog builds its content view when it is
        // shown or created, and the findViewById calls below rely on that.
        dialog.show()

        // Each lookup is forced with !!, so the dialog layout must contain all four ids.
        val ratingBar = dialog.findViewById<RatingBar>(R.id.rate)!!
        val reviewBox = dialog.findViewById<TextInputEditText>(R.id.review)!!

        val reviewBtn = dialog.findViewById<AppCompatImageView>(R.id.post_review)!!
        val progressView = dialog.findViewById<ProgressBar>(R.id.progress_circular)!!

        // Set current ratings if they exist
        activity.viewModel.ticketable!!.ratings?.let {
            // The dialog is prefilled only when this user's id is a key in the ratings map; if the
            // map or the key is absent, the reused dialog keeps the values from its previous open.
            if (activity.viewModel.ticketable!!.ratings!!.containsKey(User.user!!.userId)) {
                val userRating =
                    activity.viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any?>
                // The stored rating is read as any Number, so a stored 4 or 4.0 both set four
                // stars.
                ratingBar.rating = (userRating["rating"] as Number).toFloat()

                if ((activity.viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any?>).containsKey("comment"))
                    // A stored rating may lack a comment, so the review box is filled only when
                    // that key exists.
                    reviewBox.setText((activity.viewModel.ticketable!!.ratings!![User.user!!.userId] as HashMap<String, Any?>)["comment"].toString())
            }
        }

        // The post button is visible only while the review text is non-empty. The watcher of the
        // open before is removed first.
        reviewWatcher?.let { reviewBox.removeTextChangedListener(it) }
        reviewBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty())
                    reviewBtn.visibility = View.VISIBLE
                else
                    reviewBtn.visibility = View.INVISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }.also { reviewWatcher = it })

        // setOnClickListener replaces the listener from the previous open, so reopening the dialog
        // does not stack posts.
        reviewBtn.setOnClickListener {

            progressView.visibility = View.VISIBLE

            // Milliseconds since the epoch; the time zone does not change timeInMillis.
            val timestamp = Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis

            val ratingMap: HashMap<String, Any?> = HashMap()
            // The Float rating is stored as a Double, so 3.5f becomes 3.5.
            ratingMap["rating"] = ratingBar.rating.toDouble() / 1
            ratingMap["user"] = User.user!!
            ratingMap["timestamp"] = timestamp
            // An empty review leaves the comment key out, and because setValue replaces the whole
            // node, any earlier comment from this user is removed.
            if (!TextUtils.isEmpty(reviewBox.text))
                ratingMap["comment"] = reviewBox.text.toString()

            EVENT.child(
                activity.viewModel.ticketable!!.key.toString() + "/ratings/" + User.user!!.userId
            )
                .setValue(ratingMap)
                .addOnSuccessListener {
                    progressView.visibility = View.GONE
                    // Clearing the box also hides the post button through the watcher above.
                    reviewBox.setText("")
                    dialog.dismiss()
                    val snackbar = Snackbar.make(activity.binding.navView, activity.getString(R.string.successful), Snackbar.LENGTH_LONG)
                    snackbar.anchorView = activity.binding.navView
                    snackbar.show()
                }
                .addOnFailureListener {
                    // On failure the typed review stays in the box for the next open.
                    progressView.visibility = View.GONE
                    dialog.dismiss()
                    Snackbar.make(activity.binding.root, activity.getString(R.string.failedToSend), Snackbar.LENGTH_LONG).show()
                }
        }
    }

}
