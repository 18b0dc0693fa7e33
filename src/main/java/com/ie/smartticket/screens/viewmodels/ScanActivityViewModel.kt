/*
 * Keeps the QR code of one purchased ticket fresh. startQRCodeGeneration needs doPurchasedTicket
 * to be set first. It listens to that ticket's node, so doPurchasedTicket follows the database. It
 * also posts a runnable that raises refreshCounter at once and then every 60 seconds, and each
 * write comes back through the listener as a new ticket value. stopQRCodeGeneration cancels the
 * runnable and detaches the listener, while onCleared only cancels the runnable. generateQRCode
 * turns the given text into a bitmap.
 */
package com.ie.smartticket.screens.viewmodels

import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.PURCHASED_TICKETS
import com.ie.smartticket.datamodels.DoPurchasedTicket
import net.glxn.qrgen.android.QRCode
import net.glxn.qrgen.core.image.ImageType

class ScanActivityViewModel : ViewModel() {

    /**
     * Created without a Looper, so it binds to the creating thread's looper, and the runnable runs
     * on that thread.
     */
    val handler = Handler()
    private lateinit var runnable: Runnable
    val doPurchasedTicket = MutableLiveData<DoPurchasedTicket>()

    fun startQRCodeGeneration() {
        if (doPurchasedTicket.value != null) {
            runnable = object : Runnable {
                override fun run() {

                    // Pre-increment writes the new value. With a counter of 3, it stores 4.
                    PURCHASED_TICKETS.child(doPurchasedTicket.value!!.pushKey!!)
                        .child("refreshCounter")
                        .setValue(++doPurchasedTicket.value!!.refreshCounter)

                    // Reposting itself keeps the 60-second loop going until removeCallbacks
                    // cancels it.
                    handler.postDelayed(runnable, 60000)
                }
            }
            // The listener is attached before the runnable is posted, so the change from the first
            // counter write is received.
            PURCHASED_TICKETS.child(doPurchasedTicket.value!!.pushKey!!)
                .addValueEventListener(listener)
            // start runnable
            handler.postAtFrontOfQueue(runnable)
        }
    }

    val listener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.value != null) {

                val ticket =  dataSnapshot.getValue(DoPurchasedTicket::class.java)!!
                ticket.pushKey = "${dataSnapshot.key}"
                // The node must hold isScanned as a boolean, or this cast throws. The value read
                // here replaces whatever getValue mapped.
                ticket.isScanned = dataSnapshot.child("isScanned").value as Boolean

                doPurchasedTicket.value = ticket
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {

        }

    }

    fun stopQRCodeGeneration() {
        handler.removeCallbacks(runnable)
        PURCHASED_TICKETS.child(doPurchasedTicket.value!!.pushKey!!)
            .removeEventListener(listener)
    }

    /**
     * Produces a 1000 by 1000 PNG, and the same text always yields the same image.
     */
    fun generateQRCode(text: String): Bitmap =
        QRCode.from(text)
            .withSize(1000, 1000)
            .to(ImageType.PNG)
            .bitmap()

    override fun onCleared() {
        handler.removeCallbacks(runnable)
        super.onCleared()
    }
}
