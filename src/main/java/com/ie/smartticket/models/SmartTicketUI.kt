package com.ie.smartticket.models

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

/*
 * Dialog and message helpers shared by the screens
 * */
class SmartTicketUI {
    companion object {
        /**
         * The dialog on screen; its caller assigns it.
         */
        var alertDialog: AlertDialog? = null

        /**
         * A short positive message, shown from the dialog on screen.
         */
        fun playHoneyToast(message: String) {
            Toast.makeText(alertDialog!!.context, message, Toast.LENGTH_SHORT).show()
        }

        /**
         * An error message on root, shown above anchor.
         */
        fun playBuzzerToast(root: View, message: String, anchor: View) {
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
        }
    }
}
