/*
 * Submits a contact message under a new REPORTED_ISSUES key with the current user attached, and
 * reports the result through an ObservableInt: 0 before any outcome, 1 on success, 2 on failure.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.ie.smartticket.REPORTED_ISSUES
import com.ie.smartticket.datamodels.User

class ContactUsViewModel : ViewModel() {
    private val isSuccessfulSubmission = ObservableInt()
    var messageData: HashMap<String, String> = hashMapOf()
    fun isSuccessfulSubmission() : ObservableInt{
        return isSuccessfulSubmission
    }

    /**
     * Copies messageData, so the user entry goes only into the sent message. Throws if no user is
     * loaded. A later call does not reset the code, so a second success leaves it at 1 with no
     * change to observe.
     */
    fun sendMessage(){
        val message: HashMap<String, Any> = hashMapOf()
        message.putAll(messageData)
        message["user"] = User.user!!

        REPORTED_ISSUES.push()
            .setValue(message)
            .addOnSuccessListener(object : OnSuccessListener<Void>{
                override fun onSuccess(p0: Void?) {
                    isSuccessfulSubmission().set(1)
                }

            })
            .addOnFailureListener(object : OnFailureListener{
                override fun onFailure(p0: Exception) {
                    isSuccessfulSubmission().set(2)
                }

            })
    }
}
