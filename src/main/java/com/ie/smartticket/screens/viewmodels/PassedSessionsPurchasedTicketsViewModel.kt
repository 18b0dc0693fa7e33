/*
 * Keeps the passed-sessions ticket adapter alive across configuration changes of its screen.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.ViewModel
import com.ie.smartticket.adapters.PassedSessionsPurchasedTicketsAdapter

class PassedSessionsPurchasedTicketsViewModel : ViewModel() {

    val adapter = PassedSessionsPurchasedTicketsAdapter()

}
