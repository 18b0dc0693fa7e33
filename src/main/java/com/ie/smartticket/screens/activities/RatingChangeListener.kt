/*
 * Saves a new rating as soon as the user moves the activity's rating bar. It writes the same map
 * the rate dialog does (rating, user, GMT timestamp, and any text in the activity's review field)
 * to this user's entry under the ticketable's ratings.
 */
package com.ie.smartticket.screens.activities

import android.text.TextUtils
import android.widget.RatingBar
import com.ie.smartticket.EVENT
import com.ie.smartticket.datamodels.User
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

internal class RatingChangeListener(private val activity: TicketableActivity) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, ratingValue: Float, fromUser: Boolean) {
        // Changes made from code, such as setting a stored rating, report fromUser as false and
        // are not written back.
        if (fromUser) {
            val timestamp = Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis
            val ratingMap: HashMap<String, Any?> = HashMap()
            ratingMap["rating"] = ratingValue.toDouble() / 1
            ratingMap["user"] = User.user!!
            ratingMap["timestamp"] = timestamp
            if (!TextUtils.isEmpty(activity.binding.review.text))
                ratingMap["comment"] = activity.binding.review.text.toString()

            EVENT.child(
                activity.viewModel.ticketable!!.key.toString() + "/ratings/" + User.user!!.userId
            )
                .setValue(ratingMap)
                .addOnSuccessListener { activity.binding.review.setText("") }
        }
    }
}
