package com.ie.smartticket.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import com.ie.smartticket.R
import com.ie.smartticket.TRANSACTION
import com.ie.smartticket.screens.PAYMENT_NOTIFICATION_ID
import com.ie.smartticket.screens.TICKET_CHANNEL_ID
import com.ie.smartticket.screens.activities.MyTicketsActivity
import java.util.Locale
import java.util.concurrent.CountDownLatch

class ProcessPayment(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        // The channel must exist before notifying on API 26+, or the notification is dropped;
        // creating it again with the same ID adds no duplicate.
        createNotificationChannel()

        // The backend settles the transaction named in the input data once the network has charged
        // it; the notification waits for that and tells its outcome.
        val settled = CountDownLatch(1)
        var transaction: DataSnapshot? = null
        val reference = TRANSACTION.child(inputData.getString("transactionId")!!)
        val listener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val status = snapshot.child("status").value
                if (status == "completed" || status == "failed") {
                    transaction = snapshot
                    settled.countDown()
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        settled.await()
        reference.removeEventListener(listener)
        val outcome = transaction!!
        val paid = outcome.child("status").value == "completed"
        var tickets = 0L
        for (ordered in outcome.child("orderedTickets").children) {
            tickets += ordered.child("selectedQuantity").value as Long
        }
        val amount = String.format(Locale.US, "%.2f", (outcome.child("amount").value as Number).toDouble())
        val payment = "Payment of GHC $amount for $tickets tickets"

        var intent = Intent(applicationContext, MyTicketsActivity::class.java)
        // CLEAR_TASK with NEW_TASK discards the existing task, so tapping opens MyTicketsActivity
        // as the root of a fresh back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent: PendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        var builder = NotificationCompat.Builder(applicationContext, TICKET_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_credit_card_black_24dp)
            .setContentTitle("SmartTicket Payment")
            .setContentText(if (paid) "Payment Successful" else "Payment Failed")
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(if (paid) "$payment was successful" else "$payment failed"))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // The fixed PAYMENT_NOTIFICATION_ID makes each later payment notification replace the
        // previous one rather than stack.
        with(NotificationManagerCompat.from(applicationContext)) {
            // notificationId is a unique int for each notification that you must define
            notify(PAYMENT_NOTIFICATION_ID, builder.build())
        }


        // Indicate whether the task finished successfully with the Result
        return ListenableWorker.Result.success()
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "SmartTicket Payment"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Importance only takes effect when the channel is first created; later changes here
            // are ignored.
            val channel = NotificationChannel(TICKET_CHANNEL_ID, name, importance).apply {
                description = "Notifications about payment on SmartTicket"
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
