/*
 * Holds one purchased-tickets adapter for the screen, created along with the view model.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.ViewModel
import com.ie.smartticket.adapters.UpcomingSessionsPurchasedTicketsAdapter

class UpcomingSessionsPurchasedTicketsViewModel : ViewModel() {
    val adapter = UpcomingSessionsPurchasedTicketsAdapter()


}
