/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification on the
 * ticket channel. Every message first raises a process-wide observable flag and, on Android O and
 * later, registers the channel. It then compares the data "type" entry against four resource
 * strings to choose the tap target, the layout and the notification id. Any other value, including
 * a missing type, falls through to a generic text notification. Successful payments and both share
 * cases also call SmartTicketRepository.getItems after posting. Every branch reads title and body
 * from remoteMessage.notification with !!, so a message without a notification payload throws
 * before anything is posted.
 */
package com.ie.smartticket.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ObservableBoolean
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ie.smartticket.R
import com.ie.smartticket.screens.ADMIN_NOTIFICATION_ID
import com.ie.smartticket.screens.PAYMENT_NOTIFICATION_ID
import com.ie.smartticket.screens.SHARE_NOTIFICATION_ID
import com.ie.smartticket.screens.TICKET_CHANNEL_ID
import com.ie.smartticket.screens.activities.MyTicketsActivity
import com.ie.smartticket.screens.activities.NavDrawerItemsFragmentsActivity
import com.ie.smartticket.utils.SmartTicketRepository
import java.net.URL

class NotificationsService : FirebaseMessagingService() {

    //region Properties
    companion object {
        /**
         * Because it lives in the companion object, one instance is shared by every service
         * instance and by the whole process. This class only ever sets it to true and never clears
         * it. ObservableBoolean notifies observers only when the value changes, so a second
         * message while the flag is already true fires no further callback.
         */
        private val isNewNotificationAvailable = ObservableBoolean()

        /**
         * Returns the shared instance itself, so callers can both observe the flag and reset it to
         * false.
         */
        fun isNewNotificationAvailable() =
            isNewNotificationAvailable
    }
    //endregion

    //region Firebase
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // This is the string key/value map from the message payload. A key the sender did not
        // include reads back as null.
        val data = remoteMessage.data

        // The flag is raised before any branch runs, so it is already true even if a later step,
        // such as the image download, throws.
        isNewNotificationAvailable.set(true)
        // Channel "1" may not exist yet: HomeActivity creates it only after fetching a token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationManagerCompat.from(applicationContext)
            .createNotificationChannel(NotificationChannel(TICKET_CHANNEL_ID, "SmartTicket Payment", NotificationManager.IMPORTANCE_DEFAULT)
                .apply { description = "Notifications about payment on SmartTicket" })
        // The result is compared to each resource string in turn. A null value matches none of
        // them and reaches the final else, as does an unknown type such as an admin message.
        val notificationType = data[getString(R.string.type)]

        //check which notification triggered the method
        if (notificationType == getString(R.string.successfulPayment)) {
            // CLEAR_TASK only takes effect together with NEW_TASK. It finishes the activities
            // already in the target task, so tapping leaves MyTicketsActivity as the root with no
            // back stack.
            val intent = Intent(applicationContext, MyTicketsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Request code 0 without FLAG_UPDATE_CURRENT means an existing matching PendingIntent
            // is returned unchanged. Extras are not part of that match, so new extras on the same
            // target would not take effect. FLAG_IMMUTABLE is required from target SDK 31.
            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            //build notification
            val builder = NotificationCompat.Builder(applicationContext, TICKET_CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(remoteMessage.notification!!.title)
                .setContentText(remoteMessage.notification!!.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification!!.body))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            // The payment-success and payment-failure branches both post under
            // PAYMENT_NOTIFICATION_ID. Whichever arrives later replaces the one still showing.
            with(NotificationManagerCompat.from(applicationContext)) {
                //fire the notification
                notify(PAYMENT_NOTIFICATION_ID, builder.build())
            }

            //update items if ticket is just bought
            SmartTicketRepository.getItems(this)

        } else if (notificationType == getString(R.string.unsuccessfulPayment)) {
            //build intent
            val intent =
                Intent(applicationContext, NavDrawerItemsFragmentsActivity::class.java).apply {
                    putExtra("destination", getString(R.string.notifications))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

            // This intent has the same component, extras, flags and request code 0 as the ones in
            // the share-success branch and the fallback branch. All three therefore resolve to one
            // PendingIntent, and because the extras are identical, reusing it still opens the
            // notifications destination.
            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            //build notification
            val builder = NotificationCompat.Builder(applicationContext, TICKET_CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(remoteMessage.notification!!.title)
                .setContentText(remoteMessage.notification!!.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification!!.body))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            //fire the notification
            with(NotificationManagerCompat.from(applicationContext)) {
                notify(PAYMENT_NOTIFICATION_ID, builder.build())
            }
        } else if (notificationType == getString(R.string.successfulTicketShare)) {

            //create Bitmap for picture
            val url = remoteMessage.notification!!.imageUrl.toString()
            // The image is fetched and decoded on the calling thread before the intent or
            // notification is built. A slow server delays the notification, and a connection error
            // throws before notify is reached. The same bitmap serves as both the collapsed large
            // icon and the expanded big picture.
            val image: Bitmap =
                BitmapFactory.decodeStream(URL(url).openConnection().getInputStream())

            //build intent
            val intent =
                Intent(applicationContext, NavDrawerItemsFragmentsActivity::class.java).apply {
                    putExtra("destination", getString(R.string.notifications))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            //build notification
            val builder = NotificationCompat.Builder(applicationContext, TICKET_CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(remoteMessage.notification!!.title)
                .setContentText(remoteMessage.notification!!.body)
                .setLargeIcon(image)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(remoteMessage.notification!!.title)
                        .setSummaryText(remoteMessage.notification!!.body)
                        .bigPicture(image)
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            with(NotificationManagerCompat.from(applicationContext)) {
                // Both share branches use SHARE_NOTIFICATION_ID. A "ticket shared" notice and a
                // "ticket received" notice replace each other rather than stacking.
                notify(SHARE_NOTIFICATION_ID, builder.build())
            }

            //update items if ticket is just shared
            SmartTicketRepository.getItems(applicationContext)
        } else if (notificationType == getString(R.string.receivedSharedTicket)) {

            //create Bitmap for picture
            val url = remoteMessage.notification!!.imageUrl.toString()
            // This repeats the blocking download from the share-success branch. The image must be
            // fetched before the builder below can reference it.
            val image: Bitmap =
                BitmapFactory.decodeStream(URL(url).openConnection().getInputStream())

            //build intent
            val intent =
                Intent(applicationContext, MyTicketsActivity::class.java).apply {
                    // This intent is the same as the one in the payment-success branch: same
                    // activity, flags and request code, with no extras. Both branches therefore
                    // end up with one shared PendingIntent.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            //build notification
            val builder = NotificationCompat.Builder(applicationContext, TICKET_CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(remoteMessage.notification!!.title)
                .setContentText(remoteMessage.notification!!.body)
                .setLargeIcon(image)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(remoteMessage.notification!!.title)
                        .setSummaryText(remoteMessage.notification!!.body)
                        .bigPicture(image)
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            with(NotificationManagerCompat.from(applicationContext)) {
                notify(SHARE_NOTIFICATION_ID, builder.build())
            }

            //update items if ticket is shared to you
            SmartTicketRepository.getItems(applicationContext)
        } else {

            //build intent
            val intent =
                Intent(applicationContext, NavDrawerItemsFragmentsActivity::class.java).apply {
                    // The fallback also opens the notifications screen. It covers every type not
                    // matched above, including messages that carry no type at all.
                    putExtra("destination", getString(R.string.notifications))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            //build notification
            val builder = NotificationCompat.Builder(applicationContext, TICKET_CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(remoteMessage.notification!!.title)
                .setContentText(remoteMessage.notification!!.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification!!.body))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            with(NotificationManagerCompat.from(applicationContext)) {
                // ADMIN_NOTIFICATION_ID is used only here, so generic messages replace one another
                // but never a payment or share notice. Unlike the success and share branches, no
                // repository refresh follows.
                notify(ADMIN_NOTIFICATION_ID, builder.build())
            }
        }
    }
    //endregion
}
