/*
 * A view model with no state or behaviour of its own.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.ViewModel

class CardPaymentViewModel : ViewModel()
