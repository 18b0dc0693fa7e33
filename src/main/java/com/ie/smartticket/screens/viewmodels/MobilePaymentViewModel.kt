/*
 * Holds no state or logic; it only gives its screen a ViewModel.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.ViewModel

class MobilePaymentViewModel : ViewModel()
